/*
 * Abstract subclass of the androidx FragmentManager adding no members.
 */
package com.alrino.blinklibrary.api;

public abstract class AppFragmentManager extends androidx.fragment.app.FragmentManager {

}
