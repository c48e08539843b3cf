/*
 * Stand-in for the Facebook SDK's GraphRequest, used only for the "me" request: instead of asking
 * the Graph server, it answers from the local user of the token, with the fields asked for
 * ("fields" parameter, by default id and name).
 */
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Answers at once, on the calling thread. */
    public void executeAsync() {
        JSONObject object = new JSONObject();
        String userId = accessToken.getUserId();
        try {
            for (String field : parameters.getString("fields", "id,name").split(",")) {
                switch (field.trim()) {
                    case "id":
                        object.put("id", userId);
                        break;
                    case "name":
                        object.put("name", "Facebook User " + userId);
                        break;
                    case "email":
                        object.put("email", "fb" + userId + "@facebook.example");
                        break;
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        callback.onCompleted(object, new GraphResponse());
    }
}
