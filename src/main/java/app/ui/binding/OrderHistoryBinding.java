/*
 * Binds and inflates an order history screen rooted in a LinearLayout: app bar, info icon,
 * progress bar, order list, Toolbar and two text views. inflate inflates the layout unattached,
 * optionally adds it to the parent, and then calls bind. bind looks up the seven children in a
 * fixed order and throws with the resource name of the first one missing, so a returned binding
 * always has every field set. Unlike some sibling bindings there is no single-argument inflate, so
 * callers always state parent and attach choice.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding layout
 */
public final class OrderHistoryBinding implements ViewBinding {
    /**
     * Root view returned by getRoot as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView infoIcon;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The orders list is only bound; adapter and layout manager setup happen elsewhere.
     */
    @NonNull
    public final RecyclerView ordersList;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TranslatableCompatTextView subtitleView;

    @NonNull
    public final TranslatableCompatTextView titleView;

    private OrderHistoryBinding(@NonNull LinearLayout rootView,
                               @NonNull AppBarLayout appBarLayout, @NonNull ImageView infoIcon,
                               @NonNull ProgressBar progressBar,
                               @NonNull RecyclerView ordersList, @NonNull Toolbar toolbar,
                               @NonNull TranslatableCompatTextView subtitleView,
                               @NonNull TranslatableCompatTextView titleView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.infoIcon = infoIcon;
        this.progressBar = progressBar;
        this.ordersList = ordersList;
        this.toolbar = toolbar;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView is this screen's LinearLayout root. Lookups follow the fields' order,
     * so with both ivInfo and rvOrders missing only R.id.ivInfo is reported.
     */
    @NonNull
    public static OrderHistoryBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.ivInfo;
            ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            // The id progress fills progressBar; field names here do not repeat the ids, so the
            // mapping must be read from these lines.
            id = R.id.progress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rvOrders;
            RecyclerView ordersList = ViewBindings.findChildViewById(rootView, id);
            if (ordersList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TranslatableCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TranslatableCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Reached only when all seven views were found; the LinearLayout cast throws
            // ClassCastException for any other root type.
            return new OrderHistoryBinding((LinearLayout) rootView, appBarLayout, infoIcon,
                    progressBar, ordersList, toolbar, subtitleView, titleView);
        }
        // id was set just before the failing lookup, so the resource name matches the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns this layout's root, not parent, which bind
        // requires. Passing parent still lets the root receive matching layout params.
        View root = inflater.inflate(R.layout.fragment_order_history, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        // bind runs after the optional addView; a missing id throws while the view is already in
        // parent.
        return bind(root);
    }
}
