/*
 * Room database implementation for two tables, `proxies` and `logs`, which hands out DAO objects
 * bound to this instance. On open, Room uses the delegate from createOpenDelegate to create the
 * tables on a fresh file, or to check an existing file against the expected schema through
 * onValidateSchema. The invalidation tracker watches both tables so that observers of DAO queries
 * learn when rows change. Each DAO is built once on first request and shares this database's
 * connections. No automatic migrations or migration specs are declared.
 */
package com.torsalix.data

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.DBUtil
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLite
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress("CLASS_NAME", "LOCAL_VARIABLE_EASING", "MAKE_PUBLIC", "PackageDirectoryMismatch")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on the first proxyDao() call and reused afterwards; Kotlin's default lazy mode is
   * synchronized, so concurrent callers receive the same instance.
   */
  private val _proxyDao: Lazy<ProxyDao> = lazy {
    ProxyDao_Impl(this)
  }

  private val _logDao: Lazy<LogDao> = lazy {
    LogDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 2; the first hash is the one written into room_master_table below, and Room
    // compares the stored value against it to tell whether the file matches this schema.
    val _openDelegate = object : RoomOpenDelegate(2, "a9a16af328690b8126a305843daf5261", "3214d89ee740da2bf8831087b33d1331") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // `url` is the primary key, so a second row with the same url conflicts; `alias` is the
        // only column that allows NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `proxies` (`url` TEXT NOT NULL, `server` TEXT NOT NULL, `port` INTEGER NOT NULL, `secret` TEXT NOT NULL, `sourceUrl` TEXT NOT NULL, `lastSeen` INTEGER NOT NULL, `lastCheck` INTEGER NOT NULL, `latency` INTEGER NOT NULL, `successRate` INTEGER NOT NULL, `uptimeScore` INTEGER NOT NULL, `speedScore` INTEGER NOT NULL, `totalChecks` INTEGER NOT NULL, `failedChecks` INTEGER NOT NULL, `status` TEXT NOT NULL, `score` INTEGER NOT NULL, `alias` TEXT, PRIMARY KEY(`url`))")
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted log rows, so ids only grow.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `logs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `level` INTEGER NOT NULL, `tag` TEXT NOT NULL, `message` TEXT NOT NULL)")
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id 42 combined with INSERT OR REPLACE keeps exactly one hash row, overwriting
        // any earlier one.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a9a16af328690b8126a305843daf5261')")
      }

      // Only the entity tables are dropped; room_master_table stays and its row is rewritten by
      // the next createAllTables.
      public override fun dropAllTables(connection: SQLiteConnection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `proxies`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `logs`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Runs on every open so that table-change tracking is ready before any DAO query is
        // observed.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes FTS sync triggers before a migration runs; neither table here is an FTS table.
        DBUtil.dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected description of each table and compares it with what the live file
      // reports, table by table; `proxies` is checked first, so a `logs` mismatch is reported only
      // once `proxies` matches.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsProxies: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The fourth argument is the column's position in the primary key (1 here, 0 for non-key
        // columns); the third is true for NOT NULL.
        _columnsProxies.put("url", TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProxies.put("server", TableInfo.Column("server", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProxies.put("port", TableInfo.Column("port", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProxies.put("secret", TableInfo.Column("secret", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProxies.put("sourceUrl", TableInfo.Column("sourceUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProxies.put("lastSeen", TableInfo.Column("lastSeen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProxies.put("lastCheck", TableInfo.Column("lastCheck", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProxies.put("latency", TableInfo.Column("latency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProxies.put("successRate", TableInfo.Column("successRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProxies.put("uptimeScore", TableInfo.Column("uptimeScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProxies.put("speedScore", TableInfo.Column("speedScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProxies.put("totalChecks", TableInfo.Column("totalChecks", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProxies.put("failedChecks", TableInfo.Column("failedChecks", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProxies.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProxies.put("score", TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // notNull is false here to match the nullable `alias` column in the CREATE statement.
        _columnsProxies.put("alias", TableInfo.Column("alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProxies: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Empty foreign key and index sets mean the live table must have none of either, or
        // validation fails.
        val _indicesProxies: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoProxies: TableInfo = TableInfo("proxies", _columnsProxies, _foreignKeysProxies, _indicesProxies)
        // Reads the table's actual columns, foreign keys and indices from the open connection.
        val _existingProxies: TableInfo = read(connection, "proxies")
        if (!_infoProxies.equals(_existingProxies)) {
          // The failure text names the entity class and prints both the expected and the found
          // table descriptions for diagnosis.
          return RoomOpenDelegate.ValidationResult(false, """
              |proxies(com.torsalix.models.ProxyEntity).
              | Expected:
              |""".trimMargin() + _infoProxies + """
              |
              | Found:
              |""".trimMargin() + _existingProxies)
        }
        val _columnsLogs: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLogs.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogs.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogs.put("level", TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogs.put("tag", TableInfo.Column("tag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLogs.put("message", TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLogs: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLogs: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLogs: TableInfo = TableInfo("logs", _columnsLogs, _foreignKeysLogs, _indicesLogs)
        val _existingLogs: TableInfo = read(connection, "logs")
        if (!_infoLogs.equals(_existingLogs)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |logs(com.torsalix.models.LogEntity).
              | Expected:
              |""".trimMargin() + _infoLogs + """
              |
              | Found:
              |""".trimMargin() + _existingLogs)
        }
        // Reached only when both tables matched; a null message signals success.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    // No FTS shadow tables or views exist, so only the two base tables are tracked.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "proxies", "logs")
  }

  public override fun clearAllTables() {
    // Deletes every row in both tables; the false flag tells Room there are no foreign keys to
    // defer while clearing.
    super.performClear(false, "proxies", "logs")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Each DAO is mapped to the converter classes it declares, so Room can check that they were
    // supplied before that DAO is used.
    _typeConvertersMap.put(ProxyDao::class, ProxyDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LogDao::class, LogDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    // Returns an empty set, so no migration spec instances are required at build time.
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // Empty list: no version steps are migrated automatically from here.
    return _autoMigrations
  }

  /**
   * Returns the same lazily created DAO on every call.
   */
  public override fun proxyDao(): ProxyDao = _proxyDao.value

  public override fun logDao(): LogDao = _logDao.value
}
