package com.renbevia.velderioModule.entities.document;

import org.json.JSONObject;

/**
 * A document the user uploaded.
 */
public class DocumetDto {
    private String id;
    private String name;
    private String status;

    public DocumetDto(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        status = json.optString("status");
    }

    public String getStatus() {
        return status;
    }
}
