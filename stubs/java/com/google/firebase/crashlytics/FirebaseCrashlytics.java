// Stand-in for Firebase Crashlytics (not served): keeps the custom keys in memory; nothing is sent.
package com.google.firebase.crashlytics;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;
    private final Map<String, String> keys = new HashMap<>();

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void setCustomKey(String key, String value) {
        keys.put(key, value);
    }
}
