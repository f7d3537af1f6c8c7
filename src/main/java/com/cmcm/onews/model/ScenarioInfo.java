/*
 * Read-only holder for a scenario entry (name, icon, id, subscription id and scenario string)
 * filled from a JSON object. Every key is optional and reads as an empty string when absent; a
 * null object or the no-argument constructor leaves all fields null.
 */
package com.cmcm.onews.model;

import org.json.JSONObject;

public class ScenarioInfo {
    private String name;
    private String icon;
    private String id;
    private String subscribeId;
    private String scenario;

    public ScenarioInfo() {
    }

    public ScenarioInfo(JSONObject jObject) {
        if (jObject != null) {
            this.name = jObject.optString("name");
            this.icon = jObject.optString("icon");
            this.id = jObject.optString("id");
            this.subscribeId = jObject.optString("subscribe_id");
            this.scenario = jObject.optString("scenario");
        }

    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getSubscribeId() {
        return subscribeId;
    }

    public String getScenario() {
        return scenario;
    }

}
