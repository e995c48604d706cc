/*
 * Wraps a Provider so that, once a value is stored, get() returns that cached value and never
 * calls the delegate again. provider() rejects null and returns an existing LazyScopedProvider
 * unchanged, which prevents double wrapping. Both fields are volatile, so the read outside the
 * lock sees a value that is fully stored. If the delegate calls back into this provider and a
 * value gets stored during that nested call, checkReentry accepts the outer result only when it is
 * the same object.
 */
package li;

import javax.inject.Provider;

public final class LazyScopedProvider implements Provider {
    /**
     * A private sentinel that no delegate can return, so a null result is also cached and is not
     * recomputed.
     */
    private static final Object UNINITIALIZED = new Object();
    private volatile Provider delegate;
    private volatile Object instance = UNINITIALIZED;

    private LazyScopedProvider(Provider delegate) {
        this.delegate = delegate;
    }

    public static Provider provider(Provider provider) {
        Preconditions.requireInstance(provider);
        if (provider instanceof LazyScopedProvider) {
            return provider;
        }
        return new LazyScopedProvider(provider);
    }

    /**
     * Example: a nested call stored A and the outer call then got B, so this throws; if both got
     * A, A is kept.
     */
    public static Object checkReentry(Object instance, Object next) {
        if (instance == UNINITIALIZED || instance == next) {
            return next;
        }
        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + instance + " & " + next + ". This is likely due to a circular dependency.");
    }

    // double-checked locking: the delegate is called once, then released
    @Override // javax.inject.Provider
    public Object get() {
        // Fast path: one volatile read, with no lock once a value is stored.
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (result == uninitialized) {
            synchronized (this) {
                result = this.instance;
                if (result == uninitialized) {
                    result = this.delegate.get();
                    this.instance = checkReentry(this.instance, result);
                    // Releases the delegate so it can be garbage-collected; it is never used again
                    // because instance no longer holds the sentinel.
                    this.delegate = null;
                }
            }
        }
        return result;
    }
}
