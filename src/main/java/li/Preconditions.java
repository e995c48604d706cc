/*
 * Static checks that throw on null: NullPointerException with a caller's message or from
 * getClass(), or IllegalStateException naming the class that must be set.
 */
package li;

public abstract class Preconditions {

    /**
     * Returns the reference so the check can be used inside an assignment.
     */
    public static Object checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    // throws NullPointerException when the instance is null
    public static Object requireInstance(Object instance) {
        instance.getClass();
        return instance;
    }

    public static void checkSet(Object instance, Class clazz) {
        if (instance == null) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }
}
