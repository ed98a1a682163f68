/*
 * A single-method interface through which callers get a piece of text on demand.
 */
package com.alrino.blinklibrary.api;

public interface CharSequenceSupplier {

  CharSequence getText();

}
