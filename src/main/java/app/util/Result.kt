/*
 * Holds an operation's state: loading, failed with an exception, or succeeded with data.
 */
package app.util

sealed class Result<T> {
    class Loading<T> : Result<T>()
    class Error<T>(val e: Exception) : Result<T>()
    class Success<T>(val data: T) : Result<T>()
}
