/*
 * Asks the backend whether this app build is outdated and publishes the answer as LiveData. A
 * failed request publishes nothing, and a missing body counts as not outdated.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.AppContext
import app.util.enqueue

class AppUpdateRepository {

    private val _update = MutableLiveData<Boolean>()
    val update: LiveData<Boolean> = _update

    fun fetchAppUpdateInfo() {
        AppContext.api.appUpdateInfo.enqueue { call, response, throwable, successful ->
            if (successful) {
                val outdated = response?.body()?.outdated ?: false
                _update.value = outdated
            }
        }
    }
}
