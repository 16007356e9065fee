package app.cloud

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands both outcomes of a call to one method: the response on success (t null), or the failure
 * (response null).
 */
abstract class ApiCallback<T> : Callback<T> {

    abstract fun onResult(call: Call<T>, response: Response<T>?, t: Throwable?)

    override fun onResponse(call: Call<T>, response: Response<T>) {
        onResult(call, response, null)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        onResult(call, null, t)
    }
}
