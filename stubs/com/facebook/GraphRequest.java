// Stand-in for the Facebook SDK (com.facebook), a sign-in service that is not rebuilt here: a Graph request, answered on
// the main thread from the account of its token: GET /me with the fields asked, DELETE /me/permissions.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken mAccessToken;
    private final String mGraphPath;
    private final Bundle mParameters;
    private final HttpMethod mHttpMethod;
    private final Callback mCallback;

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        mAccessToken = accessToken;
        mGraphPath = graphPath.replaceAll("/+$", "");
        mParameters = parameters == null ? new Bundle() : parameters;
        mHttpMethod = httpMethod;
        mCallback = callback;
    }

    /**
     * No network call in this stub: the answer is built from the token's own account and posted to
     * the main thread, unlike the Facebook SDK, which sends the request to the Graph API.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            GraphResponse response;
            try {
                JSONObject answer = answer();
                response = new GraphResponse(answer.toString(), answer);
            } catch (FacebookException | JSONException e) {
                String error = JSONObject.quote(e.getMessage());
                response = new GraphResponse("{\"error\":{\"message\":" + error + "}}", null);
            }
            if (mCallback != null) {
                mCallback.onCompleted(response);
            }
        });
    }

    private JSONObject answer() throws JSONException {
        if (mAccessToken == null || mAccessToken.isExpired()) {
            throw new FacebookException("An active access token must be used.");
        }
        if (mHttpMethod == HttpMethod.DELETE && mGraphPath.equals("/me/permissions")) {
            return new JSONObject().put("success", true);
        }
        // Any other path or method fails here, where the SDK would send it.
        if (mHttpMethod != HttpMethod.GET || !mGraphPath.equals("/me")) {
            throw new FacebookException("Unsupported request: " + mHttpMethod + " " + mGraphPath);
        }
        Bundle account = mAccessToken.mAccount;
        JSONObject me = new JSONObject();
        for (String field : mParameters.getString("fields", "id,name").split(",")) {
            if (field.equals("picture")) {
                me.put(field, new JSONObject().put("data", new JSONObject().put("url", account.getString(field))));
            } else if (field.equals("permissions")) {
                JSONArray permissions = new JSONArray();
                for (String permission : mAccessToken.mPermissions) {
                    permissions.put(new JSONObject().put("permission", permission).put("status", "granted"));
                }
                me.put(field, new JSONObject().put("data", permissions));
            } else {
                me.put(field, account.getString(field));
            }
        }
        return me;
    }
}
