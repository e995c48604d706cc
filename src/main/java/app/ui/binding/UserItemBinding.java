/*
 * Binds a user row in a LinearLayout root: a circular avatar, a check box container with its icon,
 * and the user name. bind finds the four views by id, throws on the first absent one, and stores
 * them with the cast root through a private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melaleuca.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Привязка view элемента пользователя: аватар, чекбокс и имя.
 */
public final class UserItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final CircleImageView avatar;
    /**
     * check_box and check_box_icon are the same ids CreateDiscussionStep1Binding binds as checkBox
     * and checkBoxIcon. Each lookup is confined to the view passed to bind.
     */
    @NonNull
    public final RelativeLayout checkBox;
    @NonNull
    public final ImageView checkBoxIcon;
    @NonNull
    public final TextView userName;

    private UserItemBinding(@NonNull LinearLayout root,
                            @NonNull CircleImageView avatar,
                            @NonNull RelativeLayout checkBox,
                            @NonNull ImageView checkBoxIcon,
                            @NonNull TextView userName) {
        this.root = root;
        this.avatar = avatar;
        this.checkBox = checkBox;
        this.checkBoxIcon = checkBoxIcon;
        this.userName = userName;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static UserItemBinding bind(@NonNull View view) {
        // avatar must be a CircleImageView. The result is cast on assignment, so another ImageView
        // type at this id throws ClassCastException rather than returning null.
        CircleImageView avatar = ViewBindings.findChildViewById(view, R.id.avatar);
        if (avatar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.avatar));
        }
        RelativeLayout checkBox = ViewBindings.findChildViewById(view, R.id.check_box);
        if (checkBox == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.check_box));
        }
        ImageView checkBoxIcon = ViewBindings.findChildViewById(view, R.id.check_box_icon);
        if (checkBoxIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.check_box_icon));
        }
        TextView userName = ViewBindings.findChildViewById(view, R.id.user_name);
        if (userName == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.user_name));
        }
        // The cast requires a LinearLayout root. The id checks above run first, so a missing id is
        // reported before a wrong root type.
        return new UserItemBinding((LinearLayout) view, avatar, checkBox, checkBoxIcon, userName);
    }
}
