package com.renbevia.velderioModule.controllers;

/**
 * Opens a game's screen once its data has arrived; that screen is not in this code.
 */
public class VelderioController {
    private static final VelderioController instance = new VelderioController();
    /** Set by a screen that waits to open a game; nothing in this code sets it. */
    public static boolean changeSpinnerForGame = false;

    public static VelderioController getInstance() {
        return instance;
    }

    public void goToGame() {
    }
}
