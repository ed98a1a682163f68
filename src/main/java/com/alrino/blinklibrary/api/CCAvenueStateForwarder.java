/*
 * Bridges the CCAvenue SDK's custom state callback to whatever listener the manager holds when the
 * state changes.
 */
package com.alrino.blinklibrary.api;

import mumbai.dev.sdkdubai.CustomModel;

/**
 * Passes the CCAvenue SDK's state change on to the manager's listener.
 */
public class CCAvenueStateForwarder implements CustomModel.OnCustomStateListener {

    public final CCAvenueManager manager;
    public final CheckoutFragment fragment;

    public CCAvenueStateForwarder(CCAvenueManager manager, CheckoutFragment fragment) {
        this.manager = manager;
        this.fragment = fragment;
    }

    @Override
    public void stateChanged() {
        // With no listener set, the state change is dropped.
        if (manager.listener != null) manager.listener.stateChanged();
    }
}
