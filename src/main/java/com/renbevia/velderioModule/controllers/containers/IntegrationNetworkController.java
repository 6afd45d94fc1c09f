package com.renbevia.velderioModule.controllers.containers;

import com.renbevia.velderioModule.controllers.NetworkController;

/**
 * Requests of an operator's integration, sent over the app's one connection to the backend.
 */
public class IntegrationNetworkController {
    private static final IntegrationNetworkController integrationNetworkController = new IntegrationNetworkController();

    public static IntegrationNetworkController getNetworkController() {
        return integrationNetworkController;
    }

    /** Restores a login from its tokens; rid is the case that reads the reply. */
    public void restoreLogin(String jweToken, String authToken, String userId, int rid) {
        NetworkController.getNetworkController().send("restore_login", rid, "jwe_token", jweToken, "auth_token", authToken, "user_id", userId);
    }
}
