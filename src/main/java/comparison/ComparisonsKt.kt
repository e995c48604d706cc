package comparison

/**
 * Compares two nullable [Comparable] objects using natural ordering.
 *
 * - Returns 0 if both objects are referentially equal (also if both are `null`).
 * - Returns -1 if the first object is `null`.
 * - Returns 1 if the second object is `null`.
 * - Otherwise, returns the result of `a.compareTo(b)`.
 */
public fun <T : Comparable<T>> compareNullsFirst(a: T?, b: T?): Int {
    return when {
        // The identity check runs first, so two nulls compare equal before the null branches are
        // reached.
        a === b -> 0
        a == null -> -1
        b == null -> 1
        else -> a.compareTo(b)
    }
}

/**
 * A comparator that compares objects according to their natural ordering.
 */
public fun <T : Comparable<T>> naturalOrder(): Comparator<T> =
    NaturalOrderComparator as Comparator<T>

/**
 * Creates a comparator for nullable [Comparable] objects with "nulls last" ordering.
 *
 * When comparing two objects, `null` values are considered larger than any non-`null` value.
 * If both objects are `null`, they are considered equal.
 *
 * @return A comparator that places `null` values after non-`null` values.
 */
public fun <T> nullsLast(comparator: Comparator<in T>): Comparator<T?> = Comparator { o1, o2 -> compareNullsLast(comparator, o1, o2) }

/**
 * This is the reverse of compareNullsFirst: null sorts after any value. The wrapped comparator is
 * only called with two non-null values.
 */
private fun <T> compareNullsLast(comparator: Comparator<in T>, o1: T?, o2: T?): Int = when {
    o1 === o2 -> 0
    o1 == null -> 1
    o2 == null -> -1
    else -> comparator.compare(o1, o2)
}
