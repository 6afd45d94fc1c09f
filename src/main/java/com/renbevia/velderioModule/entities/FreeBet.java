package com.renbevia.velderioModule.entities;

import org.json.JSONObject;

/**
 * A free bet that can be used on an event.
 */
public class FreeBet {
    private String eventId;
    private double amount;

    public FreeBet(JSONObject json) {
        eventId = json.optString("event_id");
        amount = json.optDouble("amount", 0);
    }

    public String getEventId() {
        return eventId;
    }

    public double getAmount() {
        return amount;
    }
}
