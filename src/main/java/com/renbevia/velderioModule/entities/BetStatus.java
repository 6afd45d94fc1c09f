/*
 * Reads a bet's id and outcome from the keys bet_id and outcome; missing keys give "" and 0.
 */
package com.renbevia.velderioModule.entities;

import org.json.JSONObject;

/**
 * The state of a bet.
 */
public class BetStatus {
    private String betId;
    private int outcome;

    public BetStatus(JSONObject json) {
        betId = json.optString("bet_id");
        outcome = json.optInt("outcome");
    }
}
