/*
 * Parses one bet-slip selection from JSON: its id, name, price and the ew_allowed flag. maxValue
 * and freeBets come from setters, not from the JSON.
 */
package com.renbevia.velderioModule.entities;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One selection of the bet slip.
 */
public class BetItem {
    private String betId;
    private String name;
    private double price;
    private boolean ewExist;
    /**
     * Starts as null and changes only through setMaxValue.
     */
    private String maxValue;
    /**
     * Starts empty, so getFreeBets never returns null unless a null list is set.
     */
    private List<FreeBet> freeBets = new ArrayList<>();

    public BetItem(JSONObject json) {
        betId = json.optString("id");
        name = json.optString("name");
        // A missing or non-numeric price becomes 0.
        price = json.optDouble("price", 0);
        ewExist = json.optBoolean("ew_allowed");
    }

    public String getBetId() {
        return betId;
    }

    public double getPrice() {
        return price;
    }

    public boolean isEwExist() {
        return ewExist;
    }


    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public List<FreeBet> getFreeBets() {
        return freeBets;
    }

    public void setFreeBets(List<FreeBet> freeBets) {
        this.freeBets = freeBets;
    }
}
