/*
 * Holds two values of any types, compared by value: two pairs are equal when both fields are
 * equal, and null fields are allowed.
 */
package com.alrino.blinklibrary.api;

import java.util.Objects;

public class Pair<F, S> {

    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if(!(other instanceof Pair)) {
            return false;
        } else {
            Pair pair = (Pair)other;
            return Objects.equals(pair.first, this.first) && Objects.equals(pair.second, this.second);
        }
    }

    @Override
    public int hashCode() {
        // XOR of the field hashes, with 0 for null, so equal pairs hash alike, and Pair(a, b) and
        // Pair(b, a) do as well.
        return (this.first == null?0:this.first.hashCode()) ^ (this.second == null?0:this.second.hashCode());
    }

    @Override
    public String toString() {
        // Pair("x", null) prints as Pair{x null}.
        return new StringBuilder("Pair{").append(String.valueOf(this.first)).append(" ").append(String.valueOf(this.second)).append("}").toString();
    }
}
