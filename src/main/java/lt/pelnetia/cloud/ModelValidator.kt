package lt.pelnetia.cloud

/**
 * Validates an API response model.
 */
fun interface ModelValidator<T> {
    /**
     * Report invalid data by throwing; nothing is returned.
     */
    fun validate(data: T?)
}
