// Stand-in for the Facebook SDK (com.facebook), a sign-in service that is not rebuilt here: the answer to a Graph request.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final String mRawResponse;
    private final JSONObject mJSONObject;

    /**
     * @param jsonObject the answer's object, null when the request failed
     */
    GraphResponse(String rawResponse, JSONObject jsonObject) {
        mRawResponse = rawResponse;
        mJSONObject = jsonObject;
    }

    public String getRawResponse() {
        return mRawResponse;
    }

    public JSONObject getJSONObject() {
        return mJSONObject;
    }
}
