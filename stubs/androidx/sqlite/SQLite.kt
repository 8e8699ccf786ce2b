// Stand-in for androidx.sqlite (not served by any reachable registry): the connection and
// statement types that Room's code calls, doing the work on Android's own SQLite in the host.
package androidx.sqlite

import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase

interface SQLiteConnection : AutoCloseable {
    fun prepare(sql: String): SQLiteStatement
}

/**
 * Lacks the blob, double and clearBindings members of androidx.sqlite's statement.
 */
interface SQLiteStatement : AutoCloseable {
    fun bindText(index: Int, value: String)
    fun bindLong(index: Int, value: Long)
    fun bindNull(index: Int)

    /** Runs the statement; for a query, moves to the next row and tells whether there is one. */
    fun step(): Boolean
    fun getText(index: Int): String
    fun getLong(index: Int): Long
    fun isNull(index: Int): Boolean
    fun getColumnCount(): Int
    fun getColumnName(index: Int): String

    /** Lets the statement run again; bindings stay. */
    fun reset()
}

object SQLite {
    fun execSQL(connection: SQLiteConnection, sql: String) {
        connection.prepare(sql).use { it.step() }
    }
}

/** A connection over an open Android database. */
class AndroidSQLiteConnection(val database: SQLiteDatabase) : SQLiteConnection {
    override fun prepare(sql: String): SQLiteStatement = Statement(sql)

    override fun close() = database.close()

    private inner class Statement(private val sql: String) : SQLiteStatement {
        private val args = ArrayList<Any?>()
        private var cursor: Cursor? = null
        private val isQuery = DatabaseUtils.getSqlStatementType(sql).let {
            it == DatabaseUtils.STATEMENT_SELECT || it == DatabaseUtils.STATEMENT_PRAGMA
        }

        private fun bind(index: Int, value: Any?) {
            while (args.size < index) args.add(null)
            args[index - 1] = value
        }

        override fun bindText(index: Int, value: String) = bind(index, value)
        override fun bindLong(index: Int, value: Long) = bind(index, value)
        override fun bindNull(index: Int) = bind(index, null)

        /** Opened on first use, with the values bound by their types. */
        private fun rows(): Cursor = cursor ?: database.rawQueryWithFactory({ _, driver, table, query ->
            args.forEachIndexed { i, value ->
                when (value) {
                    null -> query.bindNull(i + 1)
                    is Long -> query.bindLong(i + 1, value)
                    else -> query.bindString(i + 1, value as String)
                }
            }
            SQLiteCursor(driver, table, query)
        }, sql, null, "").also { cursor = it }

        override fun step(): Boolean {
            if (isQuery) return rows().moveToNext()
            database.execSQL(sql, args.toTypedArray())
            return false
        }

        override fun getText(index: Int): String = rows().getString(index)
        override fun getLong(index: Int): Long = rows().getLong(index)
        override fun isNull(index: Int): Boolean = rows().isNull(index)
        override fun getColumnCount(): Int = rows().columnCount
        override fun getColumnName(index: Int): String = rows().getColumnName(index)

        override fun reset() {
            cursor?.close()
            cursor = null
        }

        override fun close() = reset()
    }
}
