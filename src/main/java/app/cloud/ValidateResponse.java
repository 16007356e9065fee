package app.cloud;

import lt.pelnetia.cloud.ModelValidator;

/**
 * Names the ModelValidator class to apply to a response.
 */
public @interface ValidateResponse {

    Class<? extends ModelValidator> value();

}
