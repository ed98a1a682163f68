/*
 * Holds one shared public array of five fixed integer ids.
 */
package com.alrino.blinklibrary.api;

public final class AttributeIds
{

    public static final int[] ids = new int[] {2130903865, 2130903866, 2130903867, 2130903868, 2130903869};

}
