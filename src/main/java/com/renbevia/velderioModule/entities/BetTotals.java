/*
 * Reads the count, stake and winnings of the user's bets from JSON; any missing key leaves its
 * field at 0.
 */
package com.renbevia.velderioModule.entities;

import org.json.JSONObject;

/**
 * The totals of the user's bets.
 */
public class BetTotals {
    private int count;
    private double stake;
    private double winnings;

    public BetTotals(JSONObject json) {
        count = json.optInt("count");
        stake = json.optDouble("stake", 0);
        winnings = json.optDouble("winnings", 0);
    }
}
