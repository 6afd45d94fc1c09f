/*
 * Reads one game's name with its bet and win totals from the capitalised keys Game, Bet and Win;
 * missing numbers become 0.
 */
package com.renbevia.velderioModule.entities;

import org.json.JSONObject;

/**
 * One game of the casino profit report.
 */
public class CasinoProfitItem {
    private String game;
    private double bet;
    private double win;

    public CasinoProfitItem(JSONObject json) {
        game = json.optString("Game");
        bet = json.optDouble("Bet", 0);
        win = json.optDouble("Win", 0);
    }
}
