package com.renbevia.velderioModule.entities;

import org.json.JSONObject;

/**
 * An event of a bet: its price, and the server's code for it when a bet on it is refused.
 */
public class EventDetails {
    private String id;
    private double price;
    private int code;

    public EventDetails(JSONObject json) {
        id = json.optString("id");
        price = json.optDouble("price", 0);
        code = json.optInt("code");
    }

    public String getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public int getCode() {
        return code;
    }
}
