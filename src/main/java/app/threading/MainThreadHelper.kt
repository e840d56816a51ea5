/*
 * Builds a Handler bound to a given looper, with asynchronous messages where the platform allows
 * and an ordinary Handler otherwise. The object's init runs this once for the main looper, wraps
 * the result as a coroutine dispatcher and discards it.
 */
package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlin.jvm.Volatile
import kotlinx.coroutines.android.asCoroutineDispatcher

internal object MainThreadHelper {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Build a dispatcher for the main looper up front; any failure is ignored
        runCatching { createMainHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()
    }

    fun createMainHandler(looper: Looper): Handler {
        var handler: Handler
        // From API 28 the static Handler.createAsync(Looper) is looked up and invoked reflectively
        // with a null receiver.
        if (Build.VERSION.SDK_INT >= 28) {
            handler = Handler::class.java.getDeclaredMethod(
                "createAsync", *arrayOf<Class<*>>(
                    Looper::class.java
                )
            ).invoke(null, *arrayOf<Any>(looper)) as Handler
        } else {
            try {
                // Below API 28 the three-argument constructor is called with a null callback and
                // async set to true, and a plain Handler(looper) is built if that constructor
                // cannot be found.
                return Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                ).newInstance(looper, null, true) as Handler
            } catch (th: NoSuchMethodException) {
                handler = Handler(looper)
            }
        }
        return handler
    }
}
