/*
 * Room database exposing the proxy and log data-access objects.
 */
package com.torsalix.data

import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {
    abstract fun proxyDao(): ProxyDao

    abstract fun logDao(): LogDao
}
