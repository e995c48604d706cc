/*
 * Holds the screen state for a category breakdown widget: the profile, the widget and a working
 * copy of its category attributes. loadExtras fills all three from a Bundle and must run before
 * toggleCategoryHighlight. That method rewrites only the attribute list and leaves the widget's
 * own attributes untouched.
 */
package app.viewmodel

import app.base.BaseViewModel
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.widget.model.CategoryWidgetAttribute
import com.evrinex.core.widget.model.Widget
import com.evrinex.data.profile.CurrentProfileManager

class CategoryBreakdownViewModel(
    private val currentProfileManager: CurrentProfileManager
) : BaseViewModel() {

    private val _profile = MutableLiveData<Profile?>()

    private val _widget = MutableLiveData<Widget.CategoryBreakdownWidget?>()

    private val _attributes = MutableLiveData<List<CategoryWidgetAttribute>>()

    val widget: LiveData<Widget.CategoryBreakdownWidget?> get() = _widget

    val profile: LiveData<Profile?> get() = _profile

    val attributes: LiveData<List<CategoryWidgetAttribute>> get() = _attributes

    /**
     * The profile falls back to the current user when the Bundle or its profile extra is missing.
     * The widget and attributes change only when a widget extra is found; otherwise they keep
     * their earlier values.
     */
    fun loadExtras(extras: Bundle?) {
        if (extras != null) {
            _profile.value = extras.getParcelableCompat<Profile>("profile_extra")
                ?: currentProfileManager.getCurrentUser()
        } else {
            _profile.value = currentProfileManager.getCurrentUser()
        }

        if (extras != null) {
            val widgetExtra =
                extras.getParcelableCompat<Widget.CategoryBreakdownWidget>("widget_extra")
            if (widgetExtra != null) {
                _widget.value = widgetExtra
                // Copies each attribute so that later highlight toggles don't change the widget's
                // own list.
                _attributes.value = widgetExtra.data.attributes.map { it.copy() }
            }
        }
    }

    /**
     * Keeps at most one attribute highlighted. With A highlighted, toggling A turns everything
     * off, and toggling B then highlights only B. It works on fresh copies, so the list already
     * emitted is not changed in place.
     */
    fun toggleCategoryHighlight(attribute: CategoryWidgetAttribute) {
        if (_widget.value?.data?.allIsZero == true) return
        val current = _attributes.value ?: emptyList()
        val mutable = current.map { it.copy() }
        mutable.forEach { attr ->
            if (attr.category == attribute.category) {
                attr.isHighlighted = !attr.isHighlighted
            } else {
                attr.isHighlighted = false
            }
        }
        _attributes.value = mutable
    }
}

// Reads a parcelable extra with the typed API on Android 13 and newer.
private inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable<Parcelable>(key) as? T
    }
