// Stand-in for Compose's material3 components (androidx.compose.material3), drawn by the stand-in
// Composer as Android views: Text and Icon as text views (an icon shows its name, and keeps its
// contentDescription), buttons as clickable frames around their content, TopAppBar as a row.
package androidx.compose.material3

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector

private val composer: Composer get() = Composer.current!!

@Composable
fun Text(text: String) = composer.emit(TextView(composer.context).apply { this.text = text })

@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?) = composer.emit(
    TextView(composer.context).apply {
        // Shows the icon's name as text, where Compose draws the vector.
        text = imageVector.name
        this.contentDescription = contentDescription
    })

@Composable
fun IconButton(onClick: () -> Unit, content: @Composable () -> Unit) = Button(onClick, content)

@Composable
fun Button(onClick: () -> Unit, content: @Composable () -> Unit) =
    composer.emit(FrameLayout(composer.context).apply { setOnClickListener { onClick() } }, content)

@Composable
fun TopAppBar(title: @Composable () -> Unit, navigationIcon: @Composable () -> Unit, actions: @Composable () -> Unit) =
    composer.emit(LinearLayout(composer.context)) {
        navigationIcon()
        title()
        actions()
    }
