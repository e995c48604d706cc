package app.deeplink

import androidx.appcompat.app.b_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.a0_2
import androidx.lifecycle.c0_2

fun <T> a0_2<T>.observeNonNull(
    activity: b_2,
    observer: (T) -> Unit
) {
    // Null values are dropped here, so the observer runs only for non-null emissions.
    g(activity) { t -> t?.let(observer) }
}

fun <T> a0_2<T>.observeNonNullFragment(
    fragment: Fragment,
    observer: (T) -> Unit
) {
    // Bound to the view lifecycle rather than the fragment, so observation stops when the view is
    // destroyed even if the fragment lives on.
    g(fragment.viewLifecycleOwner) { t -> t?.let(observer) }
}

fun <T> LiveEvent<T>.observe(
    activity: b_2,
    observer: (T?) -> Unit
) {
    // Unlike observeNonNull, null values are passed through to the observer.
    g(activity) { t -> observer(t) }
}

fun <T> LiveEvent<T>.observeFragment(
    fragment: Fragment,
    observer: (T?) -> Unit
) {
    g(fragment.viewLifecycleOwner) { t -> observer(t) }
}

// Pushes the current value again so observers are notified once more
fun <T> c0_2<T>.reemit() {
    k(e())
}
