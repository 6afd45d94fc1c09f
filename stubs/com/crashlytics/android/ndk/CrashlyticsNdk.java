package com.crashlytics.android.ndk;

/**
 * Stand-in for the native-crash kit of Fabric, a crash-reporting service that no registry serves.
 */
public class CrashlyticsNdk {
}
