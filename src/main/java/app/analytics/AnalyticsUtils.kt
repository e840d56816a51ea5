/*
 * Gathers unrelated helpers behind one class that implements several callback interfaces:
 * transcode turns a GIF drawable's decoder data into a byte resource, nowMillis reads the wall
 * clock, and the companion holds shared constants and static utilities. resumeDispatched resumes a
 * coroutine continuation either through its dispatcher or inline on the thread's event loop,
 * keeping that loop's use count balanced. toObjectArray and toTypedArray copy a collection into an
 * array even if its size changes during iteration, and both use the same growth rule. No instance
 * state is kept.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.analytics

import android.os.Looper
import app.buffers.ByteBufferUtil
import app.bytes.BytesResource
import app.coroutines.CompletedExceptionally
import app.coroutines.CompletedWithCancellation
import app.coroutines.Job
import app.coroutines.ThreadLocalEventLoop
import app.coroutines.updateUndispatchedCompletion
import app.events.Listener
import app.flags.Config
import app.flags.ValueSupplier
import app.gif.GifDrawable
import app.options.Options
import app.util.Resource
import app.time.Clock
import app.transcode.Transcoder
import com.google.android.gms.internal.measurement.l9_2
import com.google.android.gms.internal.measurement.m9_2
import com.google.android.gms.internal.measurement.ra_2
import com.google.android.gms.internal.measurement.v5_2
import com.google.android.gms.internal.measurement.w5_2
import com.google.android.gms.internal.measurement.x5_2
import java.io.Serializable
import java.nio.Buffer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

class AnalyticsUtils() : ResponseHandler, Listener, Transcoder, ValueSupplier, Clock {

    constructor(i: Int) : this()

    override fun get(): Any? {
        val flags = Config.FLAGS
        return ra_2.q.a().o()
    }

    override fun onResponse(call: HttpCall, response: HttpResponse) {
    }

    override fun transcode(resource: Resource, options: Options): Resource {
        // Reads the raw data from the decoder behind the drawable's frame loader, so resource must
        // wrap a GifDrawable or the cast throws. The read-only view has its own position, so the
        // copy below leaves the decoder's buffer untouched.
        val buffer = ((resource.get() as GifDrawable).state.frameLoader.gifDecoder.getData()).asReadOnlyBuffer()
        val bufferSize = ByteBufferUtil.BUFFER_SIZE
        val bytes: ByteArray
        // The backing array is returned as is only when the buffer is writable and array-backed
        // and the range covers that whole array, from offset 0 to its last byte; otherwise the
        // bytes are copied.
        val range = if (!buffer.isReadOnly() && buffer.hasArray()) {
            ByteBufferUtil.ArrayRange(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else {
            null
        }
        if ((range != null) && (range.offset == 0) && (range.limit == range.data.size)) {
            bytes = buffer.array()
        } else {
            // Copies from index 0 up to the limit, whatever the buffer's current position, so a
            // limit of 100 gives a 100-byte array. Calling position through Buffer binds to the
            // base-class method, which every Java and Android runtime provides.
            val copy = buffer.asReadOnlyBuffer()
            val copied = ByteArray(copy.limit())
            (copy as Buffer).position(0)
            copy.get(copied)
            bytes = copied
        }
        return BytesResource(bytes)
    }

    public fun nowMillis(): Long {
        return System.currentTimeMillis()
    }

    companion object {
        @JvmField
        public val measurementFlags: l9_2 = l9_2()

        @JvmField
        public val measurementFlagValues: m9_2 = m9_2()

        @JvmField
        public val INSTANCE: AnalyticsUtils = AnalyticsUtils()

        @JvmField
        public val USER_PROPERTY_NAMES: Array<String> = arrayOf(
            "firebase_last_notification",
            "first_open_time",
            "first_visit_time",
            "last_deep_link_referrer",
            "user_id",
            "last_advertising_id_reset",
            "first_open_after_install",
            "lifetime_user_engagement",
            "session_user_engagement",
            "non_personalized_ads",
            "ga_session_number",
            "ga_session_id",
            "last_gclid",
            "session_number",
            "session_id"
        )

        /**
         * Holds fifteen entries, the same count as USER_PROPERTY_NAMES; _sno and _sid each appear
         * twice, at zero-based positions 10 and 13 and at 11 and 14.
         */
        @JvmField
        public val USER_PROPERTY_SHORT_NAMES: Array<String> = arrayOf(
            "_ln",
            "_fot",
            "_fvt",
            "_ldl",
            "_id",
            "_lair",
            "_fi",
            "_lte",
            "_se",
            "_npa",
            "_sno",
            "_sid",
            "_lgclid",
            "_sno",
            "_sid"
        )

        @JvmField
        public val UNDEFINED: Symbol = Symbol("UNDEFINED")

        @JvmField
        public val REUSABLE_CLAIMED: Symbol = Symbol("REUSABLE_CLAIMED")

        /**
         * toObjectArray returns this for every empty collection, so all such calls get the same
         * zero-length instance.
         */
        @JvmField
        public val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

        @JvmField
        public val RESUME_TOKEN: Symbol = Symbol("RESUME_TOKEN")

        @JvmField
        public val DEFAULT: AnalyticsUtils = AnalyticsUtils()

        @JvmField
        public val FontFamily_fontProviderAttrs: IntArray = intArrayOf(
            com.fenlerel.solarmangerenduser.helion.R.attr.fontProviderAuthority,
            com.fenlerel.solarmangerenduser.helion.R.attr.fontProviderCerts,
            com.fenlerel.solarmangerenduser.helion.R.attr.fontProviderFetchStrategy,
            com.fenlerel.solarmangerenduser.helion.R.attr.fontProviderFetchTimeout,
            com.fenlerel.solarmangerenduser.helion.R.attr.fontProviderPackage,
            com.fenlerel.solarmangerenduser.helion.R.attr.fontProviderQuery,
            com.fenlerel.solarmangerenduser.helion.R.attr.fontProviderSystemFontFamily
        )

        @JvmField
        public val FontFamilyFont: IntArray = intArrayOf(
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            com.fenlerel.solarmangerenduser.helion.R.attr.font,
            com.fenlerel.solarmangerenduser.helion.R.attr.fontStyle,
            com.fenlerel.solarmangerenduser.helion.R.attr.fontVariationSettings,
            com.fenlerel.solarmangerenduser.helion.R.attr.fontWeight,
            com.fenlerel.solarmangerenduser.helion.R.attr.ttcIndex
        )

        /**
         * A DispatchedContinuation is resumed through its dispatcher when that dispatcher asks for
         * dispatch, and otherwise inline on the current thread's event loop; any other
         * continuation is resumed directly. onCancellation, when given, is attached to a
         * successful value.
         */
        @JvmStatic
        public fun <T> resumeDispatched(
            continuation: Continuation<T>,
            result: Result<T>,
            onCancellation: ((Throwable) -> Unit)?
        ) {
            if (continuation is DispatchedContinuation) {
                val dispatched = continuation
                val exceptionOrNull = result.exceptionOrNull()
                // Packs the result into the state the continuation stores: a failure becomes
                // CompletedExceptionally, a success with a handler becomes
                // CompletedWithCancellation, and a plain success stays the bare value.
                val state: Any? = if (exceptionOrNull == null) {
                    if (onCancellation != null) {
                        CompletedWithCancellation(result.getOrNull(), onCancellation)
                    } else {
                        result.getOrNull()
                    }
                } else {
                    CompletedExceptionally(exceptionOrNull, false)
                }
                val delegate = dispatched.continuation
                val dispatcher = dispatched.dispatcher
                // The state is stored before dispatching so that it is already in place when the
                // dispatcher runs the continuation; nothing resumes on this thread.
                if (dispatcher.isDispatchNeeded(dispatched.context)) {
                    dispatched._state = state
                    dispatched.resumeMode = 1
                    dispatcher.dispatch(dispatched.context, dispatched)
                    return
                }
                val eventLoop = ThreadLocalEventLoop.eventLoop()
                // an unconfined loop is already running on this thread: queue instead of nesting
                if (eventLoop.useCount >= 4294967296L) {
                    dispatched._state = state
                    dispatched.resumeMode = 1
                    eventLoop.dispatchUnconfined(dispatched)
                    return
                }
                // From here the continuation resumes on this thread. The use count taken here is
                // released exactly once on every exit, either just before the rethrow below or
                // after the catch.
                eventLoop.incrementUseCount(true)
                try {
                    val job = dispatched.context.get(Job.Key)
                    // A cancelled job takes precedence over the supplied result: the stored state
                    // goes to cancelCompletedResult and the continuation fails with the job's
                    // cancellation exception.
                    if (job != null && !job.isActive) {
                        val cause = job.getCancellationException()
                        dispatched.cancelCompletedResult(state, cause)
                        dispatched.resumeWith(Result.failure(cause))
                    } else {
                        val countOrElement = dispatched.countOrElement
                        val context = delegate.context
                        // Installs the coroutine's thread-local context elements for the resume;
                        // when updateThreadContext reports none, no undispatched completion is
                        // looked up.
                        val oldValue = updateThreadContext(context, countOrElement)
                        val undispatched = if (oldValue !== NO_THREAD_ELEMENTS) {
                            updateUndispatchedCompletion(delegate, context, oldValue)
                        } else {
                            null
                        }
                        try {
                            delegate.resumeWith(result)
                        } finally {
                            // This runs in finally, so even a throwing resume leaves the thread's
                            // context as it was.
                            if (undispatched == null || undispatched.clearThreadContext()) {
                                restoreThreadContext(context, oldValue)
                            }
                        }
                    }
                    // Drains the unconfined tasks that were queued on this loop while the resume
                    // ran.
                    while (eventLoop.processUnconfinedEvent()) {
                    }
                } catch (th: Throwable) {
                    try {
                        // A throwable from the resume or the drain goes to handleFatalException
                        // instead of propagating; it leaves this method only if that handler
                        // throws too.
                        dispatched.handleFatalException(th, null)
                    } catch (th2: Throwable) {
                        eventLoop.decrementUseCount(true)
                        throw th2
                    }
                }
                eventLoop.decrementUseCount(true)
            } else {
                continuation.resumeWith(result)
            }
        }

        /**
         * The result has exactly as many elements as iteration yields. For a size of 3: if 3
         * elements arrive, the array is returned as is; if 2 arrive, it is trimmed to 2; if a
         * fourth arrives, it grows to (3*3+1)>>>1 = 5 and is trimmed to 4 at the end.
         */
        @JvmStatic
        public fun toObjectArray(collection: Collection<Any?>): Array<Any?> {
            val size = collection.size
            if (size != 0) {
                val it = collection.iterator()
                if (it.hasNext()) {
                    var result = arrayOfNulls<Any>(size)
                    var i = 0
                    while (true) {
                        val index = i + 1
                        result[i] = it.next()
                        if (index >= result.size) {
                            if (!it.hasNext()) {
                                break
                            } else {
                                // the collection grew while iterating: enlarge by about half
                                var i2 = (index * 3 + 1) ushr 1
                                // If index*3+1 overflows Int, the shift gives a value no larger
                                // than index, so the size is capped at 2147483645. An index
                                // already at that cap leaves no larger size, so the method throws.
                                if (i2 <= index) {
                                    val max = 2147483645
                                    if (index >= max) {
                                        throw OutOfMemoryError()
                                    }
                                    i2 = max
                                }
                                result = result.copyOf(i2)
                            }
                        } else if (!it.hasNext()) {
                            result = result.copyOf(index)
                            break
                        }
                        i = index
                    }
                    return result
                }
            }
            return EMPTY_ARRAY
        }

        /**
         * The caller's array is filled when it has room for size elements. Otherwise a new array
         * of the same component type is made by reflection. Growth and overflow follow
         * toObjectArray.
         */
        @JvmStatic
        public fun toTypedArray(collection: Collection<Any?>, array: Array<Any?>): Array<Any?> {
            val size = collection.size
            if (size != 0) {
                val it = collection.iterator()
                if (it.hasNext()) {
                    var result = if (size <= array.size) {
                        array
                    } else {
                        java.lang.reflect.Array.newInstance(
                            array.javaClass.componentType,
                            size
                        ) as Array<Any?>
                    }
                    var i = 0
                    while (true) {
                        val index = i + 1
                        result[i] = it.next()
                        if (index >= result.size) {
                            if (!it.hasNext()) {
                                break
                            } else {
                                var i2 = (index * 3 + 1) ushr 1
                                if (i2 <= index) {
                                    val max = 2147483645
                                    if (index >= max) {
                                        throw OutOfMemoryError()
                                    }
                                    i2 = max
                                }
                                result = result.copyOf(i2)
                            }
                        } else if (!it.hasNext()) {
                            // If the caller's array has room left, the slot after the last element
                            // is set to null and that same array is returned: with 5 slots and 3
                            // elements, slot 3 becomes null. An array allocated here is trimmed to
                            // the element count instead.
                            if (result === array) {
                                result[index] = null
                                return array
                            } else {
                                return result.copyOf(index)
                            }
                        }
                        i = index
                    }
                    return result
                }
            }
            // An empty collection writes no elements, so only the first slot is nulled and the
            // caller's own array is returned.
            if (array.isNotEmpty()) {
                array[0] = null
            }
            return array
        }

        @JvmStatic
        public fun wrapForSerialization(obj: v5_2): v5_2 {
            if (obj is x5_2 || obj is w5_2) {
                return obj
            } else if (obj is Serializable) {
                return w5_2(obj)
            } else {
                return x5_2(obj)
            }
        }

        @JvmStatic
        public fun isOnMainThread(): Boolean {
            // A thread with no looper of its own gets null from myLooper, so it counts as not
            // main.
            return Looper.myLooper() == Looper.getMainLooper()
        }
    }
}
