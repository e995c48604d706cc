/*
 * Holds typed references to the child views of a date range picker layout under a LinearLayout
 * root, including the picker view and its header labels. bind resolves each child by id in a fixed
 * order and stops at the first one missing. Because the constructor is private, bind is the only
 * way to build an instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.view.ui.daterangepicker.DateRangePickerView;

public final class DateRangePickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DateRangePickerView dateRangePicker;

    @NonNull
    public final TextView textBack;

    @NonNull
    public final TextView textDone;

    @NonNull
    public final TextView textTitle;

    /**
     * Typed only as View, so a view of any class with this id is accepted.
     */
    @NonNull
    public final View divider;

    private DateRangePickerBinding(
            @NonNull LinearLayout rootView,
            @NonNull DateRangePickerView dateRangePicker,
            @NonNull TextView textBack,
            @NonNull TextView textDone,
            @NonNull TextView textTitle,
            @NonNull View divider) {
        this.rootView = rootView;
        this.dateRangePicker = dateRangePicker;
        this.textBack = textBack;
        this.textDone = textDone;
        this.textTitle = textTitle;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateRangePickerBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, when a lookup returns null, it still names the
        // view that failed; for example, if tvBack is absent, the picker was already found and the
        // exception reports tvBack.
        int id = R.id.dateRangePickerView;
        missingId: {
            DateRangePickerView dateRangePicker = ViewBindings.findChildViewById(rootView, id);
            if (dateRangePicker == null) {
                break missingId;
            }

            id = R.id.tvBack;
            TextView textBack = ViewBindings.findChildViewById(rootView, id);
            if (textBack == null) {
                break missingId;
            }

            id = R.id.tvDone;
            TextView textDone = ViewBindings.findChildViewById(rootView, id);
            if (textDone == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.vDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root is cast only after all five lookups pass, so a wrong root type shows up as
            // ClassCastException rather than as a missing-view error.
            return new DateRangePickerBinding((LinearLayout) rootView, dateRangePicker, textBack,
                    textDone, textTitle, divider);
        }
        // A required child view is missing; id holds its resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
