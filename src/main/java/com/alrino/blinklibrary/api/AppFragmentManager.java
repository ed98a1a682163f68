package com.alrino.blinklibrary.api;

/**
 * Adds no members of its own to FragmentManager.
 */
public class AppFragmentManager extends androidx.fragment.app.FragmentManager {

}
