/*
 * Turns a Graph request answer into a call on a one-method listener. The constructor builds the
 * GraphRequest.Callback once, and getCallback returns that same instance to whatever issues the
 * request. The listener is called only when the response carries a JSON object, so a caller
 * waiting on it gets no signal at all for a response without one.
 */
package com.gui.facebook.callbacks;

import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.gui.facebook.entities.User;

import org.json.JSONObject;

/**
 * Reads the Graph answer of UserRequest into a User and hands it to onCompleted. A failed request
 * is only logged.
 */
public class GetUserCallback {
    private static final String TAG = "GetUserCallback";

    public interface IGetUserResponse {
        void onCompleted(User user);
    }

    private final GraphRequest.Callback mCallback;

    public GetUserCallback(final IGetUserResponse getUserResponse) {
        mCallback = new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                JSONObject userObj = response.getJSONObject();
                if (userObj == null) {
                    Log.e(TAG, "user request failed: " + response.getRawResponse());
                    return;
                }
                JSONObject picture = userObj.optJSONObject("picture");
                // The picture URL sits two levels down, under picture.data.url, and a missing
                // level gives a null picture rather than an exception. optString with a null
                // fallback likewise leaves an absent name, id or email as null in the User.
                JSONObject pictureData = picture == null ? null : picture.optJSONObject("data");
                getUserResponse.onCompleted(new User(
                        pictureData == null ? null : pictureData.optString("url", null),
                        userObj.optString("name", null),
                        userObj.optString("id", null),
                        userObj.optString("email", null)));
            }
        };
    }

    public GraphRequest.Callback getCallback() {
        return mCallback;
    }
}
