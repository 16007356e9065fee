/*
 * Stand-in for the Batch push and analytics SDK (com.batch.android), which no registry here serves.
 * It sends nothing anywhere: it keeps what the app hands it where a run or a test can read it.
 */
package com.batch.android.json;

public class JSONException extends Exception {

    public JSONException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
