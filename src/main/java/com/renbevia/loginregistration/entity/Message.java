package com.renbevia.loginregistration.entity;

import org.json.JSONObject;

/**
 * A message in the user's inbox or sent items.
 */
public class Message {
    private String id;
    private String subject;
    private String body;

    public Message(JSONObject json) {
        id = json.optString("id");
        subject = json.optString("subject");
        body = json.optString("body");
    }
}
