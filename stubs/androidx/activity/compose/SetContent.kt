// Stand-in for androidx.activity.compose's setContent: the activity's view becomes the root that
// the stand-in Composer draws content into.
package androidx.activity.compose

import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Always replaces the content view, where Compose reuses an existing ComposeView.
 */
fun ComponentActivity.setContent(content: @Composable () -> Unit) {
    val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
    setContentView(root)
    composer?.dispose()
    composer = Composer(root, content).apply { compose() }
}
