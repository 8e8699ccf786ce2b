package com.torsalix.models

/** One MTProto proxy as stored in the `proxies` table; url is the key and score ranks it. */
data class ProxyEntity(
    val url: String,
    val server: String,
    val port: Int,
    val secret: String,
    val sourceUrl: String,
    val lastSeen: Long,
    val lastCheck: Long,
    val latency: Int,
    val successRate: Int,
    val uptimeScore: Int,
    val speedScore: Int,
    val totalChecks: Int,
    val failedChecks: Int,
    val status: ProxyStatus,
    val score: Int,
    val alias: String?
)
