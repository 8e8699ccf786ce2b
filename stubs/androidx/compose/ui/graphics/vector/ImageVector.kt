// Stand-in for Compose's ImageVector (androidx.compose.ui.graphics.vector): an icon known by name,
// which the stand-in Icon shows as that word.
package androidx.compose.ui.graphics.vector

class ImageVector(val name: String)
