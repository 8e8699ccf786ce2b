/*
 * Robolectric tests that launch MainActivity and drive its screen through the Android views it
 * produces, found by text or content description. Rows are seeded through a separate database
 * object on the activity's file name. Log rows written on background threads are awaited by idling
 * the main looper and sleeping.
 */
package com.torsalix

import android.app.Activity
import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.room.Room
import com.torsalix.data.AppDatabase
import com.torsalix.models.LogEntity
import com.torsalix.models.ProxyEntity
import com.torsalix.models.ProxyStatus
import java.net.InetAddress
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val database by lazy {
        Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, MainActivity.DATABASE_NAME).build()
    }

    private fun launch(): Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Lists every view in the window whose text, or with the content-description flag its
     * description, contains text, ignoring case.
     */
    private fun Activity.texts(text: String, flags: Int = View.FIND_VIEWS_WITH_TEXT) =
        ArrayList<View>().also { window.decorView.findViewsWithText(it, text, flags) }

    /** Clicks the button around the view showing text or described by it. */
    private fun Activity.click(text: String, flags: Int = View.FIND_VIEWS_WITH_TEXT) =
        assertTrue((texts(text, flags).single().parent as View).performClick())

    /**
     * Polls up to 400 times, 25 ms apart, for about 10 s in all, idling the main looper each time
     * so that posted work runs; fails if fewer than count matching lines ever appear.
     */
    private fun Activity.awaitLines(text: String, count: Int): List<String> {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            val lines = texts(text).map { (it as TextView).text.toString() }
            if (lines.size >= count) return lines
            Thread.sleep(25)
        }
        fail("fewer than $count lines with '$text'")
        return emptyList()
    }

    /**
     * The url embeds the port and the score equals it, so proxies on different ports never share a
     * url.
     */
    private fun workingProxy(port: Int) = ProxyEntity("tg://proxy?port=$port", "127.0.0.1", port, "secret", "test",
        0, 0, 0, 0, 0, 0, 0, 0, ProxyStatus.WORKING, port, null)

    @Test
    fun opensShowingDiagnostics() {
        assertEquals(1, launch().texts("Diagnostics").size)
    }

    @Test
    fun testConnectionLogsReachableAndUnreachableProxies() {
        val loopback = InetAddress.getByName("127.0.0.1")
        // Port 0 asks the OS for a free port; this listener stays open for the test, so connecting
        // to it succeeds.
        ServerSocket(0, 50, loopback).use { listening ->
            val closedPort = ServerSocket(0, 50, loopback).use { it.localPort }
            runBlocking { database.proxyDao().insertProxies(listOf(workingProxy(listening.localPort), workingProxy(closedPort))) }
            val activity = launch()
            activity.click("Test connection")
            // Only counts are checked, not order, since either proxy's row may be the newer one.
            val lines = activity.awaitLines("TestConnection", 2)
            assertEquals(2, lines.size)
            assertEquals(1, lines.count { it.contains(" I TestConnection: 127.0.0.1:${listening.localPort} reachable in ") })
            assertEquals(1, lines.count { it.contains(" E TestConnection: 127.0.0.1:$closedPort unreachable: ") })
        }
    }

    @Test
    fun testConnectionWithoutProxiesWarns() {
        val activity = launch()
        activity.click("Test connection")
        // With no proxies stored, the only TestConnection row is the warning.
        assertTrue(activity.awaitLines("TestConnection", 1).single().endsWith(" W TestConnection: No working proxies to test"))
    }

    @Test
    fun copyLogsPutsTheShownEntriesOnTheClipboard() {
        runBlocking {
            database.logDao().insertLog(LogEntity(timestamp = 1000, level = 4, tag = "Checker", message = "older"))
            database.logDao().insertLog(LogEntity(timestamp = 2000, level = 6, tag = "Checker", message = "newer"))
        }
        val activity = launch()
        val lines = activity.awaitLines("Checker", 2)
        assertTrue(lines[0].endsWith(" E Checker: newer"))
        activity.click("Copy Logs", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        // The clipboard must hold the shown lines, in the shown order, joined by newlines.
        assertEquals(lines.joinToString("\n"), clipboard!!.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun backFinishesTheActivity() {
        val activity = launch()
        // Back describes the icon inside the back button; clicking that button must finish the
        // activity.
        activity.click("Back", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        assertTrue(activity.isFinishing)
    }
}
