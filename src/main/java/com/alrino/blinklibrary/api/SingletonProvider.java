package com.alrino.blinklibrary.api;

import java.util.Objects;

import javax.inject.Provider;

/**
 * A thread-safe {@link Provider} that caches the value from a delegate provider
 * as a singleton.
 */
public final class SingletonProvider<T> implements Provider<T> {
    /**
     * Sentinel for "no value yet", distinct from null so a provider that returns null is still
     * cached and never invoked again.
     */
    public static final Object uninitialized = new Object();

    /**
     * Cached value returned from {@link #factory} or {@link #uninitialized} if it has not yet been
     * initialized.
     */
    public volatile Object value = uninitialized;

    /**
     * Factory used to provide values or {@code null} if value has already been retrieved.
     * After {@link #value} is set, this value is set to {@code null}.
     */
    public volatile Provider<T> factory;

    /**
     * The factory is held only until the first successful get(), then cleared so it can be
     * collected.
     */
    public SingletonProvider(Provider<T> factory) {
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
        Objects.requireNonNull(delegate);

        // Wrapping an existing SingletonProvider would add a second lock and cache for no gain, so
        // it is returned as is.
        if (!(delegate instanceof SingletonProvider)) {
            return new SingletonProvider<>(delegate);
        }

        Provider<T> self = (Provider<T>) delegate;
        return self;
    }

    /**
     * Throws if {@code original} was previously set and is not the same as {@code remembered}.
     */
    public static Object assertSameValue(Object original, Object remembered) {
        // Catches a factory that re-entered get() on this same provider and stored a different
        // value before the outer call finished.
        if (original != uninitialized && original != remembered) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively" +
                            " returning different results: " + original + " & " + remembered + ". This is likely due" +
                            " to a circular dependency.");
        }
        return remembered;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // A DCL is required to ensure that the factory we use has only been invoked once.
        Object result = value;
        if (result == uninitialized) {
            synchronized (this) {
                result = value;
                if (result == uninitialized) {
                    // Runs under the lock, so concurrent callers wait here and the factory runs
                    // once unless it recurses on this thread.
                    result = factory.get();
                    assertSameValue(value, result);
                    value = result;
                    // Must follow the write to value: a reader that sees value set never needs the
                    // factory.
                    factory = null;
                }
            }
        }
        return (T) result;
    }
}
