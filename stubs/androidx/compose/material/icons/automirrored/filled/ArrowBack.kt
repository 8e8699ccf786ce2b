// Stand-in for Compose's ArrowBack icon (androidx.compose.material.icons.automirrored.filled).
package androidx.compose.material.icons.automirrored.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Name only; Compose draws paths.
 */
val Icons.AutoMirrored.Filled.ArrowBack: ImageVector get() = ImageVector("Back")
