package com.renbevia.velderioModule.activities;

/**
 * Only the guard flag that the server's replies reset lives in this code; the screen itself does not.
 */
public class RegistrationActivity {
    /** Blocks repeated taps while a request is on its way; a reply sets it back to true. */
    public static boolean sCanRegister = true;
    /** The e-mail of a registration that signs in at once; when set, signing in opens the deposit screen. */
    public static String EMAIL_AUTOLOGIN = "";
}
