package com.alrino.blinklibrary.api;

import androidx.activity.result.ActivityResultRegistry;

public interface ActivityResultProvider {
    /**
     * Provides the registry used to register activity result callbacks.
     */
    ActivityResultRegistry getActivityResultRegistry();
}
