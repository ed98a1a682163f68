package com.alrino.blinklibrary.api;

/**
 * Keeps the activity result callbacks registered by an owner; ActivityResultProvider hands it out.
 */
public abstract class ActivityResultRegistry {
}
