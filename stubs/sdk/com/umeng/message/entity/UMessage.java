// Stand-in for Umeng push's UMessage: a push message parsed from its JSON payload.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {

    /** The message's custom text: "custom" inside the payload's "body", or at its top level. */
    public String custom;
    private final JSONObject raw;

    public UMessage(JSONObject json) throws JSONException {
        if (json == null) {
            throw new JSONException("no message");
        }
        raw = json;
        JSONObject body = json.optJSONObject("body");
        JSONObject holder = body != null && body.has("custom") ? body : json;
        custom = holder.has("custom") ? holder.getString("custom") : null;
    }

    public JSONObject getRaw() {
        return raw;
    }
}
