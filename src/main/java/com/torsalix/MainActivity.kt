/*
 * Starts the diagnostics screen with a Room database built on each onCreate; the screen's back
 * action finishes the activity.
 */
package com.torsalix

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.room.Room
import com.torsalix.data.AppDatabase
import com.torsalix.ui.settings.TestConnectionScreen

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val database = Room.databaseBuilder(applicationContext, AppDatabase::class.java, DATABASE_NAME).build()
        setContent {
            TestConnectionScreen(database, onBack = { finish() })
        }
    }

    companion object {
        /**
         * Tests build their database on this same name, so rows they insert appear on screen.
         */
        const val DATABASE_NAME = "mtproto_hub.db"
    }
}
