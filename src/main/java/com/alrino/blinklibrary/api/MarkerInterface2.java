package com.alrino.blinklibrary.api;

/**
 * Declares no members.
 */
public interface MarkerInterface2 {
}
