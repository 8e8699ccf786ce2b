// Stand-in for Room's query helpers (androidx.room.util): running a DAO's work off the main thread
// and finding a result's columns, on Android's own SQLite in the host.
package androidx.room.util

import androidx.room.RoomDatabase
import androidx.sqlite.SQLite
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DBUtil {
    /** Drops the triggers that keep an FTS table in step with its content table. */
    fun dropFtsSyncTriggers(connection: SQLiteConnection) {
        val triggers = mutableListOf<String>()
        connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger' AND name LIKE ?").use {
            it.bindText(1, "room_fts_content_sync_%")
            while (it.step()) triggers.add(it.getText(0))
        }
        triggers.forEach { SQLite.execSQL(connection, "DROP TRIGGER IF EXISTS `$it`") }
    }
}

/** Runs block on a background thread, in a transaction when asked, then reports any writes. */
suspend fun <R> performSuspending(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
    withContext(Dispatchers.IO) {
        val result = if (inTransaction) db.transaction { block(db.connection) } else block(db.connection)
        if (!isReadOnly) db.invalidationTracker.refresh(db.connection)
        result
    }

fun getColumnIndexOrThrow(stmt: SQLiteStatement, name: String): Int {
    val columns = List(stmt.getColumnCount()) { stmt.getColumnName(it) }
    // Exact name only; Room's lookup also tries the backquoted name.
    val index = columns.indexOf(name)
    require(index >= 0) { "Column '$name' does not exist. Available columns: $columns" }
    return index
}
