/*
 * Parses a placed bet from JSON, turning each entry of its events array into an EventDetails. The
 * events list and the cash-out amount are changed in place by AppData.
 */
package com.renbevia.velderioModule.entities;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A placed bet. Outcome 0 means it is not settled yet.
 */
public class Bets {
    /**
     * This is the only outcome value the code names. optInt gives 0 for a missing key, so a bet
     * without an outcome counts as unsettled.
     */
    public static final int OUTCOME_UNSETTLED = 0;
    private String id;
    private double amount;
    private int outcome;
    private double cashOutAmount;
    private List<EventDetails> events = new ArrayList<>();

    public Bets(JSONObject json) {
        id = json.optString("id");
        amount = json.optDouble("amount", 0);
        outcome = json.optInt("outcome");
        // Read from the key cash_out; it is 0 when that key is missing.
        cashOutAmount = json.optDouble("cash_out", 0);
        JSONArray array = json.optJSONArray("events");
        // The null check lets a reply without an events array give an empty list.
        for (int i = 0; array != null && i < array.length(); i++) {
            events.add(new EventDetails(array.optJSONObject(i)));
        }
    }

    public String getId() {
        return id;
    }

    public int getOutcome() {
        return outcome;
    }

    /**
     * Returns the live list, whose elements AppData.updateEventChashouts replaces.
     */
    public List<EventDetails> getEvents() {
        return events;
    }

    public double getCashOutAmount() {
        return cashOutAmount;
    }

    public void setCashOutAmount(double cashOutAmount) {
        this.cashOutAmount = cashOutAmount;
    }
}
