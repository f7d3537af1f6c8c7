/*
 * Holds one channel's id, name, icon, description, action and subscription id, filled in place
 * from either of two JSON shapes and written back as JSON. parseJson reads plain keys and
 * parseOpencms reads opencms_-prefixed keys. Both return this on success and null on failure, so
 * callers chain new ChannelInfo().parseX(json) and null-check the result. toJson writes the plain
 * keys, so its output is read back by parseJson, not parseOpencms.
 */
package com.cmcm.onews.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelInfo {
    private String id;
    private String name;
    /** uri */
    private String icon;
    private String desc;
    /** action type */
    private String action;
    // 渠道订阅id
    private String subscribeId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public String getDesc() {
        return desc;
    }

    public String getAction() {
        return action;
    }

    public String getSubscribeId() {
        return subscribeId;
    }

    public void setSubscribeId(String subscribeId) {
        this.subscribeId = subscribeId;
    }

    public ChannelInfo parseJson(String json) {
        // Empty input and the literal text null, in any case, return null with no field touched.
        if (!TextUtils.isEmpty(json) && !"null".equalsIgnoreCase(json)) {

            JSONObject jhonorsubscribeinfo;
            try {
                jhonorsubscribeinfo = new JSONObject(json);

                // Only id is required. When it is missing, the JSONException returns null before
                // any field changes, while absent optional keys become empty strings.
                this.id = jhonorsubscribeinfo.getString("id");
                this.name = (jhonorsubscribeinfo.optString("name"));
                this.icon = (jhonorsubscribeinfo.optString("icon"));
                this.desc = (jhonorsubscribeinfo.optString("desc"));
                this.action = (jhonorsubscribeinfo.optString("action"));
                this.subscribeId = (jhonorsubscribeinfo.optString("subscribe_id"));

            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }

            return this;
        }
        return null;
    }

    public ChannelInfo parseOpencms(String json) {
        JSONObject jhonorsubscribeinfo;
        try {
            jhonorsubscribeinfo = new JSONObject(json);

            // id, name and icon are required, and a missing one returns null after the earlier
            // keys were already written; action and subscribeId keep their old values.
            this.id = jhonorsubscribeinfo.getString("opencms_id");
            this.name = (jhonorsubscribeinfo.getString("opencms_name"));
            this.icon = (jhonorsubscribeinfo.getString("opencms_icon"));
            this.desc = (jhonorsubscribeinfo.optString("opencms_desc"));

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return this;
    }

    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject drops a key whose value is null, so unset fields are simply absent from
            // the output.
            jsonObject.put("id", id);
            jsonObject.put("name", name);
            jsonObject.put("icon", icon);
            jsonObject.put("desc", desc);
            jsonObject.put("action", action);
            jsonObject.put("subscribe_id", subscribeId);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

}
