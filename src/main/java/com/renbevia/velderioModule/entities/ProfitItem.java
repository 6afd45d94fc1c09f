/*
 * Reads one period's date and its in and out amounts from the capitalised keys Date, InAmount and
 * OutAmount; missing amounts are 0.
 */
package com.renbevia.velderioModule.entities;

import org.json.JSONObject;

/**
 * One period of the profit report.
 */
public class ProfitItem {
    private String date;
    private double inAmount;
    private double outAmount;

    public ProfitItem(JSONObject json) {
        date = json.optString("Date");
        inAmount = json.optDouble("InAmount", 0);
        outAmount = json.optDouble("OutAmount", 0);
    }
}
