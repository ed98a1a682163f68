/*
 * Declares one method that hands out an ActivityResultRegistry to callers.
 */
package com.alrino.blinklibrary.api;

public interface ActivityResultProvider {
    ActivityResultRegistry getActivityResultRegistry();
}
