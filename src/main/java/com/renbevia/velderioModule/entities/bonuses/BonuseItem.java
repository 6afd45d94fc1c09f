/*
 * Reads a received bonus's id, name and amount from JSON; missing strings are empty and a missing
 * amount is 0.
 */
package com.renbevia.velderioModule.entities.bonuses;

import org.json.JSONObject;

/**
 * A bonus the user received.
 */
public class BonuseItem {
    private String id;
    private String name;
    private double amount;

    public BonuseItem(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        amount = json.optDouble("amount", 0);
    }
}
