/*
 * Holds the signed-in user's profile and balances, built from a JSON reply and later patched by
 * further replies through update. The casino balance and currency object are never read from JSON;
 * only their setters change them.
 */
package com.renbevia.loginregistration.entity;

import com.renbevia.velderioModule.entities.CurrencyObject;

import org.json.JSONObject;

/**
 * The signed-in user's profile and balances.
 */
public class UserProfileGlobal {
    private String id;
    private String username;
    private double balance;
    private double casinoBalance;
    private String currencyName;
    private String activeStep;
    private CurrencyObject currencyObject;

    public UserProfileGlobal(JSONObject json) {
        update(json);
    }

    /** Takes the values the json carries and keeps the others. */
    public void update(JSONObject json) {
        // Each opt call falls back to the current value, so absent keys keep what is there: a
        // reply holding only balance 12.5 changes balance alone. In the constructor the fallbacks
        // are still null or 0.
        id = json.optString("id", id);
        username = json.optString("username", username);
        balance = json.optDouble("balance", balance);
        currencyName = json.optString("currency_name", currencyName);
        activeStep = json.optString("active_step", activeStep);
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public double getBalance() {
        return balance;
    }

    public double getCasinoBalance() {
        return casinoBalance;
    }

    public void setCasinoBalance(double casinoBalance) {
        this.casinoBalance = casinoBalance;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public String getActiveStep() {
        return activeStep;
    }


    public void setCurrencyObject(CurrencyObject currencyObject) {
        this.currencyObject = currencyObject;
    }
}
