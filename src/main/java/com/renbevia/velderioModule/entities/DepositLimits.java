/*
 * Reads the daily, weekly and monthly deposit limits from JSON; a missing or non-numeric limit
 * becomes 0.
 */
package com.renbevia.velderioModule.entities;

import org.json.JSONObject;

/**
 * The user's deposit limits.
 */
public class DepositLimits {
    private double daily;
    private double weekly;
    private double monthly;

    public DepositLimits(JSONObject json) {
        daily = json.optDouble("daily", 0);
        weekly = json.optDouble("weekly", 0);
        monthly = json.optDouble("monthly", 0);
    }
}
