// Stand-in for Compose's LocalContext (androidx.compose.ui.platform): the context of the view
// that the stand-in Composer draws into.
package androidx.compose.ui.platform

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

object LocalContext {
    val current: Context
        @Composable get() = Composer.current!!.context
}
