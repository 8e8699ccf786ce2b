package com.torsalix.models

/** One diagnostics entry in the `logs` table; level is an android.util.Log priority. */
data class LogEntity(
    val id: Long = 0,
    val timestamp: Long,
    val level: Int,
    val tag: String,
    val message: String
)
