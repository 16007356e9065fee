/*
 * Loads sale categories through a Retrofit call and exposes the outcome as LiveData to
 * SalesActivity. It also holds the selected category URL, which lives as long as the view model.
 * Each load cancels the previous call, so only the latest call is tracked and cancelled in
 * onCleared. Progress and error values are published only while no load has succeeded yet; after
 * that, reloads update categories alone.
 */
package app.ui.sales

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.AppContext
import app.cloud.model.Category
import app.cloud.model.SaleCategoriesResponse
import app.util.enqueue

import retrofit2.Call
import retrofit2.Response

class SalesViewModel : ViewModel() {

    private var call: Call<SaleCategoriesResponse>? = null

    internal var successfulRequestWasMade = false

    val progress = MutableLiveData<Boolean>()

    val error = MutableLiveData<Pair<Response<*>?, Throwable?>>()

    val categories = MutableLiveData<List<Category>>()

    var selectedCategoryUrl: String? = null

    fun loadCategories() {
        // Progress and errors are only shown until the first successful load
        val showProgressAndError = !successfulRequestWasMade

        if (!successfulRequestWasMade) {
            progress.value = true
        }

        call?.cancel()

        call = AppContext.api.saleCategories.also {

            it.enqueue { _, response, throwable, isSuccessful ->

                if (showProgressAndError) {
                    progress.value = false
                }

                if (isSuccessful) {
                    categories.value = response!!.body()!!.categories

                    successfulRequestWasMade = true

                } else {

                    if (showProgressAndError) {
                        error.value = Pair(response, throwable)
                    }
                }
            }
        }
    }

    override fun onCleared() {
        call?.cancel()

        super.onCleared()
    }
}
