/*
 * Reads a currency's name, symbol and rounding from JSON; a missing rounding gives 0 and missing
 * strings give empty ones.
 */
package com.renbevia.velderioModule.entities;

import org.json.JSONObject;

/**
 * A currency and how it is written.
 */
public class CurrencyObject {
    private String name;
    private String symbol;
    private int rounding;

    public CurrencyObject(JSONObject json) {
        name = json.optString("name");
        symbol = json.optString("symbol");
        rounding = json.optInt("rounding");
    }
}
