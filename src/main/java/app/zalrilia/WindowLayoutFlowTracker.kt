/*
 * Adapts a WindowInfoTracker's layout flow to a listener API: windowLayoutInfo passes straight
 * through, while addWindowLayoutListener collects the activity's flow in a coroutine running on
 * the given executor and hands each WindowLayoutInfo to the consumer. Jobs are kept per consumer
 * under a lock, and removeWindowLayoutListener cancels that job.
 */
package app.zalrilia

import android.app.Activity
import androidx.core.util.Consumer
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowLayoutInfo
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class WindowLayoutFlowTracker(
    private val tracker: WindowInfoTracker,
) : WindowInfoTracker {

    private val lock = ReentrantLock()
    /**
     * Keyed by consumer, so adding the same consumer again, even for another activity, is ignored
     * until it is removed.
     */
    private val jobs = mutableMapOf<Consumer<*>, Job>()

    override fun windowLayoutInfo(
        activity: Activity
    ): Flow<WindowLayoutInfo> {
        return tracker.windowLayoutInfo(activity)
    }

    fun addWindowLayoutListener(
        activity: Activity,
        executor: Executor,
        consumer: Consumer<WindowLayoutInfo>
    ) {
        launchCollection(executor, consumer, tracker.windowLayoutInfo(activity))
    }

    fun removeWindowLayoutListener(consumer: Consumer<WindowLayoutInfo>) {
        cancelCollection(consumer)
    }

    // Starts one collecting job per consumer; a consumer already registered is left as is.
    private fun <T> launchCollection(
        executor: Executor,
        consumer: Consumer<T>,
        flow: Flow<T>
    ) = lock.withLock {
        if (jobs[consumer] == null) {
            // Each job gets its own parentless scope, so cancelling one leaves the others running.
            val scope = CoroutineScope(executor.asCoroutineDispatcher())
            jobs[consumer] = scope.launch {
                flow.collect(ConsumerCollector(consumer))
            }
        }
    }

    private fun cancelCollection(consumer: Consumer<*>) {
        lock.withLock {
            val job = jobs[consumer]
            job?.cancel()
            // Dropping the entry lets the consumer be added again; removing an unknown consumer
            // does nothing.
            jobs.remove(consumer)
        }
    }

    private class ConsumerCollector<T>(
        private val consumer: Consumer<T>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            consumer.accept(value)
        }
    }
}
