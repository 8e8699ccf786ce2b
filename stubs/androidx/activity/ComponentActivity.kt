// Stand-in for androidx.activity's ComponentActivity (not served by any reachable registry): an
// Activity that ends the stand-in Composer's work when it is destroyed.
package androidx.activity

import android.app.Activity
import androidx.compose.runtime.Composer

open class ComponentActivity : Activity() {
    internal var composer: Composer? = null

    override fun onDestroy() {
        composer?.dispose()
        super.onDestroy()
    }
}
