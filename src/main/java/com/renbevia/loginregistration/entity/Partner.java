/*
 * Reads the partner settings from a JSON reply; only the free-bet switch is read back, and a
 * missing free_bets_enabled key gives false.
 */
package com.renbevia.loginregistration.entity;

import org.json.JSONObject;

/**
 * The partner's configuration.
 */
public class Partner {
    private String id;
    private String currency;
    private boolean freeBetEnabled;

    public Partner(JSONObject json) {
        id = json.optString("id");
        currency = json.optString("currency");
        freeBetEnabled = json.optBoolean("free_bets_enabled");
    }

    public boolean isFreeBetEnabled() {
        return freeBetEnabled;
    }
}
