package com.alrino.blinklibrary.api;

/**
 * Has no members; implemented by the holders of one form of audio attributes.
 */
public interface AudioAttributesImpl {
}
