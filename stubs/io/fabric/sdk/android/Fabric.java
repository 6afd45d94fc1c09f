package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for Fabric, the SDK of a crash-reporting service that no registry serves. It keeps the
 * kits it is started with and reports nothing.
 */
public class Fabric {
    private static Fabric singleton;
    private final Object[] kits;

    private Fabric(Object[] kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Object... kits) {
        singleton = new Fabric(kits);
        return singleton;
    }
}
