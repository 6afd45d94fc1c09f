package com.renbevia.velderioModule.activities;

/**
 * Only the guard flag that the server's replies reset lives in this code; the screen itself does not.
 */
public class VerifyAccountActivity {
    /** Blocks repeated taps while a request is on its way; a reply sets it back to true. */
    public static boolean sCanVerify = true;
}
