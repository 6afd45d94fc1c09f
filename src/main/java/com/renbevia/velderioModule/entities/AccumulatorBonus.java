package com.renbevia.velderioModule.entities;

import org.json.JSONObject;

/**
 * A bonus rule for accumulators: the bonus percent from a number of selections on.
 */
public class AccumulatorBonus {
    private int minEvents;
    private double percent;

    public AccumulatorBonus(JSONObject json) {
        minEvents = json.optInt("min_events");
        percent = json.optDouble("percent", 0);
    }
}
