// Stand-in for Room's runtime (androidx.room, not served by any reachable registry): builds the
// generated database class, opens it on Android's own SQLite in the host and tracks table writes.
// Only the members that the project's code calls.
package androidx.room

import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.AndroidSQLiteConnection
import androidx.sqlite.SQLite
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

object Room {
    fun <T : RoomDatabase> databaseBuilder(context: Context, klass: Class<T>, name: String) =
        RoomDatabase.Builder(context, klass, name)
}

abstract class RoomDatabase {
    internal lateinit var connection: AndroidSQLiteConnection
    val invalidationTracker: InvalidationTracker by lazy { createInvalidationTracker() }

    protected abstract fun createOpenDelegate(): RoomOpenDelegate
    protected abstract fun createInvalidationTracker(): InvalidationTracker
    abstract fun clearAllTables()
    protected abstract fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>>
    abstract fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>>
    abstract fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration>

    protected fun internalInitInvalidationTracker(connection: SQLiteConnection) = invalidationTracker.init(connection)

    /**
     * hasForeignKeys is ignored here, whereas Room turns foreign-key enforcement off during the
     * deletes when it is true.
     */
    protected fun performClear(hasForeignKeys: Boolean, vararg tableNames: String) {
        transaction { tableNames.forEach { SQLite.execSQL(connection, "DELETE FROM `$it`") } }
        invalidationTracker.refresh(connection)
    }

    internal fun <R> transaction(block: () -> R): R {
        connection.database.beginTransaction()
        try {
            return block().also { connection.database.setTransactionSuccessful() }
        } finally {
            connection.database.endTransaction()
        }
    }

    /** Creates a new file's tables, or checks an existing one against the delegate's schema. */
    private fun open(context: Context, name: String) {
        val file = context.getDatabasePath(name).apply { parentFile?.mkdirs() }
        val database = SQLiteDatabase.openOrCreateDatabase(file, null)
        connection = AndroidSQLiteConnection(database)
        val delegate = createOpenDelegate()
        transaction {
            when (database.version) {
                0 -> {
                    delegate.createAllTables(connection)
                    database.version = delegate.version
                    delegate.onCreate(connection)
                }
                delegate.version -> checkIdentity(database, delegate)
                else -> throw IllegalStateException(
                    "A migration from ${database.version} to ${delegate.version} is needed, and none is declared.")
            }
        }
        delegate.onOpen(connection)
    }

    private fun checkIdentity(database: SQLiteDatabase, delegate: RoomOpenDelegate) {
        val hash = try {
            DatabaseUtils.stringForQuery(database, "SELECT identity_hash FROM room_master_table WHERE id = 42", null)
        } catch (e: SQLiteException) {
            null
        }
        if (hash == null) {
            val result = delegate.onValidateSchema(connection)
            check(result.isValid) { "The database's schema does not match the entities: ${result.expectedFoundMsg}" }
            database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", arrayOf(delegate.identityHash))
        } else {
            check(hash == delegate.identityHash || hash == delegate.legacyIdentityHash) {
                "The database's identity hash $hash does not match ${delegate.identityHash}: its schema changed without a new version."
            }
        }
    }

    /**
     * build() opens the file and checks its version and schema at once, so a bad file throws from
     * build(); Room opens lazily on first database use. For a nested class Room looks for
     * Outer_Inner_Impl, while this looks for Outer$Inner_Impl.
     */
    class Builder<T : RoomDatabase>(private val context: Context, private val klass: Class<T>, private val name: String) {
        /** Makes the generated class that sits beside klass under its _Impl name. */
        @Suppress("UNCHECKED_CAST")
        fun build(): T = (Class.forName(klass.name + "_Impl").getDeclaredConstructor().newInstance() as T)
            .apply { open(context, name) }
    }
}

abstract class RoomOpenDelegate(val version: Int, val identityHash: String, val legacyIdentityHash: String) {
    abstract fun createAllTables(connection: SQLiteConnection)
    abstract fun dropAllTables(connection: SQLiteConnection)
    abstract fun onCreate(connection: SQLiteConnection)
    abstract fun onOpen(connection: SQLiteConnection)
    abstract fun onPreMigrate(connection: SQLiteConnection)
    abstract fun onPostMigrate(connection: SQLiteConnection)
    abstract fun onValidateSchema(connection: SQLiteConnection): ValidationResult

    class ValidationResult(val isValid: Boolean, val expectedFoundMsg: String?)
}

/**
 * Temporary triggers mark each write to a tracked table in a temporary log table; after a write,
 * refresh reads and resets that log and tells the observers of the tables written.
 */
class InvalidationTracker(
    database: RoomDatabase,
    shadowTablesMap: Map<String, String>,
    viewTables: Map<String, Set<String>>,
    vararg tableNames: String,
) {
    private val tables = tableNames.toList()
    internal val observers = CopyOnWriteArrayList<Pair<Set<String>, () -> Unit>>()

    internal fun init(connection: SQLiteConnection) {
        SQLite.execSQL(connection, "CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)")
        // Triggers go on every listed table at start; Room adds a table's triggers only while some
        // observer watches that table.
        tables.forEachIndexed { id, table ->
            connection.prepare("INSERT OR IGNORE INTO room_table_modification_log (table_id) VALUES (?)").use {
                it.bindLong(1, id.toLong())
                it.step()
            }
            for (operation in listOf("INSERT", "UPDATE", "DELETE")) {
                SQLite.execSQL(connection, "CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_${table}_$operation` AFTER $operation ON `$table` BEGIN UPDATE room_table_modification_log SET invalidated = 1 WHERE table_id = $id AND invalidated = 0; END")
            }
        }
    }

    @Synchronized
    internal fun refresh(connection: SQLiteConnection) {
        val written = mutableSetOf<String>()
        connection.prepare("SELECT table_id FROM room_table_modification_log WHERE invalidated = 1").use {
            while (it.step()) written.add(tables[it.getLong(0).toInt()])
        }
        if (written.isEmpty()) return
        SQLite.execSQL(connection, "UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1")
        observers.filter { (observed, _) -> observed.any { it in written } }.forEach { it.second() }
    }
}

abstract class EntityInsertAdapter<T> {
    protected abstract fun createQuery(): String
    protected abstract fun bind(statement: SQLiteStatement, entity: T)

    fun insert(connection: SQLiteConnection, entity: T) = insert(connection, listOf(entity))

    fun insert(connection: SQLiteConnection, entities: Iterable<T>) {
        connection.prepare(createQuery()).use { statement ->
            for (entity in entities) {
                bind(statement, entity)
                statement.step()
                statement.reset()
            }
        }
    }
}

abstract class EntityDeleteOrUpdateAdapter<T> {
    protected abstract fun createQuery(): String
    protected abstract fun bind(statement: SQLiteStatement, entity: T)

    /**
     * Returns Unit here, whereas Room's handle returns the number of rows changed.
     */
    fun handle(connection: SQLiteConnection, entity: T) {
        connection.prepare(createQuery()).use {
            bind(it, entity)
            it.step()
        }
    }
}
