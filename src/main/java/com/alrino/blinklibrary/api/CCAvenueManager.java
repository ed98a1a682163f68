package com.alrino.blinklibrary.api;

/**
 * Holds the screen that waits for the CCAvenue payment's outcome.
 */
public class CCAvenueManager {

    public interface StateListener {
        void stateChanged();
    }

    public static CCAvenueManager instance;
    /**
     * Null when no screen is waiting; a state change is then dropped.
     */
    public StateListener listener;
}
