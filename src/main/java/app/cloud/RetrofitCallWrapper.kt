/*
 * Decorates one Retrofit Call: enqueue re-posts the inner result to the main looper, and execute
 * reports synchronously. State, cancel and request queries go straight to the wrapped call.
 */
package app.cloud

import android.os.Handler
import android.os.Looper
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The Call that CloudApi hands out. Every result of enqueue also reaches the delegate, when one is
 * set, and both are called on the main thread, where the callers' LiveData is set.
 */
@Suppress("UNCHECKED_CAST")
class RetrofitCallWrapper<T>(
    private val call: Call<T>,
    private val delegate: Callback<Any>?
) : Call<T> {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun enqueue(callback: Callback<T>) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // The caller's callback runs before the delegate in the same posted task, and both
                // see this wrapper, not the inner call, as their Call.
                mainHandler.post {
                    callback.onResponse(this@RetrofitCallWrapper, response)
                    delegate?.onResponse(this@RetrofitCallWrapper as Call<Any>, response as Response<Any>)
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                mainHandler.post {
                    callback.onFailure(this@RetrofitCallWrapper, t)
                    delegate?.onFailure(this@RetrofitCallWrapper as Call<Any>, t)
                }
            }
        })
    }

    /**
     * Runs on the caller's thread and tells the delegate there, not on the main thread; a thrown
     * IOException reaches neither onFailure.
     */
    override fun execute(): Response<T> = call.execute().also {
        delegate?.onResponse(this as Call<Any>, it as Response<Any>)
    }

    override fun isExecuted(): Boolean = call.isExecuted

    override fun cancel() = call.cancel()

    override fun isCanceled(): Boolean = call.isCanceled

    /**
     * The copy keeps the delegate, so a retried request is still reported.
     */
    override fun clone(): Call<T> = RetrofitCallWrapper(call.clone(), delegate)

    override fun request(): Request = call.request()

    override fun timeout(): Timeout = call.timeout()
}
