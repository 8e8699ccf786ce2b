// Stand-in for Compose's material icons (androidx.compose.material.icons): the icon sets named.
package androidx.compose.material.icons

object Icons {
    object Filled

    val Default = Filled

    object AutoMirrored {
        object Filled
    }
}
