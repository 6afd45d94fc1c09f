package com.renbevia.velderioModule.fragments;

/**
 * Only the guard flag that the server's replies reset lives in this code; the screen itself does not.
 */
public class AccountDetailsFragment {
    /** Blocks repeated taps while a request is on its way; a reply sets it back to true. */
    public static boolean sCanSave = true;
}
