package com.renbevia.velderioModule.entities;

import org.json.JSONObject;

/**
 * The auto cash-out settings of a bet.
 */
public class AutoBetInfo {
    private String partialAmount;

    public AutoBetInfo(JSONObject json) {
        partialAmount = json.optString("partial_amount");
    }

    public String getPartialAmount() {
        return partialAmount;
    }
}
