// Stand-in for Compose's Column (androidx.compose.foundation.layout): a vertical LinearLayout.
package androidx.compose.foundation.layout

import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@Composable
fun Column(content: @Composable () -> Unit) {
    val composer = Composer.current!!
    // Adds LinearLayout; Compose's Column adds no View.
    composer.emit(LinearLayout(composer.context).apply { orientation = LinearLayout.VERTICAL }, content)
}
