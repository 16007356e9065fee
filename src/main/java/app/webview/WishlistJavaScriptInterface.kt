/*
 * Exposes a setWishlist(count) function under the native namespace so page scripts can report the
 * wishlist size, which observers read from countLiveData.
 */
package app.webview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.mobilitybee.webview.JavascriptArgument
import com.mobilitybee.webview.JavascriptFunction
import com.mobilitybee.webview.JavascriptInterface

import org.json.JSONException
import org.json.JSONObject

object WishlistJavaScriptInterface : JavascriptInterface {

    private val _countLiveData = MutableLiveData<Int>()
    val countLiveData: LiveData<Int> = _countLiveData

    override fun getNamespace(): String = "native"

    override fun getMethods(): List<JavascriptFunction> {
        val function = JavascriptFunction("setWishlist")
        function.addArgument(JavascriptArgument("count", "int"))
        return mutableListOf(function)
    }

    @Throws(JSONException::class)
    override fun execute(action: String?, args: JSONObject?) {
        when (action) {
            "setWishlist" -> {
                // getInt throws JSONException when count is absent; if args is null, null is
                // posted.
                val count = args?.getInt("count")
                // postValue works from any thread and delivers the value to observers later on the
                // main thread.
                _countLiveData.postValue(count)
            }
        }
    }
}
