/*
 * Declares no members, so implementing it adds no methods.
 */
package com.alrino.blinklibrary.api;

public interface SelectableItem {
}
