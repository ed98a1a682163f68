/*
 * Declares an abstract base class with no members.
 */
package com.alrino.blinklibrary.api;

public abstract class ViewPropertyBase {

}
