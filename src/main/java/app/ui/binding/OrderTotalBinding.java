/*
 * Binds an order summary block rooted at a ConstraintLayout. It holds a MaterialButton, two
 * divider views, an icon, number and status texts, and three included title/value rows. bind looks
 * up each child by id in turn, wraps each row in its own ItemTitleValueBinding, and throws a
 * NullPointerException naming the first missing id. Several field names differ from their layout
 * ids, so map them through bind rather than by name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melaleuca.android.R;

public final class OrderTotalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Its layout id is btnOrderTotal.
     */
    @NonNull
    public final MaterialButton orderTotalButton;

    /**
     * Kept as a plain View. Its id is divider1, and secondDivider's is divider2.
     */
    @NonNull
    public final View firstDivider;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final ImageView orderIcon;

    @NonNull
    public final TextView orderNumber;

    @NonNull
    public final TextView orderStatus;

    /**
     * memberSavings, orderDate and points share the ItemTitleValueBinding type but each wraps a
     * different included view, with ids view_member_savings, view_order_date and view_points.
     * Changing one row's views does not touch the others.
     */
    @NonNull
    public final ItemTitleValueBinding memberSavings;

    @NonNull
    public final ItemTitleValueBinding orderDate;

    @NonNull
    public final ItemTitleValueBinding points;

    private OrderTotalBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton orderTotalButton,
            @NonNull View firstDivider,
            @NonNull View secondDivider,
            @NonNull ImageView orderIcon,
            @NonNull TextView orderNumber,
            @NonNull TextView orderStatus,
            @NonNull ItemTitleValueBinding memberSavings,
            @NonNull ItemTitleValueBinding orderDate,
            @NonNull ItemTitleValueBinding points
    ) {
        this.rootView = rootView;
        this.orderTotalButton = orderTotalButton;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.orderIcon = orderIcon;
        this.orderNumber = orderNumber;
        this.orderStatus = orderStatus;
        this.memberSavings = memberSavings;
        this.orderDate = orderDate;
        this.points = points;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderTotalBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this labeled block with id still set to the id that failed.
        // The throw after the block names that view, so the first missing one in this order is the
        // one reported.
        missingId:
        {
            id = R.id.btnOrderTotal;
            MaterialButton orderTotalButton = ViewBindings.findChildViewById(rootView, id);
            if (orderTotalButton == null) {
                break missingId;
            }

            id = R.id.divider1;
            View firstDivider = ViewBindings.findChildViewById(rootView, id);
            if (firstDivider == null) {
                break missingId;
            }

            id = R.id.divider2;
            View secondDivider = ViewBindings.findChildViewById(rootView, id);
            if (secondDivider == null) {
                break missingId;
            }

            id = R.id.ivOrderIcon;
            ImageView orderIcon = ViewBindings.findChildViewById(rootView, id);
            if (orderIcon == null) {
                break missingId;
            }

            // The field is orderNumber, but the layout id is tvNumber, not tvOrderNumber.
            id = R.id.tvNumber;
            TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
            if (orderNumber == null) {
                break missingId;
            }

            id = R.id.tvOrderStatus;
            TextView orderStatus = ViewBindings.findChildViewById(rootView, id);
            if (orderStatus == null) {
                break missingId;
            }

            id = R.id.view_member_savings;
            // Each included row is fetched as a plain View, null-checked, then bound. The row's
            // bind runs before the next lookup, so an exception from it stops the remaining ids
            // from being checked.
            View memberSavingsView = ViewBindings.findChildViewById(rootView, id);
            if (memberSavingsView == null) {
                break missingId;
            }
            ItemTitleValueBinding memberSavings = ItemTitleValueBinding.bind(memberSavingsView);

            id = R.id.view_order_date;
            View orderDateView = ViewBindings.findChildViewById(rootView, id);
            if (orderDateView == null) {
                break missingId;
            }
            ItemTitleValueBinding orderDate = ItemTitleValueBinding.bind(orderDateView);

            id = R.id.view_points;
            View pointsView = ViewBindings.findChildViewById(rootView, id);
            if (pointsView == null) {
                break missingId;
            }
            ItemTitleValueBinding points = ItemTitleValueBinding.bind(pointsView);

            // Reached only when all nine children and rows are present. The cast requires the root
            // to be a ConstraintLayout.
            return new OrderTotalBinding(
                    (ConstraintLayout) rootView,
                    orderTotalButton,
                    firstDivider,
                    secondDivider,
                    orderIcon,
                    orderNumber,
                    orderStatus,
                    memberSavings,
                    orderDate,
                    points);
        }
        // getResourceName gives the failing id as a package:type/entry string for the message. It
        // throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
