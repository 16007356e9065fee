/*
 * Stand-in for the Batch push and analytics SDK (com.batch.android), which no registry here serves.
 * It sends nothing anywhere: it keeps what the app hands it where a run or a test can read it.
 */
package com.batch.android.json;

/**
 * Batch's JSON object; the parsing is org.json's.
 */
public class JSONObject {

    private final org.json.JSONObject json;

    public JSONObject(String json) throws JSONException {
        try {
            this.json = new org.json.JSONObject(json);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
