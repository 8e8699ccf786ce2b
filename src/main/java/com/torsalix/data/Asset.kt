/*
 * Holds a named downloadable file's URL and size in bytes, defaulting to 0.
 */
package com.torsalix.data

data class Asset(
    val name: String,
    val browser_download_url: String,
    val size: Long = 0
)
