/*
 * Binds a ConstraintLayout root to two buttons, a cover image and a translatable message text, all
 * required. bind checks btn_back, btn_back_to_home, iv_cover and tv_unavailable_msg in that order
 * and leaves the labeled block on the first one absent. It then throws a NullPointerException with
 * that ID's resource name. Only when all four exist does it cast the root and construct the
 * binding, whose public final fields then give direct access to each view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melaleuca.android.R;
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView;
import com.evrinex.evrinex.core.common.customs.views.TranslatableMaterialButton;

public final class UnavailableBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as MaterialButton, while btnBackToHome uses the translatable button type. A plain
     * MaterialButton under btn_back_to_home would make that assignment throw ClassCastException.
     */
    @NonNull
    public final MaterialButton btnBack;

    @NonNull
    public final TranslatableMaterialButton btnBackToHome;

    @NonNull
    public final ImageView ivCover;

    /**
     * Looked up last, so it is only searched once both buttons and the cover image have been
     * found.
     */
    @NonNull
    public final TranslatableCompatTextView tvUnavailableMsg;

    private UnavailableBinding(@NonNull ConstraintLayout rootView,
                               @NonNull MaterialButton btnBack,
                               @NonNull TranslatableMaterialButton btnBackToHome,
                               @NonNull ImageView ivCover,
                               @NonNull TranslatableCompatTextView tvUnavailableMsg) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnBackToHome = btnBackToHome;
        this.ivCover = ivCover;
        this.tvUnavailableMsg = tvUnavailableMsg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UnavailableBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.btn_back;
            MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack != null) {
                id = R.id.btn_back_to_home;
                // A null here means btn_back was found but btn_back_to_home was not, and the error
                // will name btn_back_to_home.
                TranslatableMaterialButton btnBackToHome = ViewBindings.findChildViewById(rootView, id);
                if (btnBackToHome != null) {
                    id = R.id.iv_cover;
                    ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
                    if (ivCover != null) {
                        id = R.id.tv_unavailable_msg;
                        TranslatableCompatTextView tvUnavailableMsg = ViewBindings.findChildViewById(rootView, id);
                        if (tvUnavailableMsg != null) {
                            // The constructor runs only on this path, so every instance holds four
                            // non-null children and a root that passed the cast.
                            return new UnavailableBinding((ConstraintLayout) rootView, btnBack, btnBackToHome, ivCover, tvUnavailableMsg);
                        }
                    }
                }
            }
            break missingId;
        }
        // Worked case: if only tv_unavailable_msg is missing, the first three lookups succeed, id
        // is R.id.tv_unavailable_msg at the break, and that name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
