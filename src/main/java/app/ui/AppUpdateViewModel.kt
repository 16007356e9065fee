/*
 * Starts the update check once, when the ViewModel is created, so it is not repeated on
 * configuration changes, and re-exposes the repository's outdated flag.
 */
package app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.repository.AppUpdateRepository

class AppUpdateViewModel : ViewModel() {

    private val updateRepository = AppUpdateRepository()

    val update: LiveData<Boolean> = updateRepository.update.map { it }

    init {
        updateRepository.fetchAppUpdateInfo()
    }
}
