package com.renbevia.payment.entities;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One field of a payment form: its type picks the widget that DepositItemView builds.
 */
public class PaymentField {
    private String type;
    private String key;
    private String title;
    private String value;
    private String regexp;
    private String[] optsTitles;

    /**
     * Reads a payment field such as {"type": "select", "key": "bank", "title": "Bank",
     * "opts": [{"title": "A"}, {"title": "B"}]}. A missing type reads as "text".
     */
    public PaymentField(JSONObject json) {
        type = json.optString("type", "text");
        key = json.optString("key");
        title = json.optString("title");
        value = json.optString("value");
        regexp = json.optString("regexp");
        JSONArray opts = json.optJSONArray("opts");
        optsTitles = new String[opts == null ? 0 : opts.length()];
        for (int i = 0; i < optsTitles.length; i++) {
            optsTitles[i] = opts.optJSONObject(i).optString("title");
        }
    }

    public String getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getRegexp() {
        return regexp;
    }

    public String[] getOptsTitles() {
        return optsTitles;
    }
}
