/*
 * Runs a search as a cold Flow: it emits Loading, then either Success with the API result or Error
 * with the caught exception. Each new collection repeats the API call.
 */
package app.repository

import app.cloud.CloudApi
import app.cloud.model.Search
import app.util.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

class SearchRepository(
    private val api: CloudApi,
    private val channel: String,
    private val language: String
) {

    fun fetchSearch(query: String): Flow<Result<Search>> {
        return flow<Result<Search>> {
            emit(Result.Loading())
            try {
                val search = api.getSearchResults(channel, language, query)
                emit(Result.Success(search))
            } catch (exception: Exception) {
                emit(Result.Error(exception))
            }
        }.onEach { result ->
            if (result is Result.Success) {
                // Runs only for Success and writes the original query into every suggestion. A
                // null suggestions list is left untouched.
                result.data.suggestions?.forEach { it.query = query }
            }
        }
    }
}
