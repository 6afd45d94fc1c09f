package com.renbevia.velderioModule.entities;

import org.json.JSONObject;

/**
 * A withdrawal or deposit request and its state.
 */
public class PaymentStatus {
    private String id;
    private double amount;
    private String status;

    public PaymentStatus(JSONObject json) {
        id = json.optString("id");
        amount = json.optDouble("amount", 0);
        status = json.optString("status");
    }
}
