/*
 * Stand-in for anko's async helpers (org.jetbrains.anko), which no reachable registry serves:
 * doAsync runs a task off the main thread, uiThread hands a block back to it.
 */
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

private val executor: ExecutorService = Executors.newCachedThreadPool()
private val mainHandler = Handler(Looper.getMainLooper())

/**
 * What a background task sees: the receiver it was started on, held weakly.
 */
class AsyncContext<T>(val weakRef: WeakReference<T>)

/**
 * Runs the task on a background thread. An exception in it goes to exceptionHandler, or to the
 * log when there is none.
 */
fun <T> T.doAsync(
    exceptionHandler: ((Throwable) -> Unit)? = null,
    task: AsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AsyncContext(WeakReference(this))
    return executor.submit<Unit> {
        try {
            context.task()
        } catch (e: Throwable) {
            exceptionHandler?.invoke(e) ?: android.util.Log.e("doAsync", "task failed", e)
        }
    }
}

/**
 * Runs f on the main thread with the receiver, unless the receiver is gone. Answers whether it
 * will run.
 */
fun <T> AsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val receiver = weakRef.get() ?: return false
    if (Looper.myLooper() == Looper.getMainLooper()) {
        f(receiver)
    } else {
        mainHandler.post { f(receiver) }
    }
    return true
}
