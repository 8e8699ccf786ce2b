/*
 * Writes log rows and streams the whole log as a Flow.
 */
package com.torsalix.data

import com.torsalix.models.LogEntity
import kotlinx.coroutines.flow.Flow

interface LogDao {
    suspend fun insertLog(log: LogEntity)

    /** Newest first. */
    fun getAllLogs(): Flow<List<LogEntity>>
}
