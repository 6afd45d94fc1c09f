package com.renbevia.velderioModule.entities;

import org.json.JSONObject;

/**
 * A user that money can be sent to.
 */
public class BuddyUser {
    private String id;
    private String name;

    public BuddyUser(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
    }
}
