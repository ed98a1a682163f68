package com.alrino.blinklibrary.api;

/**
 * Has no members; tags a collection that is read-only, so TypeCasts refuses it as a mutable one.
 */
public interface KMappedMarker {
}
