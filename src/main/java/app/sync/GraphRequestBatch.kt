package app.sync

import android.os.Handler
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import java.util.AbstractList
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * A list of [GraphRequest]s that are executed together as one batch.
 */
class GraphRequestBatch : AbstractList<GraphRequest> {
    var requests: MutableList<GraphRequest>
        private set
    private var timeout = 0

    var version: String? = null
        private set

    val callbacks: MutableList<Callback> = mutableListOf<Callback>()
    /**
     * Drawn from a process-wide atomic counter, so each batch gets a distinct id starting at "1".
     */
    val batchId: String = BATCH_COUNTER.incrementAndGet().toString()
    var callbackHandler: Handler? = null

    /**
     * A callback interface that can be used to receive a notification when a GraphRequestBatch
     * completes.
     */
    fun interface Callback {
        /**
         * A method to be called when a request batch completes.
         *
         * @param batch the batch
         */
        fun onBatchCompleted(batch: GraphRequestBatch?)
    }

    /**
     * Constructor; creates a batch of one or more requests.
     *
     * @param requests one or more requests
     */
    constructor(vararg requests: GraphRequest) : super() {
        // Copies into a new ArrayList, so later changes to the batch and the caller's array stay
        // separate.
        this.requests = ArrayList(requests.asList())
    }

    /**
     * Constructor; creates a batch of requests.
     *
     * @param requests a collection of requests
     */
    constructor(requests: Collection<GraphRequest>) : super() {
        // Copies the collection, so changing the caller's collection afterwards does not change
        // the batch.
        this.requests = ArrayList(requests)
    }

    /**
     * Always reflects the backing requests list, which add, remove and clear change.
     */
    override val size: Int
        /**
         * Returns the number of requests currently in the batch.
         *
         * @return the number of requests currently in the batch.
         */
        get() {
            return requests.size
        }

    /**
     * Gets the timeout of this batch.
     *
     * @return the timeout
     */
    fun getTimeout(): Int {
        return timeout
    }

    /**
     * Adds a callback to the list of callbacks that will be notified when all requests in the batch
     * have completed.
     *
     * @param callback a Callback that will be called when all the requests have completed
     */
    fun addCallback(callback: Callback) {
        // Adding the same callback again, by equals, has no effect, so it is notified at most
        // once.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    /**
     * Executes the requests in this batch and returns the corresponding responses.
     *
     * @return the responses corresponding to the requests
     */
    fun executeAndWait(): List<GraphResponse> {
        // Same as executeBatchAndWait, and blocks until every response is back.
        return executeBatchAndWait()
    }

    /**
     * Executes the requests in this batch and returns the corresponding responses.
     *
     * @return the responses corresponding to the requests
     */
    fun executeBatchAndWait(): List<GraphResponse> {
        return GraphRequest.executeBatchAndWait(this)
    }

    /**
     * Executes the requests in this batch asynchronously.
     *
     * @return a [BatchExecutionTask] on the pending request execution
     */
    fun executeAsync(): BatchExecutionTask {
        // Same as executeAsyncBase. The requests run through GraphRequest's batch executor.
        return executeAsyncBase()
    }

    /**
     * Executes the requests in this batch asynchronously.
     *
     * @return a [BatchExecutionTask] on the pending request execution
     */
    fun executeAsyncBase(): BatchExecutionTask {
        return GraphRequest.executeBatchAsync(this)
    }

    /**
     * contains, indexOf, lastIndexOf and remove use AbstractList's defaults, which walk the batch
     * through get and size. Removing by element ends up in removeAt.
     */
    override fun contains(element: GraphRequest): Boolean {
        return super.contains(element)
    }

    override fun get(index: Int): GraphRequest {
        return requests[index]
    }

    override fun indexOf(element: GraphRequest): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: GraphRequest): Int {
        return super.lastIndexOf(element)
    }

    override fun add(element: GraphRequest): Boolean {
        return requests.add(element)
    }

    override fun add(index: Int, element: GraphRequest) {
        requests.add(index, element)
    }

    override fun clear() {
        requests.clear()
    }

    override fun remove(element: GraphRequest): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): GraphRequest {
        return requests.removeAt(index)
    }

    override operator fun set(index: Int, element: GraphRequest): GraphRequest {
        return requests.set(index, element)
    }

    /**
     * Callback interface for notifying callers of the progress of the requests in a GraphRequestBatch
     * as they are executed.
     */
    interface OnProgressCallback : Callback {
        /**
         * A method that will be called during execution of the requests in a batch
         * to update users of the progress of the batch.
         *
         * @param batch   the batch being executed
         * @param current the current progress value
         * @param max     the maximum progress value
         */
        fun onBatchProgress(batch: GraphRequestBatch?, current: Long, max: Long)
    }

    companion object {
        private val BATCH_COUNTER: AtomicInteger = AtomicInteger()
    }

}
