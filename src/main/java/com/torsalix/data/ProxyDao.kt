package com.torsalix.data

import com.torsalix.models.ProxyEntity
import kotlinx.coroutines.flow.Flow

interface ProxyDao {
    /** A proxy whose url is already stored replaces that row. */
    suspend fun insertProxies(proxies: List<ProxyEntity>)

    suspend fun updateProxy(proxy: ProxyEntity)

    fun getAllProxies(): Flow<List<ProxyEntity>>

    /**
     * Only WORKING proxies, highest score first, at most limit rows.
     */
    fun getTopWorkingProxies(limit: Int): Flow<List<ProxyEntity>>

    /**
     * Null when no row has this url.
     */
    suspend fun getProxyByUrl(url: String): ProxyEntity?

    /** Removes blacklisted proxies and those last seen before cutoffTime. */
    suspend fun deleteOldProxies(cutoffTime: Long)

    suspend fun clearAll()
}
