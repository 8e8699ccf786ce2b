/*
 * Robolectric tests of the proxy and log DAOs and of how opening a file checks what it already
 * holds. Most tests use the lazy proxies DAO on test.db. The Flow test collects on IO into a
 * channel so that it sees each emission separately. The last test writes raw SQLite files before
 * opening them.
 */
package com.torsalix.data

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import com.torsalix.models.LogEntity
import com.torsalix.models.ProxyEntity
import com.torsalix.models.ProxyStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun open(name: String = "test.db") = Room.databaseBuilder(context, AppDatabase::class.java, name).build()

    private val proxies by lazy { open().proxyDao() }

    /**
     * Every other field is fixed, so two calls with the same arguments give equal data-class
     * values, which the assertions compare.
     */
    private fun proxy(url: String, score: Int, status: ProxyStatus = ProxyStatus.WORKING, lastSeen: Long = 1000) =
        ProxyEntity(url, "127.0.0.1", 443, "secret", "source", lastSeen, 0, 0, 0, 0, 0, 0, 0, status, score, null)

    @Test
    fun listsProxiesByScoreReplacingAKnownUrlAndEmitsAfterEachWrite() = runBlocking {
        // UNLIMITED lets the collector send without suspending, so no emission waits on the test.
        val updates = Channel<List<ProxyEntity>>(Channel.UNLIMITED)
        val collector = launch(Dispatchers.IO) { proxies.getAllProxies().collect { updates.send(it) } }
        withTimeout(10_000) {
            assertEquals(emptyList<ProxyEntity>(), updates.receive())
            proxies.insertProxies(listOf(proxy("a", 10), proxy("b", 30)))
            // Higher score first: b (30), then a (10).
            assertEquals(listOf("b", "a"), updates.receive().map { it.url })
            val replaced = proxy("a", 50).copy(alias = "fast")
            proxies.insertProxies(listOf(replaced))
            // Reinserting url a replaced its row instead of adding one, taking score 50 and alias
            // fast, so a (50) now leads b (30).
            assertEquals(listOf(replaced, proxy("b", 30)), updates.receive())
        }
        // runBlocking would otherwise wait forever for the endless collector.
        collector.cancel()
    }

    @Test
    fun topWorkingProxiesAreWorkingOnlyByScoreUpToTheLimit() = runBlocking {
        proxies.insertProxies(listOf(proxy("a", 10), proxy("b", 30), proxy("c", 20),
            proxy("d", 90, ProxyStatus.FAILED), proxy("e", 80, ProxyStatus.UNCHECKED)))
        // d (90, FAILED) and e (80, UNCHECKED) are skipped despite higher scores; of a, b and c
        // the best two are b (30) and c (20).
        assertEquals(listOf("b", "c"), proxies.getTopWorkingProxies(2).first().map { it.url })
    }

    @Test
    fun looksUpAProxyByUrl() = runBlocking {
        proxies.insertProxies(listOf(proxy("a", 10)))
        assertEquals(proxy("a", 10), proxies.getProxyByUrl("a"))
        assertNull(proxies.getProxyByUrl("missing"))
    }

    @Test
    fun updatesAStoredProxy() = runBlocking {
        proxies.insertProxies(listOf(proxy("a", 10)))
        val checked = proxy("a", 40, ProxyStatus.FAILED).copy(latency = 120, totalChecks = 3, failedChecks = 1)
        proxies.updateProxy(checked)
        assertEquals(listOf(checked), proxies.getAllProxies().first())
    }

    @Test
    fun prunesBlacklistedAndStaleProxies() = runBlocking {
        proxies.insertProxies(listOf(proxy("blacklisted", 10, ProxyStatus.BLACKLISTED, lastSeen = 5000),
            proxy("stale", 20, lastSeen = 999), proxy("atCutoff", 30, lastSeen = 1000), proxy("fresh", 40, lastSeen = 5000)))
        // With cutoff 1000, stale (999) is removed but atCutoff (1000) is kept, so only older rows
        // go; blacklisted goes despite lastSeen 5000; the rest are listed by score.
        proxies.deleteOldProxies(1000)
        assertEquals(listOf("fresh", "atCutoff"), proxies.getAllProxies().first().map { it.url })
    }

    @Test
    fun clearsAllProxies() = runBlocking {
        proxies.insertProxies(listOf(proxy("a", 10), proxy("b", 20)))
        proxies.clearAll()
        assertEquals(emptyList<ProxyEntity>(), proxies.getAllProxies().first())
    }

    @Test
    fun writesLogsWithGeneratedIdsAndReadsThemNewestFirst() = runBlocking {
        val logs = open().logDao()
        // Ids come out 1 to 4 in insert order; the tie at 300 is broken by id, so fourth (4) comes
        // before third (2).
        for ((time, message) in listOf(100L to "first", 300L to "third", 200L to "second", 300L to "fourth")) {
            logs.insertLog(LogEntity(timestamp = time, level = 4, tag = "Test", message = message))
        }
        val read = logs.getAllLogs().first()
        assertEquals(listOf("fourth", "third", "second", "first"), read.map { it.message })
        assertEquals(listOf(4L, 2L, 3L, 1L), read.map { it.id })
    }

    @Test
    fun keepsRowsAfterReopening() = runBlocking {
        open("kept.db").proxyDao().insertProxies(listOf(proxy("a", 10)))
        assertEquals(proxy("a", 10), open("kept.db").proxyDao().getProxyByUrl("a"))
    }

    /**
     * Writes a file through Android's SQLite directly, without Room, and sets user_version, which
     * opening reads as the schema version.
     */
    private fun rawFile(name: String, version: Int, vararg sql: String) =
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name).apply { parentFile?.mkdirs() }, null).use { db ->
            sql.forEach { db.execSQL(it) }
            db.version = version
        }

    @Test
    fun checksAnExistingFileBeforeUsingIt() {
        // At version 2 opening compares the stored hash, so the unknown hash 'another' must be
        // named in the error.
        rawFile("hash.db", 2, "CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
            "INSERT INTO room_master_table VALUES (42, 'another')")
        assertTrue(assertThrows(IllegalStateException::class.java) { open("hash.db") }.message!!.contains("another"))

        // No hash row here, so the schema is validated; a proxies table with only url must fail,
        // listing expected and found columns including server.
        rawFile("shape.db", 2, "CREATE TABLE proxies (url TEXT NOT NULL, PRIMARY KEY(url))")
        val message = assertThrows(IllegalStateException::class.java) { open("shape.db") }.message!!
        assertTrue(message, message.contains("Expected:") && message.contains("Found:") && message.contains("name=server"))

        // Version 3 has no declared migration, so opening fails.
        rawFile("version.db", 3)
        assertThrows(IllegalStateException::class.java) { open("version.db") }

        // A file of the right shape without the hash row is accepted, and the row is written.
        open("unmarked.db")
        // Drops the hash row but keeps version 2 and Room's tables, so reopening validates the
        // schema and writes the row again.
        rawFile("unmarked.db", 2, "DELETE FROM room_master_table")
        open("unmarked.db")
        SQLiteDatabase.openDatabase(context.getDatabasePath("unmarked.db").path, null, 0).use {
            assertEquals(1L, android.database.DatabaseUtils.queryNumEntries(it, "room_master_table"))
        }
    }
}
