/*
 * A proxy's check state; getTopWorkingProxies returns only WORKING ones.
 */
package com.torsalix.models

enum class ProxyStatus {
    UNCHECKED,
    WORKING,
    FAILED,
    BLACKLISTED
}
