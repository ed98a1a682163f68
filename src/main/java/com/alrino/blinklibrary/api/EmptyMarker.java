/*
 * Declares a class with no fields or methods, so its instances carry no state.
 */
package com.alrino.blinklibrary.api;

public class EmptyMarker {
}
