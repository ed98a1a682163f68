/*
 * Declares an empty interface with no methods, so implementing it adds no behaviour.
 */
package com.alrino.blinklibrary.api;

public interface MarkerInterface {
}
