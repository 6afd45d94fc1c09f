package com.crashlytics.android.answers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Answers, the analytics kit of Fabric, which no registry serves. It records the
 * events it is given and sends them nowhere.
 */
public class Answers {
    private static final Answers answers = new Answers();
    private final List<CustomEvent> events = new CopyOnWriteArrayList<>();

    public static Answers getInstance() {
        return answers;
    }

    public void logCustom(CustomEvent event) {
        events.add(event);
    }

    public List<CustomEvent> getEvents() {
        return events;
    }
}
