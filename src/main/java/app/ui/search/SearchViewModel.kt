package app.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import app.cloud.model.Search
import app.repository.SearchRepository
import app.util.Result

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchViewModel(
    private val searchRepository: SearchRepository,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    data class SearchState(
        val isLoading: Boolean = false,
        val error: Exception? = null,
        val suggestions: List<Search.Suggestion> = emptyList(),
        val products: List<Search.Products.Result> = emptyList()
    )

    private val _state = MutableLiveData(SearchState())
    val state: LiveData<SearchState> = _state

    private var searchJob: Job? = null

    /**
     * Each item from the repository flow replaces the whole state, and only Loading carries
     * earlier values forward. A new search cancels the one before it.
     */
    fun fetchSearch(query: String) {
        // postValue is used because collection runs on the injected dispatcher, off the main
        // thread, so reads of _state.value may not yet see a pending post.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(dispatcher) {
            searchRepository.fetchSearch(query).collect {
                // Loading keeps the previous error and results visible, Error drops all results,
                // and Success clears the error and the loading flag.
                when (it) {
                    is Result.Error -> _state.postValue(
                        SearchState(error = it.e)
                    )
                    is Result.Loading -> _state.postValue(
                        SearchState(
                            isLoading = true,
                            error = _state.value?.error,
                            suggestions = _state.value?.suggestions ?: emptyList(),
                            products = _state.value?.products ?: emptyList()
                        )
                    )
                    is Result.Success -> _state.postValue(
                        SearchState(
                            suggestions = it.data.suggestions ?: emptyList(),
                            // Only products that have a price are shown
                            products = it.data.products?.results
                                ?.filter { product -> product.pricing?.price != null } ?: emptyList()
                        )
                    )
                }
            }
        }
    }

    /**
     * setValue, unlike the postValue calls above, must be called on the main thread. A search
     * still running is cancelled, so its results don't come back.
     */
    fun clearState() {
        searchJob?.cancel()
        _state.value = SearchState()
    }

    class Factory(
        private val searchRepository: SearchRepository,
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked because create ignores modelClass and always builds a
         * SearchViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SearchViewModel(searchRepository, dispatcher) as T
        }
    }

}
