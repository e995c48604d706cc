/*
 * Extension helpers that attach LiveData observers to an activity or to a fragment's view
 * lifecycle, plus a way to push the current value again. The observeNonNull variants drop null
 * values, while the SingleLiveEvent and observeFragment variants pass nulls to the callback.
 */
package app.deeplink

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

fun <T> LiveData<T>.observeNonNull(
    activity: AppCompatActivity,
    observer: (T) -> Unit
) {
    observe(activity) { t -> t?.let(observer) }
}

fun <T> LiveData<T>.observeNonNullFragment(
    fragment: Fragment,
    observer: (T) -> Unit
) {
    // The observer is removed when the fragment's view is destroyed; viewLifecycleOwner can only
    // be read while that view exists.
    observe(fragment.viewLifecycleOwner) { t -> t?.let(observer) }
}

fun <T> SingleLiveEvent<T>.observe(
    activity: AppCompatActivity,
    observer: (T?) -> Unit
) {
    observe(activity) { t -> observer(t) }
}

fun <T> SingleLiveEvent<T>.observeFragment(
    fragment: Fragment,
    observer: (T?) -> Unit
) {
    observe(fragment.viewLifecycleOwner) { t -> observer(t) }
}

// Pushes the current value again so observers are notified once more
fun <T> MutableLiveData<T>.reemit() {
    // setValue must run on the main thread and dispatches even when the value is unchanged.
    setValue(getValue())
}

// Plain-call forms: observeNonNull(liveData, owner) { } reads as liveData.observeNonNull(owner) { }.

@JvmName("observeNonNullOf")
fun <T> observeNonNull(liveData: LiveData<T>, activity: AppCompatActivity, observer: (T) -> Unit) =
    liveData.observeNonNull(activity, observer)

/**
 * JvmName avoids a clash with the extension of the same name, which compiles to a static method
 * with identical parameter types.
 */
@JvmName("observeNonNullFragmentOf")
fun <T> observeNonNullFragment(liveData: LiveData<T>, owner: Fragment, observer: (T) -> Unit) =
    liveData.observeNonNullFragment(owner, observer)

@JvmName("observeFragmentOf")
fun <T> observeFragment(liveData: LiveData<T>, owner: Fragment, observer: (T?) -> Unit) {
    liveData.observe(owner.viewLifecycleOwner) { t -> observer(t) }
}
