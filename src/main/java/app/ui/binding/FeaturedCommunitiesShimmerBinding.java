/*
 * Binds a shimmer placeholder layout whose root is a ShimmerFrameLayout, holding a header view and
 * two nested group-item bindings. bind finds each included child by id and checks it for null
 * before handing it to GroupItemBinding.bind. It throws with the resource name of the first id it
 * cannot find.
 */
package app.ui.binding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melaleuca.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeaturedCommunitiesShimmerBinding implements ViewBinding {
    private final ShimmerFrameLayout rootView;

    @androidx.annotation.NonNull
    public final View headerView;

    @androidx.annotation.NonNull
    public final GroupItemBinding firstCommunity;

    @androidx.annotation.NonNull
    public final GroupItemBinding secondCommunity;


    private FeaturedCommunitiesShimmerBinding(@androidx.annotation.NonNull ShimmerFrameLayout rootView,
            @androidx.annotation.NonNull View headerView,
            @androidx.annotation.NonNull GroupItemBinding firstCommunity,
            @androidx.annotation.NonNull GroupItemBinding secondCommunity) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.firstCommunity = firstCommunity;
        this.secondCommunity = secondCommunity;
    }

    @androidx.annotation.NonNull
    @Override
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FeaturedCommunitiesShimmerBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        missingId: {
            id = R.id.shimmer_view_header;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            // The view found here is the root of an included group item; its own children are
            // resolved by GroupItemBinding.bind, and nothing here catches what that call throws.
            id = R.id.view_featured_community_1;
            View view_featured_community_1 = ViewBindings.findChildViewById(rootView, id);
            if (view_featured_community_1 == null) {
                break missingId;
            }
            // Called only after the null check, so GroupItemBinding.bind never receives null from
            // this method.
            GroupItemBinding firstCommunity = GroupItemBinding.bind(view_featured_community_1);

            id = R.id.view_featured_community_2;
            View view_featured_community_2 = ViewBindings.findChildViewById(rootView, id);
            if (view_featured_community_2 == null) {
                break missingId;
            }
            GroupItemBinding secondCommunity = GroupItemBinding.bind(view_featured_community_2);

            // The cast to ShimmerFrameLayout runs last, after the header and both nested bindings
            // were built.
            return new FeaturedCommunitiesShimmerBinding((ShimmerFrameLayout) rootView, headerView,
                    firstCommunity, secondCommunity);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
