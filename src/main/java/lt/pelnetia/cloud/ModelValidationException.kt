/*
 * Exception thrown when an API response model is null or fails validation.
 */
package lt.pelnetia.cloud

class ModelValidationException : Exception {
    constructor() : super()
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)
}
