// Stand-in for the Umeng push SDK's message: read from the pushed JSON ({body: {after_open, title,
// custom}, extra: {...}}).
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public String after_open;
    public String title;
    public String custom;
    public Map<String, String> extra;

    /**
     * Reads only after_open, title, custom and extra; Umeng's UMessage also reads msg_id,
     * display_type and more.
     */
    public UMessage(JSONObject json) throws JSONException {
        JSONObject body = json.getJSONObject("body");
        after_open = body.optString("after_open");
        title = body.optString("title");
        custom = body.optString("custom");
        JSONObject ex = json.optJSONObject("extra");
        if (ex != null) {
            extra = new HashMap<>();
            for (Iterator<String> keys = ex.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extra.put(key, ex.getString(key));
            }
        }
    }
}
