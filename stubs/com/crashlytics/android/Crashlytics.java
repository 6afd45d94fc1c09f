package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics kit of Fabric, a crash-reporting service that no registry serves.
 */
public class Crashlytics {
}
