// Stand-in for Compose's runtime (androidx.compose.runtime, not served by any reachable registry).
// There is no Compose compiler plugin: @Composable is a plain annotation, and the Composer below is
// a plain renderer that runs the content, turning each composable call into an Android view, and
// runs it again from a cleared root when a state that it made changes. Only the members called.
package androidx.compose.runtime

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.PROPERTY_GETTER)
annotation class Composable

class Composer(private val root: ViewGroup, private val content: @Composable () -> Unit) {
    val context: Context get() = root.context
    internal val scope = MainScope()

    /** Remembered values, found again by their order of calls in each run. */
    private val slots = ArrayList<Any?>()
    private var slot = 0
    private var parent = root
    private val handler = Handler(Looper.getMainLooper())
    @Volatile private var pending = false

    fun compose() {
        pending = false
        // Every recomposition rebuilds all views from scratch, unlike Compose, which updates only
        // the changed parts and keeps the rest.
        root.removeAllViews()
        slot = 0
        parent = root
        current = this
        try {
            content()
        } finally {
            current = null
        }
    }

    internal fun invalidate() {
        if (!pending) {
            pending = true
            handler.post { compose() }
        }
    }

    @Suppress("UNCHECKED_CAST")
    internal fun <T> remember(calculation: () -> T): T {
        if (slot == slots.size) slots.add(calculation())
        return slots[slot++] as T
    }

    /** Adds view under the current parent, with children composed inside it. */
    fun emit(view: View, children: (@Composable () -> Unit)? = null) {
        parent.addView(view)
        if (children != null && view is ViewGroup) {
            val outer = parent
            parent = view
            try {
                children()
            } finally {
                parent = outer
            }
        }
    }

    fun dispose() = scope.cancel()

    companion object {
        /** The composer running on the main thread, if any. */
        var current: Composer? = null
            private set
    }
}

interface State<out T> {
    val value: T
}

private class ObservedState<T>(initial: T, private val owner: Composer) : State<T> {
    override var value: T = initial
        set(value) {
            if (value != field) {
                field = value
                owner.invalidate()
            }
        }
}

operator fun <T> State<T>.getValue(thisObj: Any?, property: KProperty<*>): T = value

@Composable
fun <T> remember(calculation: () -> T): T = Composer.current!!.remember(calculation)

@Composable
fun rememberCoroutineScope(): CoroutineScope = Composer.current!!.scope

/** Collects the flow, once for this place in the content, while the composer lives. */
@Composable
fun <T> Flow<T>.collectAsState(initial: T): State<T> {
    val composer = Composer.current!!
    return composer.remember {
        ObservedState(initial, composer).also { state -> composer.scope.launch { collect { state.value = it } } }
    }
}
