package com.renbevia.velderioModule.utils;

public class DialogUtils {
    /** True while a dialog that ViewController opened is on screen. */
    public static boolean isDialogOpen = false;
}
