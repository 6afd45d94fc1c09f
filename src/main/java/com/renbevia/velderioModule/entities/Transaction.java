/*
 * Reads one transaction's id, date, amount and operation from JSON; the date stays a raw string
 * and a missing amount is 0.
 */
package com.renbevia.velderioModule.entities;

import org.json.JSONObject;

/**
 * One row of the transaction history.
 */
public class Transaction {
    private String id;
    private String date;
    private double amount;
    private String operation;

    public Transaction(JSONObject json) {
        id = json.optString("id");
        date = json.optString("date");
        amount = json.optDouble("amount", 0);
        operation = json.optString("operation");
    }
}
