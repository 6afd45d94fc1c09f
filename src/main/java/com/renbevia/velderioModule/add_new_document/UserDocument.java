/*
 * Reads a document's id, name and status from a JSON object; optString keeps a missing key from
 * throwing.
 */
package com.renbevia.velderioModule.add_new_document;

import org.json.JSONObject;

/**
 * One of the user's documents.
 */
public class UserDocument {
    private String id;
    private String name;
    private String status;

    public UserDocument(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        status = json.optString("status");
    }
}
