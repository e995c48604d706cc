/*
 * Binds the target-user picker layout, rooted in a FrameLayout, to its tab row, four text views, a
 * divider and a ViewPager2 for contacts. inflate inflates fragment_target_user_picker without
 * attaching it, attaches it to parent on request and then binds it. bind finds the seven children
 * in order and throws, naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.melaleuca.android.R;

public final class FragmentTargetUserPickerBinding implements ViewBinding {
    private final FrameLayout rootView;

    @androidx.annotation.NonNull
    public final LinearLayout tabsLayout;

    @androidx.annotation.NonNull
    public final TextView cancelText;

    @androidx.annotation.NonNull
    public final TextView contactTypeText;

    @androidx.annotation.NonNull
    public final TextView titleText;

    @androidx.annotation.NonNull
    public final TextView userTypeText;

    @androidx.annotation.NonNull
    public final View dividerView;

    @androidx.annotation.NonNull
    public final ViewPager2 contactsPager;


    private FragmentTargetUserPickerBinding(@androidx.annotation.NonNull FrameLayout rootView,
            @androidx.annotation.NonNull LinearLayout tabsLayout,
            @androidx.annotation.NonNull TextView cancelText,
            @androidx.annotation.NonNull TextView contactTypeText,
            @androidx.annotation.NonNull TextView titleText,
            @androidx.annotation.NonNull TextView userTypeText,
            @androidx.annotation.NonNull View dividerView,
            @androidx.annotation.NonNull ViewPager2 contactsPager) {
        this.rootView = rootView;
        this.tabsLayout = tabsLayout;
        this.cancelText = cancelText;
        this.contactTypeText = contactTypeText;
        this.titleText = titleText;
        this.userTypeText = userTypeText;
        this.dividerView = dividerView;
        this.contactsPager = contactsPager;
    }

    @androidx.annotation.NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentTargetUserPickerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout root, not parent; bind later casts
        // it to FrameLayout.
        android.view.View root = inflater.inflate(R.layout.fragment_target_user_picker, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentTargetUserPickerBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId: {
            id = R.id.llTabs;
            LinearLayout tabsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabsLayout == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.tvContactType;
            TextView contactTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contactTypeText == null) {
                break missingId;
            }

            // tvTitle and vDivider are ids also used by the share-sheet dialog binding. Each
            // binding searches only under its own root, so the shared names do not clash.
            id = R.id.tvTitle;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvUserType;
            TextView userTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (userTypeText == null) {
                break missingId;
            }

            id = R.id.vDivider;
            // Left as View with no cast, so any view class carrying vDivider is accepted.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.vpContacts;
            // The contacts pager must be a ViewPager2 in the layout, or this cast fails with
            // ClassCastException.
            ViewPager2 contactsPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (contactsPager == null) {
                break missingId;
            }

            return new FragmentTargetUserPickerBinding((FrameLayout) rootView, tabsLayout, cancelText,
                    contactTypeText, titleText, userTypeText, dividerView, contactsPager);
        }
        // id still holds the value set just before the failed lookup, for example vpContacts when
        // every other child was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
