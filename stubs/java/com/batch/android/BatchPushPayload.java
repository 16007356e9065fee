/*
 * Stand-in for the Batch push and analytics SDK (com.batch.android), which no registry here serves.
 * It sends nothing anywhere: it keeps what the app hands it where a run or a test can read it.
 */
package com.batch.android;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The push's own data, carried in the extras under "com.batch" as JSON.
 */
public class BatchPushPayload {

    public static final String EXTRA_PAYLOAD = "com.batch";

    private final JSONObject payload;

    private BatchPushPayload(JSONObject payload) {
        this.payload = payload;
    }

    public static BatchPushPayload payloadFromReceiverExtras(Bundle extras) throws ParsingException {
        String payload = extras == null ? null : extras.getString(EXTRA_PAYLOAD);
        if (payload == null) {
            throw new ParsingException("The extras hold no push payload");
        }
        try {
            return new BatchPushPayload(new JSONObject(payload));
        } catch (JSONException e) {
            throw new ParsingException(e.getMessage());
        }
    }

    /**
     * Null when the push has none.
     */
    public String getDeeplink() {
        return payload.optString("deeplink", null);
    }

    public static class ParsingException extends Exception {

        public ParsingException(String message) {
            super(message);
        }
    }
}
