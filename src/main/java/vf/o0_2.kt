/*
 * Keeps a lazily created task queue and a use count. d0 and b0 raise and lower the count and call
 * shutdown once it falls to zero after a non-unconfined use, while f0 and e0 run queued tasks one
 * at a time in insertion order.
 */
package vf

import kotlinx.coroutines.internal.ArrayQueue

abstract class o0_2 : y() {

    var r = 0L
    var s = false
    var t: ArrayQueue<i0_2<*>>? = null

    /**
     * Runs at most one queued task, returning 0 if one ran and Long.MAX_VALUE if the queue is
     * missing or empty.
     */
    open fun e0(): Long =
        if (!f0()) Long.MAX_VALUE else 0L

    fun c0(task: i0_2<*>) {
        val queue = t ?: ArrayQueue<i0_2<*>>().also {
            t = it
        }

        queue.addLast(task)
    }

    // Unconfined uses are counted in the upper 32 bits
    fun d0(unconfined: Boolean) {
        r += if (unconfined) 1L shl 32 else 1L
        // s is never cleared here, so once it is set, any later drop to zero shuts down.
        if (!unconfined) s = true
    }

    fun b0(unconfined: Boolean) {
        r -= if (unconfined) 1L shl 32 else 1L
        // Example: d0(true) then d0(false) gives r = 4294967297 with s set; b0(false) leaves
        // 4294967296, still above zero, and b0(true) brings r to 0 and calls shutdown.
        if (r > 0L) return
        if (s) shutdown()
    }

    open fun shutdown() {
        // no-op
    }

    fun f0(): Boolean {
        val queue = t ?: return false
        val task = queue.removeFirstOrNull() ?: return false
        task.run()
        return true
    }

    companion object {
        const val u = 0
    }
}
