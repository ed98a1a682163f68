/*
 * Declares a Menu subtype that adds no members of its own.
 */
package com.alrino.blinklibrary.api;

import android.view.Menu;

public interface ExtendedMenu
    extends Menu
{

}
