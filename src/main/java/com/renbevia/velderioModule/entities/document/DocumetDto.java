package com.renbevia.velderioModule.entities.document;

import com.renbevia.velderioModule.add_new_document.UserDocument;

import org.json.JSONObject;

/**
 * The document the user has just uploaded.
 */
public class DocumetDto extends UserDocument {
    public DocumetDto(JSONObject json) {
        super(json);
    }
}
