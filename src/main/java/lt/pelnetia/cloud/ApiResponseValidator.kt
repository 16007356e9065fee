/*
 * Wraps Retrofit's next body converter so every converted response is checked. A null result
 * throws ModelValidationException. If the method carries ValidateResponse, an instance of its
 * validator class is created and run on the data.
 */
package lt.pelnetia.cloud

import app.cloud.ValidateResponse

import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

/**
 * A [Converter.Factory] which validates the response data received from an API service.
 */
internal class ApiResponseValidator : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val converter = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)

        // Calls the first constructor that reflection returns, with no arguments, so that
        // constructor must take none.
        val validator = annotations
            .firstOrNull { it is ValidateResponse }
            ?.let { it as ValidateResponse }
            ?.value
            ?.constructors
            ?.first()
            ?.call() as ModelValidator<Any>?

        return Converter { body ->
            val data = converter.convert(body)
                ?: throw ModelValidationException("The converted object is null ($type)")
            validator?.validate(data)
            return@Converter data
        }
    }
}
