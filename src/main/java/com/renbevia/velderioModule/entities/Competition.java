/*
 * Reads a competition's id and name from JSON; missing keys give empty strings.
 */
package com.renbevia.velderioModule.entities;

import org.json.JSONObject;

/**
 * A competition of a region.
 */
public class Competition {
    private String id;
    private String name;

    public Competition(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
    }
}
