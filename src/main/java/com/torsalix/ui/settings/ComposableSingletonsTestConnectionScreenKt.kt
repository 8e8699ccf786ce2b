/*
 * Keeps three composable lambdas as fields of one object, so each instance is built once and
 * shared by every caller.
 */
package com.torsalix.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Shared composable content for the test connection screen's top bar. */
object ComposableSingletonsTestConnectionScreenKt {
    /**
     * Title text is a fixed English literal, not a string resource.
     */
    internal val titleText: @Composable () -> Unit = {
        Text("Diagnostics")
    }

    /**
     * The AutoMirrored icon flips in right-to-left layouts, and the description labels it for
     * screen readers.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
    }

    /**
     * Icons.Default aliases the Filled icon set.
     */
    internal val copyLogsIcon: @Composable () -> Unit = {
        Icon(Icons.Default.ContentCopy, contentDescription = "Copy Logs")
    }
}
