/*
 * Parses a game's id, its name and its events, turning each event into a BetItem, so AppData can
 * flatten a sport's games into bet-slip selections.
 */
package com.renbevia.velderioModule.entities;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A game and the events that can be bet on in it.
 */
public class Game {
    private String id;
    private String name;
    private List<BetItem> events = new ArrayList<>();

    public Game(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        JSONArray array = json.optJSONArray("events");
        // A missing events array leaves the list empty instead of failing.
        for (int i = 0; array != null && i < array.length(); i++) {
            events.add(new BetItem(array.optJSONObject(i)));
        }
    }

    public String getName() {
        return name;
    }

    public List<BetItem> getEvents() {
        return events;
    }
}
