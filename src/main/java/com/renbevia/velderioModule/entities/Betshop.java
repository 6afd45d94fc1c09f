package com.renbevia.velderioModule.entities;

import org.json.JSONObject;

/**
 * A bet shop where money can be taken out.
 */
public class Betshop {
    private String id;
    private String name;
    private String address;

    public Betshop(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        address = json.optString("address");
    }
}
