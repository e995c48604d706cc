/*
 * Binds layout dialog_presenter_picker to typed references. inflateAndAttach inflates the layout,
 * optionally attaches the root, and passes it to bind, which finds nine ids beneath the root and
 * null-checks and casts each one. The view under loadingState is an included layout, so it is
 * handed to ContactsLoadingBinding.bind and the field holds that nested binding rather than a
 * view. The first missing id ends the lookup with a NullPointerException naming it, and getRoot
 * returns the LinearLayout passed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenSearchView;

public final class PresenterPickerBinding implements ViewBinding {
    public final @NonNull LinearLayout llNothingFound;

    public final @NonNull LinearLayout llStartSearch;

    /**
     * A nested binding, not a view. Its root is the view found under R.id.loadingState.
     */
    public final @NonNull ContactsLoadingBinding loadingState;

    public final @NonNull RecyclerView rvPresenters;

    public final @NonNull TorveFenSearchView searchView;

    private final @NonNull LinearLayout rootView;

    public final @NonNull MaterialToolbar toolbar;

    public final @NonNull TextView tvNoResults;

    public final @NonNull TextView tvSearchMessage;

    public final @NonNull TextView tvStartSearch;

    private PresenterPickerBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llNothingFound, @NonNull LinearLayout llStartSearch,
            @NonNull ContactsLoadingBinding loadingState, @NonNull RecyclerView rvPresenters,
            @NonNull TorveFenSearchView searchView, @NonNull MaterialToolbar toolbar,
            @NonNull TextView tvNoResults, @NonNull TextView tvSearchMessage,
            @NonNull TextView tvStartSearch) {
        this.rootView = rootView;
        this.llNothingFound = llNothingFound;
        this.llStartSearch = llStartSearch;
        this.loadingState = loadingState;
        this.rvPresenters = rvPresenters;
        this.searchView = searchView;
        this.toolbar = toolbar;
        this.tvNoResults = tvNoResults;
        this.tvSearchMessage = tvSearchMessage;
        this.tvStartSearch = tvStartSearch;
    }

    /**
     * The ids are checked in alphabetical order of their names, which fixes which one is reported
     * when several are absent. A view of the wrong class under any id throws ClassCastException
     * instead.
     */
    public static PresenterPickerBinding bind(@NonNull View view) {
        int id;
        missingId: {
            LinearLayout llNothingFound = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llNothingFound);
            if (llNothingFound == null) {
                id = R.id.llNothingFound;
            } else {
                LinearLayout llStartSearch = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llStartSearch);
                if (llStartSearch == null) {
                    id = R.id.llStartSearch;
                } else {
                    View loadingStateView = ViewBindings.findChildViewById(view, R.id.loadingState);
                    if (loadingStateView == null) {
                        id = R.id.loadingState;
                    } else {
                        // The nested bind runs as soon as the include root is found, before
                        // rvPresenters is checked. Any exception from ContactsLoadingBinding.bind
                        // therefore surfaces ahead of a missing rvPresenters or a later id.
                        ContactsLoadingBinding loadingState = ContactsLoadingBinding.bind(loadingStateView);
                        RecyclerView rvPresenters = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvPresenters);
                        if (rvPresenters == null) {
                            id = R.id.rvPresenters;
                        } else {
                            TorveFenSearchView searchView = (TorveFenSearchView) ViewBindings.findChildViewById(view, R.id.searchView);
                            if (searchView == null) {
                                id = R.id.searchView;
                            } else {
                                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                if (toolbar == null) {
                                    id = R.id.toolbar;
                                } else {
                                    TextView tvNoResults = (TextView) ViewBindings.findChildViewById(view, R.id.tvNoResults);
                                    if (tvNoResults == null) {
                                        id = R.id.tvNoResults;
                                    } else {
                                        TextView tvSearchMessage = (TextView) ViewBindings.findChildViewById(view, R.id.tvSearchMessage);
                                        if (tvSearchMessage == null) {
                                            id = R.id.tvSearchMessage;
                                        } else {
                                            TextView tvStartSearch = (TextView) ViewBindings.findChildViewById(view, R.id.tvStartSearch);
                                            if (tvStartSearch == null) {
                                                id = R.id.tvStartSearch;
                                            } else {
                                                return new PresenterPickerBinding((LinearLayout) view, llNothingFound, llStartSearch, loadingState, rvPresenters, searchView, toolbar, tvNoResults, tvSearchMessage, tvStartSearch);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Leaves the labelled block so the throw below runs. Control gets here only after some
            // branch has set id, because the complete path returns.
            break missingId;
        }
        String missingId2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @NonNull
    public static PresenterPickerBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Inflated with attachToRoot false, so attach alone decides whether addView runs. parent
        // must be non-null when attach is true.
        View root = inflater.inflate(R.layout.dialog_presenter_picker, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
