// Stand-in for Compose's ContentCopy icon (androidx.compose.material.icons.filled).
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

val Icons.Filled.ContentCopy: ImageVector get() = ImageVector("Copy")
