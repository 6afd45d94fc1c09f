/*
 * Reads a region's id and name from JSON; missing keys give empty strings.
 */
package com.renbevia.velderioModule.entities;

import org.json.JSONObject;

/**
 * A region of a sport.
 */
public class Region {
    private String id;
    private String name;

    public Region(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
    }
}
