/*
 * Binds the view tree inflated from layout fragment_opp_man_add_contact to one typed, final field
 * per child view, so callers reach each view through a field. inflateAndAttach inflates the
 * layout, optionally adds it to a parent, and hands the root to bind. bind looks up 43 ids beneath
 * that root in alphabetical order of their names and casts each to its declared type. Only when
 * every id is found does it call the private constructor, so no partly filled binding is ever
 * created. The first absent id stops the lookup and is named in a NullPointerException, and
 * getRoot gives back the FrameLayout that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.melaleuca.android.R;
import com.evrinex.evrinex.bundleTorveFen.contacts.manage.addcontact.compounds.labels.AddLabelsView;
import com.evrinex.evrinex.bundleTorveFen.uicomponents.TorveFenTextInputLayout;

/**
 * Instances come only from bind, because the constructor is private. Each instance holds
 * references to views that belong to the inflated hierarchy, so keeping a binding alive keeps all
 * 44 views reachable.
 */
public final class AddContactBinding implements ViewBinding {
    /**
     * bind checks this id first. When several ids are missing at once, this is the one named in
     * the exception.
     */
    public final @NonNull ChipGroup cgContactType;

    /**
     * Second lookup, and the same ChipGroup type as cgContactType. The compiler cannot tell the
     * two apart, so their arguments must not trade places in the constructor call.
     */
    public final @NonNull ChipGroup cgLanguage;

    /**
     * The name is spelled as in the layout id R.id.contraintLayoutRoot. This view is found among
     * the root's descendants and must be a ConstraintLayout, while getRoot returns the outer
     * FrameLayout instead.
     */
    public final @NonNull ConstraintLayout contraintLayoutRoot;

    /**
     * One of three FrameLayout fields, together with flProgress and flUnlinkContact. bind checks
     * all three in a row, right after the five TextInputEditText ids.
     */
    public final @NonNull FrameLayout flDeleteUser;

    /**
     * This is a separate view from pbProgress. It is the FrameLayout under R.id.flProgress, while
     * pbProgress is the ProgressBar under its own id, and bind needs both to exist.
     */
    public final @NonNull FrameLayout flProgress;

    public final @NonNull FrameLayout flUnlinkContact;

    /**
     * Typed as plain View, so the layout may use any view class for R.id.vDivider without breaking
     * the binding.
     */
    public final @NonNull View vDivider;

    /**
     * Must be a ShapeableImageView or a subclass. A plain ImageView under R.id.ivAvatar would pass
     * the null check but throw ClassCastException at the cast.
     */
    public final @NonNull ShapeableImageView ivAvatar;

    /**
     * Held as the project's AddLabelsView type, so callers can call its own methods without
     * casting. bind only checks its id and class and leaves its contents as inflated.
     */
    public final @NonNull AddLabelsView labelsContainer;

    /**
     * One of four LinearLayout fields, looked up consecutively as llAbout, llContactInfo,
     * llContainer, llUnlinkContact. The cast also accepts subclasses of LinearLayout.
     */
    public final @NonNull LinearLayout llAbout;

    public final @NonNull LinearLayout llContactInfo;

    public final @NonNull LinearLayout llContainer;

    public final @NonNull LinearLayout llUnlinkContact;

    /**
     * bind only finds this ProgressBar. Its visibility and progress stay as the layout inflated
     * them until a caller changes them.
     */
    public final @NonNull ProgressBar pbProgress;

    /**
     * Only the RecyclerView instance is captured here. bind sets no adapter or layout manager, so
     * the caller must supply both before the list can show items.
     */
    public final @NonNull RecyclerView rvMethods;

    /**
     * A NestedScrollView from androidx.core, found under its own id. How it nests with the two
     * HorizontalScrollView fields is decided by the layout, not by this binding.
     */
    public final @NonNull NestedScrollView scrollContainer;

    /**
     * svLanguageContainer and svTypeContainer share the type HorizontalScrollView and sit next to
     * each other in the constructor call. Swapping their arguments would still compile, so keep
     * them in order.
     */
    public final @NonNull HorizontalScrollView svLanguageContainer;

    public final @NonNull HorizontalScrollView svTypeContainer;

    /**
     * etAddress and the other four et fields are TextInputEditText. Each is found under its own
     * id, independently of the til layout with the matching name, and the binding keeps both
     * references.
     */
    @NonNull
    public final TextInputEditText etAddress;

    @NonNull
    public final TextInputEditText etBirthday;

    @NonNull
    public final TextInputEditText etDescription;

    @NonNull
    public final TextInputEditText etFirstName;

    @NonNull
    public final TextInputEditText etLastName;

    /**
     * Private, and exposed only through getRoot. It is the view bind received, cast to
     * FrameLayout, so it is never one of the 43 children found by id.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * First of five TorveFenTextInputLayout fields. bind checks them in a run after both
     * HorizontalScrollView lookups and before any tv lookup.
     */
    @NonNull
    public final TorveFenTextInputLayout tilAddress;

    @NonNull
    public final TorveFenTextInputLayout tilBirthday;

    @NonNull
    public final TorveFenTextInputLayout tilDescription;

    @NonNull
    public final TorveFenTextInputLayout tilFirstName;

    @NonNull
    public final TorveFenTextInputLayout tilLastName;

    /**
     * The TextView fields accept any TextView subclass through the cast, including
     * AppCompatTextView, because AppCompatTextView extends TextView.
     */
    @NonNull
    public final TextView tvAboutTitle;

    @NonNull
    public final TextView tvAddressHint;

    @NonNull
    public final TextView tvBirthdayHint;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvContactMethodsTitle;

    @NonNull
    public final TextView tvContactTypeHint;

    /**
     * Declared as AppCompatTextView rather than TextView, so the layout must supply that class or
     * a subclass under R.id.tvDeleteUser.
     */
    public final @NonNull AppCompatTextView tvDeleteUser;

    @NonNull
    public final TextView tvDescriptionHint;

    @NonNull
    public final TextView tvFirstNameHint;

    @NonNull
    public final TextView tvLanguageHint;

    @NonNull
    public final TextView tvLastNameHint;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvTitle;

    /**
     * Narrowed to AppCompatTextView like tvDeleteUser. It is checked just before tvUnlinkMessage
     * and vDivider, making it the third id from the end.
     */
    public final @NonNull AppCompatTextView tvUnlink;

    /**
     * A plain TextView, unlike its neighbour tvUnlink. Any TextView subclass under this id passes
     * the cast.
     */
    @NonNull
    public final TextView tvUnlinkMessage;

    /**
     * Takes the root first, then the 43 children in the same alphabetical order bind uses, which
     * is not the order the fields are declared in. Arguments are positional and thirteen of them
     * are plain TextView. Swapping two of those in the call inside bind still compiles and
     * silently binds the wrong views. When adding a view, keep the field, this parameter, its
     * assignment, the lookup and the call argument in step.
     */
    private AddContactBinding(@NonNull FrameLayout rootView, @NonNull ChipGroup cgContactType,
            @NonNull ChipGroup cgLanguage, @NonNull ConstraintLayout contraintLayoutRoot,
            @NonNull TextInputEditText etAddress, @NonNull TextInputEditText etBirthday,
            @NonNull TextInputEditText etDescription, @NonNull TextInputEditText etFirstName,
            @NonNull TextInputEditText etLastName, @NonNull FrameLayout flDeleteUser,
            @NonNull FrameLayout flProgress, @NonNull FrameLayout flUnlinkContact,
            @NonNull ShapeableImageView ivAvatar, @NonNull AddLabelsView labelsContainer,
            @NonNull LinearLayout llAbout, @NonNull LinearLayout llContactInfo,
            @NonNull LinearLayout llContainer, @NonNull LinearLayout llUnlinkContact,
            @NonNull ProgressBar pbProgress, @NonNull RecyclerView rvMethods,
            @NonNull NestedScrollView scrollContainer,
            @NonNull HorizontalScrollView svLanguageContainer,
            @NonNull HorizontalScrollView svTypeContainer,
            @NonNull TorveFenTextInputLayout tilAddress, @NonNull TorveFenTextInputLayout tilBirthday,
            @NonNull TorveFenTextInputLayout tilDescription,
            @NonNull TorveFenTextInputLayout tilFirstName,
            @NonNull TorveFenTextInputLayout tilLastName, @NonNull TextView tvAboutTitle,
            @NonNull TextView tvAddressHint, @NonNull TextView tvBirthdayHint,
            @NonNull TextView tvCancel, @NonNull TextView tvContactMethodsTitle,
            @NonNull TextView tvContactTypeHint, @NonNull AppCompatTextView tvDeleteUser,
            @NonNull TextView tvDescriptionHint, @NonNull TextView tvFirstNameHint,
            @NonNull TextView tvLanguageHint, @NonNull TextView tvLastNameHint,
            @NonNull TextView tvSave, @NonNull TextView tvTitle, @NonNull AppCompatTextView tvUnlink,
            @NonNull TextView tvUnlinkMessage, @NonNull View vDivider) {
        // The assignments do no checks of their own. Every field is non-null only because bind is
        // the sole caller and reaches this constructor after all 43 null tests have passed.
        this.rootView = rootView;
        this.cgContactType = cgContactType;
        this.cgLanguage = cgLanguage;
        this.contraintLayoutRoot = contraintLayoutRoot;
        this.etAddress = etAddress;
        this.etBirthday = etBirthday;
        this.etDescription = etDescription;
        this.etFirstName = etFirstName;
        this.etLastName = etLastName;
        this.flDeleteUser = flDeleteUser;
        this.flProgress = flProgress;
        this.flUnlinkContact = flUnlinkContact;
        this.ivAvatar = ivAvatar;
        this.labelsContainer = labelsContainer;
        this.llAbout = llAbout;
        this.llContactInfo = llContactInfo;
        this.llContainer = llContainer;
        this.llUnlinkContact = llUnlinkContact;
        this.pbProgress = pbProgress;
        this.rvMethods = rvMethods;
        this.scrollContainer = scrollContainer;
        this.svLanguageContainer = svLanguageContainer;
        this.svTypeContainer = svTypeContainer;
        this.tilAddress = tilAddress;
        this.tilBirthday = tilBirthday;
        this.tilDescription = tilDescription;
        this.tilFirstName = tilFirstName;
        this.tilLastName = tilLastName;
        this.tvAboutTitle = tvAboutTitle;
        this.tvAddressHint = tvAddressHint;
        this.tvBirthdayHint = tvBirthdayHint;
        this.tvCancel = tvCancel;
        this.tvContactMethodsTitle = tvContactMethodsTitle;
        this.tvContactTypeHint = tvContactTypeHint;
        this.tvDeleteUser = tvDeleteUser;
        this.tvDescriptionHint = tvDescriptionHint;
        this.tvFirstNameHint = tvFirstNameHint;
        this.tvLanguageHint = tvLanguageHint;
        this.tvLastNameHint = tvLastNameHint;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
        this.tvUnlink = tvUnlink;
        this.tvUnlinkMessage = tvUnlinkMessage;
        this.vDivider = vDivider;
    }

    /**
     * Accepts any View, not only one produced by inflateAndAttach, as long as the expected ids and
     * classes exist beneath it. Each lookup goes through ViewBindings.findChildViewById, which
     * searches the children of view and their subtrees but never view itself, so an id set on the
     * root element is not matched. If an id appears twice, the first child subtree containing it
     * wins. Each call builds a new binding, so two calls on the same view give two bindings
     * sharing the same view objects.
     */
    @NonNull
    public static AddContactBinding bind(@NonNull View view) {
        // Holds the resource id of the first lookup that returned null. Every branch that does not
        // return assigns it, so it is definitely assigned when the message below reads it.
        int id;
        // The labelled block keeps the nested lookups together with the failure handling. The only
        // normal exit is the return deep inside, so the statements at the end of the block run
        // only after some id was missing. For example, if tvSave alone is absent, lookups 1 to 38
        // succeed, the 39th sets id to R.id.tvSave, and control falls through to the throw.
        missingId: {
            // The cast runs before the null test, and casting null is allowed. So a missing view
            // reaches the null check, while a view of another class under this id throws
            // ClassCastException on this line instead of the missing-view exception.
            ChipGroup cgContactType = (ChipGroup) ViewBindings.findChildViewById(view, R.id.cgContactType);
            if (cgContactType == null) {
                id = R.id.cgContactType;
            } else {
                ChipGroup cgLanguage = (ChipGroup) ViewBindings.findChildViewById(view, R.id.cgLanguage);
                if (cgLanguage == null) {
                    id = R.id.cgLanguage;
                } else {
                    // This is only a descendant of the root. The root itself is cast to
                    // FrameLayout at the constructor call, not here.
                    ConstraintLayout contraintLayoutRoot = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.contraintLayoutRoot);
                    if (contraintLayoutRoot == null) {
                        id = R.id.contraintLayoutRoot;
                    } else {
                        // The five TextInputEditText ids come before the frame ids and well before
                        // the til ids. A layout missing both etAddress and tilAddress therefore
                        // reports etAddress.
                        TextInputEditText etAddress = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.etAddress);
                        if (etAddress == null) {
                            id = R.id.etAddress;
                        } else {
                            TextInputEditText etBirthday = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.etBirthday);
                            if (etBirthday == null) {
                                id = R.id.etBirthday;
                            } else {
                                TextInputEditText etDescription = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.etDescription);
                                if (etDescription == null) {
                                    id = R.id.etDescription;
                                } else {
                                    TextInputEditText etFirstName = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.etFirstName);
                                    if (etFirstName == null) {
                                        id = R.id.etFirstName;
                                    } else {
                                        TextInputEditText etLastName = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.etLastName);
                                        if (etLastName == null) {
                                            id = R.id.etLastName;
                                        } else {
                                            FrameLayout flDeleteUser = (FrameLayout) ViewBindings.findChildViewById(view, R.id.flDeleteUser);
                                            if (flDeleteUser == null) {
                                                id = R.id.flDeleteUser;
                                            } else {
                                                FrameLayout flProgress = (FrameLayout) ViewBindings.findChildViewById(view, R.id.flProgress);
                                                if (flProgress == null) {
                                                    id = R.id.flProgress;
                                                } else {
                                                    FrameLayout flUnlinkContact = (FrameLayout) ViewBindings.findChildViewById(view, R.id.flUnlinkContact);
                                                    if (flUnlinkContact == null) {
                                                        id = R.id.flUnlinkContact;
                                                    } else {
                                                        ShapeableImageView ivAvatar = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.ivAvatar);
                                                        if (ivAvatar == null) {
                                                            id = R.id.ivAvatar;
                                                        } else {
                                                            // AddLabelsView is a project class. Only its
                                                            // presence and type are checked, and nothing inside
                                                            // it is bound here.
                                                            AddLabelsView labelsContainer = (AddLabelsView) ViewBindings.findChildViewById(view, R.id.labelsContainer);
                                                            if (labelsContainer == null) {
                                                                id = R.id.labelsContainer;
                                                            } else {
                                                                LinearLayout llAbout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llAbout);
                                                                if (llAbout == null) {
                                                                    id = R.id.llAbout;
                                                                } else {
                                                                    LinearLayout llContactInfo = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llContactInfo);
                                                                    if (llContactInfo == null) {
                                                                        id = R.id.llContactInfo;
                                                                    } else {
                                                                        LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llContainer);
                                                                        if (llContainer == null) {
                                                                            id = R.id.llContainer;
                                                                        } else {
                                                                            LinearLayout llUnlinkContact = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llUnlinkContact);
                                                                            if (llUnlinkContact == null) {
                                                                                id = R.id.llUnlinkContact;
                                                                            } else {
                                                                                ProgressBar pbProgress = (ProgressBar) ViewBindings.findChildViewById(view, R.id.pbProgress);
                                                                                if (pbProgress == null) {
                                                                                    id = R.id.pbProgress;
                                                                                } else {
                                                                                    RecyclerView rvMethods = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvMethods);
                                                                                    if (rvMethods == null) {
                                                                                        id = R.id.rvMethods;
                                                                                    } else {
                                                                                        NestedScrollView scrollContainer = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scrollContainer);
                                                                                        if (scrollContainer == null) {
                                                                                            id = R.id.scrollContainer;
                                                                                        } else {
                                                                                            // svLanguageContainer sorts before svTypeContainer,
                                                                                            // so if both are absent the language container's id
                                                                                            // is the one reported.
                                                                                            HorizontalScrollView svLanguageContainer = (HorizontalScrollView) ViewBindings.findChildViewById(view, R.id.svLanguageContainer);
                                                                                            if (svLanguageContainer == null) {
                                                                                                id = R.id.svLanguageContainer;
                                                                                            } else {
                                                                                                HorizontalScrollView svTypeContainer = (HorizontalScrollView) ViewBindings.findChildViewById(view, R.id.svTypeContainer);
                                                                                                if (svTypeContainer == null) {
                                                                                                    id = R.id.svTypeContainer;
                                                                                                } else {
                                                                                                    // TorveFenTextInputLayout is required for every til
                                                                                                    // field. A plain TextInputLayout with these ids
                                                                                                    // would fail the cast.
                                                                                                    TorveFenTextInputLayout tilAddress = (TorveFenTextInputLayout) ViewBindings.findChildViewById(view, R.id.tilAddress);
                                                                                                    if (tilAddress == null) {
                                                                                                        id = R.id.tilAddress;
                                                                                                    } else {
                                                                                                        TorveFenTextInputLayout tilBirthday = (TorveFenTextInputLayout) ViewBindings.findChildViewById(view, R.id.tilBirthday);
                                                                                                        if (tilBirthday == null) {
                                                                                                            id = R.id.tilBirthday;
                                                                                                        } else {
                                                                                                            TorveFenTextInputLayout tilDescription = (TorveFenTextInputLayout) ViewBindings.findChildViewById(view, R.id.tilDescription);
                                                                                                            if (tilDescription == null) {
                                                                                                                id = R.id.tilDescription;
                                                                                                            } else {
                                                                                                                TorveFenTextInputLayout tilFirstName = (TorveFenTextInputLayout) ViewBindings.findChildViewById(view, R.id.tilFirstName);
                                                                                                                if (tilFirstName == null) {
                                                                                                                    id = R.id.tilFirstName;
                                                                                                                } else {
                                                                                                                    TorveFenTextInputLayout tilLastName = (TorveFenTextInputLayout) ViewBindings.findChildViewById(view, R.id.tilLastName);
                                                                                                                    if (tilLastName == null) {
                                                                                                                        id = R.id.tilLastName;
                                                                                                                    } else {
                                                                                                                        TextView tvAboutTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvAboutTitle);
                                                                                                                        if (tvAboutTitle == null) {
                                                                                                                            id = R.id.tvAboutTitle;
                                                                                                                        } else {
                                                                                                                            TextView tvAddressHint = (TextView) ViewBindings.findChildViewById(view, R.id.tvAddressHint);
                                                                                                                            if (tvAddressHint == null) {
                                                                                                                                id = R.id.tvAddressHint;
                                                                                                                            } else {
                                                                                                                                TextView tvBirthdayHint = (TextView) ViewBindings.findChildViewById(view, R.id.tvBirthdayHint);
                                                                                                                                if (tvBirthdayHint == null) {
                                                                                                                                    id = R.id.tvBirthdayHint;
                                                                                                                                } else {
                                                                                                                                    TextView tvCancel = (TextView) ViewBindings.findChildViewById(view, R.id.tvCancel);
                                                                                                                                    if (tvCancel == null) {
                                                                                                                                        id = R.id.tvCancel;
                                                                                                                                    } else {
                                                                                                                                        // tvContactMethodsTitle and tvContactTypeHint share
                                                                                                                                        // the prefix tvContact. Alphabetical order puts
                                                                                                                                        // Methods before Type, so that is the order in which
                                                                                                                                        // they are checked and reported.
                                                                                                                                        TextView tvContactMethodsTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvContactMethodsTitle);
                                                                                                                                        if (tvContactMethodsTitle == null) {
                                                                                                                                            id = R.id.tvContactMethodsTitle;
                                                                                                                                        } else {
                                                                                                                                            TextView tvContactTypeHint = (TextView) ViewBindings.findChildViewById(view, R.id.tvContactTypeHint);
                                                                                                                                            if (tvContactTypeHint == null) {
                                                                                                                                                id = R.id.tvContactTypeHint;
                                                                                                                                            } else {
                                                                                                                                                // tvDeleteUser needs AppCompatTextView, narrower
                                                                                                                                                // than the TextView cast used for most text ids. A
                                                                                                                                                // plain TextView here throws ClassCastException even
                                                                                                                                                // though it would pass the neighbouring lookups.
                                                                                                                                                AppCompatTextView tvDeleteUser = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvDeleteUser);
                                                                                                                                                if (tvDeleteUser == null) {
                                                                                                                                                    id = R.id.tvDeleteUser;
                                                                                                                                                } else {
                                                                                                                                                    TextView tvDescriptionHint = (TextView) ViewBindings.findChildViewById(view, R.id.tvDescriptionHint);
                                                                                                                                                    if (tvDescriptionHint == null) {
                                                                                                                                                        id = R.id.tvDescriptionHint;
                                                                                                                                                    } else {
                                                                                                                                                        TextView tvFirstNameHint = (TextView) ViewBindings.findChildViewById(view, R.id.tvFirstNameHint);
                                                                                                                                                        if (tvFirstNameHint == null) {
                                                                                                                                                            id = R.id.tvFirstNameHint;
                                                                                                                                                        } else {
                                                                                                                                                            TextView tvLanguageHint = (TextView) ViewBindings.findChildViewById(view, R.id.tvLanguageHint);
                                                                                                                                                            if (tvLanguageHint == null) {
                                                                                                                                                                id = R.id.tvLanguageHint;
                                                                                                                                                            } else {
                                                                                                                                                                TextView tvLastNameHint = (TextView) ViewBindings.findChildViewById(view, R.id.tvLastNameHint);
                                                                                                                                                                if (tvLastNameHint == null) {
                                                                                                                                                                    id = R.id.tvLastNameHint;
                                                                                                                                                                } else {
                                                                                                                                                                    TextView tvSave = (TextView) ViewBindings.findChildViewById(view, R.id.tvSave);
                                                                                                                                                                    if (tvSave == null) {
                                                                                                                                                                        id = R.id.tvSave;
                                                                                                                                                                    } else {
                                                                                                                                                                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                                                                                                                                                                        if (tvTitle == null) {
                                                                                                                                                                            id = R.id.tvTitle;
                                                                                                                                                                        } else {
                                                                                                                                                                            // The second AppCompatTextView cast. The same
                                                                                                                                                                            // narrower class rule applies as for tvDeleteUser.
                                                                                                                                                                            AppCompatTextView tvUnlink = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvUnlink);
                                                                                                                                                                            if (tvUnlink == null) {
                                                                                                                                                                                id = R.id.tvUnlink;
                                                                                                                                                                            } else {
                                                                                                                                                                                TextView tvUnlinkMessage = (TextView) ViewBindings.findChildViewById(view, R.id.tvUnlinkMessage);
                                                                                                                                                                                if (tvUnlinkMessage == null) {
                                                                                                                                                                                    id = R.id.tvUnlinkMessage;
                                                                                                                                                                                } else {
                                                                                                                                                                                    // The only lookup without a cast, so any View
                                                                                                                                                                                    // subclass under R.id.vDivider passes. Because it
                                                                                                                                                                                    // comes last, its absence is reported only when the
                                                                                                                                                                                    // other 42 ids have already resolved.
                                                                                                                                                                                    View vDivider = ViewBindings.findChildViewById(view, R.id.vDivider);
                                                                                                                                                                                    if (vDivider == null) {
                                                                                                                                                                                        id = R.id.vDivider;
                                                                                                                                                                                    } else {
                                                                                                                                                                                        // Reached only when all 43 lookups returned
                                                                                                                                                                                        // non-null. The root is cast here, after every child
                                                                                                                                                                                        // lookup, so a root that is not a FrameLayout fails
                                                                                                                                                                                        // with ClassCastException rather than the
                                                                                                                                                                                        // missing-view message.
                                                                                                                                                                                        return new AddContactBinding((FrameLayout) view, cgContactType, cgLanguage, contraintLayoutRoot, etAddress, etBirthday, etDescription, etFirstName, etLastName, flDeleteUser, flProgress, flUnlinkContact, ivAvatar, labelsContainer, llAbout, llContactInfo, llContainer, llUnlinkContact, pbProgress, rvMethods, scrollContainer, svLanguageContainer, svTypeContainer, tilAddress, tilBirthday, tilDescription, tilFirstName, tilLastName, tvAboutTitle, tvAddressHint, tvBirthdayHint, tvCancel, tvContactMethodsTitle, tvContactTypeHint, tvDeleteUser, tvDescriptionHint, tvFirstNameHint, tvLanguageHint, tvLastNameHint, tvSave, tvTitle, tvUnlink, tvUnlinkMessage, vDivider);
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName turns the numeric id into its full name, of the form
            // package:id/entry. In the tvSave example the message therefore ends in id/tvSave, not
            // in a bare number.
            String missingId2 = view.getResources().getResourceName(id);
            // An unchecked exception instead of a null return. Callers get either a complete
            // binding or an exception, which is what lets bind keep its @NonNull contract.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
        }
    }

    /**
     * This class has no single-argument inflate shortcut, so callers always pass parent and
     * attach. When attach is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static AddContactBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attach) {
        // Inflating with attachToRoot false still lets the inflater use a non-null parent to build
        // layout params for the root from its layout_ attributes. Whether to attach is left to the
        // flag below.
        View root = inflater.inflate(R.layout.fragment_opp_man_add_contact, parent, false);
        if (attach) {
            // The root is added before bind runs. If bind then throws, the root stays attached to
            // parent.
            parent.addView(root);
        }
        // bind receives the freshly inflated root, whose class must be FrameLayout for the
        // constructor call to succeed.
        return bind(root);
    }

    /**
     * A covariant override of ViewBinding.getRoot that returns FrameLayout, so callers get the
     * narrower type without casting. It is the view passed to bind, not contraintLayoutRoot.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
