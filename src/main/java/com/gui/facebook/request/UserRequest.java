/*
 * Fetches the logged-in Facebook user's picture, name, id, email and permissions from the Graph
 * API /me endpoint.
 */
package com.gui.facebook.request;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;

public class UserRequest {
    private static final String ME_ENDPOINT = "/me";

    public static void makeUserRequest(GraphRequest.Callback callback) {
        Bundle parameters = new Bundle();
        parameters.putString("fields", "picture,name,id,email,permissions");
        // Takes the token that is current at call time, so the request reflects whichever user is
        // logged in at that moment.
        GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(),
                ME_ENDPOINT,
                parameters,
                HttpMethod.GET,
                callback);
        // Returns at once; the response reaches only the given callback.
        request.executeAsync();
    }
}
