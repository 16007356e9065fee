/*
 * Runtime-retained annotation whose value names a ModelValidator subclass, readable by reflection.
 */
package app.cloud;

import lt.pelnetia.cloud.ModelValidator;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ValidateResponse {

    Class<? extends ModelValidator> value();

}
