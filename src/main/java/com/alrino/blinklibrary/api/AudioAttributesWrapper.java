/*
 * Wraps an AudioAttributes together with a legacy stream type. Equality, hash code and text form
 * use only the AudioAttributes, so two wrappers that differ only in legacyStreamType are equal.
 */
package com.alrino.blinklibrary.api;

import android.annotation.TargetApi;
import android.media.AudioAttributes;

@TargetApi(21)
public class AudioAttributesWrapper implements AudioAttributesImpl {
    public AudioAttributes audioAttributes;

    public int legacyStreamType = -1;

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AudioAttributesWrapper)) {
            return false;
        }
        // Throws NullPointerException if this wrapper's audioAttributes is null, as hashCode does.
        return this.audioAttributes.equals(((AudioAttributesWrapper) obj).audioAttributes);
    }

    @Override
    public int hashCode() {
        return this.audioAttributes.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("AudioAttributesCompat: audioattributes=").append(this.audioAttributes).toString();
    }
}
