/*
 * Parses a sport's id and name and, when the reply has a games array, each game as a Game, which
 * in turn parses its events.
 */
package com.renbevia.velderioModule.entities;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A sport and, where the reply carries them, its games.
 */
public class Sport {
    private String id;
    private String name;
    private List<Game> games = new ArrayList<>();

    public Sport(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        JSONArray array = json.optJSONArray("games");
        // Without a games array the list stays empty, so code that walks a sport's games finds
        // nothing instead of null.
        for (int i = 0; array != null && i < array.length(); i++) {
            games.add(new Game(array.optJSONObject(i)));
        }
    }

    public String getName() {
        return name;
    }

    public List<Game> getGames() {
        return games;
    }
}
