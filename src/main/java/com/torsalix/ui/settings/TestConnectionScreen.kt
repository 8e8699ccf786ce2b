/*
 * Shows a diagnostics screen with back and copy-logs buttons, a test button and every stored log
 * row. The rows come from a Room Flow collected into state, so rows that a test writes appear
 * without further calls. Each press of the test button tries a TCP connect to up to five top
 * working proxies off the main thread and logs one row per result.
 */
package com.torsalix.ui.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.torsalix.data.AppDatabase
import com.torsalix.models.LogEntity
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG = "TestConnection"
/**
 * With five proxies that never answer, one test run waits about 25 s in all.
 */
private const val CONNECT_TIMEOUT_MS = 5000

/** Diagnostics: tests the top working proxies and shows the log, newest first. */
@Composable
fun TestConnectionScreen(database: AppDatabase, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // remember keeps one Flow across recompositions, so the query is not restarted; the list stays
    // empty until the first emission.
    val logs by remember { database.logDao().getAllLogs() }.collectAsState(initial = emptyList())
    Column {
        // Copy Logs puts the shown rows, each formatted by line() and joined by newlines, on the
        // clipboard as plain text.
        TopAppBar(
            title = ComposableSingletonsTestConnectionScreenKt.titleText,
            navigationIcon = { IconButton(onClick = onBack, content = ComposableSingletonsTestConnectionScreenKt.backIcon) },
            actions = {
                IconButton(onClick = {
                    val clipboard = context.getSystemService(ClipboardManager::class.java)
                    clipboard?.setPrimaryClip(ClipData.newPlainText("Logs", logs.joinToString("\n") { it.line() }))
                }, content = ComposableSingletonsTestConnectionScreenKt.copyLogsIcon)
            }
        )
        // Each press launches another run in the screen's scope, so runs can overlap.
        Button(onClick = { scope.launch { testConnections(database) } }) {
            Text("Test connection")
        }
        logs.forEach { Text(it.line()) }
    }
}

private fun LogEntity.line(): String {
    // Formats in the device's default time zone; INFO (4) sits at offset 2 from VERBOSE, giving
    // 'I', and a level outside 2..7 gives '?'.
    val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(timestamp))
    // Log priorities run from VERBOSE (2) to ASSERT (7).
    return "$time ${"VDIWEA".getOrElse(level - Log.VERBOSE) { '?' }} $tag: $message"
}

/** Opens a TCP connection to each of the top working proxies and logs how it went. */
private suspend fun testConnections(database: AppDatabase) = withContext(Dispatchers.IO) {
    suspend fun log(level: Int, message: String) =
        database.logDao().insertLog(LogEntity(timestamp = System.currentTimeMillis(), level = level, tag = TAG, message = message))

    val proxies = database.proxyDao().getTopWorkingProxies(5).first()
    if (proxies.isEmpty()) log(Log.WARN, "No working proxies to test")
    for (proxy in proxies) {
        val started = System.nanoTime()
        val (level, message) = try {
            // use closes the socket on success or failure; success only shows that the port
            // accepted a TCP connection.
            Socket().use { it.connect(InetSocketAddress(proxy.server, proxy.port), CONNECT_TIMEOUT_MS) }
            Log.INFO to "${proxy.server}:${proxy.port} reachable in ${(System.nanoTime() - started) / 1_000_000} ms"
        } catch (e: IOException) {
            // Refusals and timeouts are IOExceptions and become ERROR rows; other exceptions
            // propagate.
            Log.ERROR to "${proxy.server}:${proxy.port} unreachable: ${e.message}"
        }
        log(level, message)
    }
}
