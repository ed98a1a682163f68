/*
 * Empty abstract base class that declares no members for subclasses to provide.
 */
package com.alrino.blinklibrary.api;

public abstract class ApiBase {
}
