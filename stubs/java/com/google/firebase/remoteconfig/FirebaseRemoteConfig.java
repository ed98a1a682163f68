// Stand-in for Firebase Remote Config (an outside service): no values are fetched; each key reads
// the default the app set for it, or "" when it has none.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, Object> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized String getString(String key) {
        Object value = defaults.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public synchronized void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings are kept but never read; Firebase's fetches follow them.
        this.settings = settings;
    }

    public synchronized void setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        this.defaults.putAll(defaults);
    }
}
