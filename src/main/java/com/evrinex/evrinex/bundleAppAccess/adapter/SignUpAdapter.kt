/*
 * Shows a mixed list of sign-up form items in a RecyclerView, choosing a layout and holder for
 * each item type. getItemViewType turns each SignUpItem subtype into the ordinal of a private
 * enum. onCreateViewHolder turns that number back into the enum to inflate a layout and build a
 * holder, and onBindViewHolder picks the branch by holder class, casts the item and binds it. The
 * fragment manager given at construction goes to the dropdown, date, date-time and boolean
 * holders. The cover and footer callbacks are kept in fields and read only at bind time, so set
 * them before rows are bound.
 */
package com.evrinex.evrinex.bundleAppAccess.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melaleuca.android.R
import com.evrinex.core.signup.model.SignUpItem
import com.evrinex.core.signup.model.SignUpItem.BooleanSelector
import com.evrinex.core.signup.model.SignUpItem.Consent
import com.evrinex.core.signup.model.SignUpItem.Cover
import com.evrinex.core.signup.model.SignUpItem.DatePicker
import com.evrinex.core.signup.model.SignUpItem.DateTimePicker
import com.evrinex.core.signup.model.SignUpItem.Dropdown
import com.evrinex.core.signup.model.SignUpItem.Email
import com.evrinex.core.signup.model.SignUpItem.Float
import com.evrinex.core.signup.model.SignUpItem.Footer
import com.evrinex.core.signup.model.SignUpItem.Heading
import com.evrinex.core.signup.model.SignUpItem.Hidden
import com.evrinex.core.signup.model.SignUpItem.Integer
import com.evrinex.core.signup.model.SignUpItem.Password
import com.evrinex.core.signup.model.SignUpItem.Phone
import com.evrinex.core.signup.model.SignUpItem.Rules
import com.evrinex.core.signup.model.SignUpItem.Text
import com.evrinex.core.signup.model.SignUpItem.TextArea
import com.evrinex.core.signup.model.SignUpItem.Unknown
import com.evrinex.core.signup.model.SignUpItem.Url
import com.evrinex.data.translate.manager.TranslationsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ui.signup.ButtonViewHolder
import ui.signup.ConsentViewHolder
import ui.signup.CoverViewHolder
import ui.signup.DatePickerHolder
import ui.signup.DateTimePickerHolder
import ui.signup.FloatViewHolder
import ui.signup.HiddenViewHolder
import ui.signup.IntegerViewHolder
import ui.signup.PasswordViewHolder
import ui.signup.PhoneViewHolder
import ui.signup.PlainButtonViewHolder
import ui.signup.RulesHolder
import ui.signup.SelectorViewHolder
import ui.signup.SignUpDropdownViewHolder
import ui.signup.SignUpEmailViewHolder
import ui.signup.TextAreaHolder
import ui.signup.TextHolder
import ui.signup.UnknownHolder
import ui.signup.UrlHolder

/**
 * ListAdapter runs diffing with SignUpItemDiffCallback, so items are matched by uuid and rows with
 * validation errors are always rebound.
 */
class SignUpAdapter(
    private val fragmentManager: FragmentManager,
) : ListAdapter<SignUpItem, RecyclerView.ViewHolder>(SignUpItemDiffCallback()),
    KoinComponent {

    /**
     * Koin's inject() is lazy, so the manager is looked up the first time a date or date-time
     * holder is created, not when the adapter is built.
     */
    private val translationsManager: TranslationsManager by inject()

    /**
     * Read only when the footer row is bound. A new value reaches an already bound footer only
     * after that row is rebound, and null is passed on as is.
     */
    var onSignUpClickCallback: (() -> Unit)? = null
    private var onCoverClickCallback: (() -> Unit)? = null

    /**
     * Same bind-time rule as the footer callback: the cover row sees a new value only on its next
     * bind.
     */
    fun setCoverClickCallback(callback: (() -> Unit)?) {
        onCoverClickCallback = callback
    }

    /**
     * The ordinals are the integer view types shared by getItemViewType and onCreateViewHolder.
     * Reordering entries is harmless as long as both methods use this enum. A new SignUpItem
     * subtype needs an entry here and a branch in all three adapter methods.
     */
    private enum class ViewType {
        COVER, HEADING, FOOTER, TEXT, TEXTAREA, DROPDOWN, URL, PASSWORD, EMAIL, FLOAT,
        INTEGER, PHONE, DATE_PICKER, DATE_TIME_PICKER, BOOLEAN, RULES, CONSENT, HIDDEN, UNKNOWN
    }

    /**
     * The when has no else branch, so it must cover every SignUpItem subtype to compile. Example:
     * a Phone item gives PHONE.ordinal, which is 11 (COVER 0 through PHONE 11).
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is Cover -> ViewType.COVER.ordinal
            is Heading -> ViewType.HEADING.ordinal
            is Footer -> ViewType.FOOTER.ordinal
            is Text -> ViewType.TEXT.ordinal
            is TextArea -> ViewType.TEXTAREA.ordinal
            is Dropdown -> ViewType.DROPDOWN.ordinal
            is Url -> ViewType.URL.ordinal
            is Password -> ViewType.PASSWORD.ordinal
            is Email -> ViewType.EMAIL.ordinal
            is Float -> ViewType.FLOAT.ordinal
            is Integer -> ViewType.INTEGER.ordinal
            is Phone -> ViewType.PHONE.ordinal
            is DatePicker -> ViewType.DATE_PICKER.ordinal
            is DateTimePicker -> ViewType.DATE_TIME_PICKER.ordinal
            is BooleanSelector -> ViewType.BOOLEAN.ordinal
            is Rules -> ViewType.RULES.ordinal
            is Consent -> ViewType.CONSENT.ordinal
            is Hidden -> ViewType.HIDDEN.ordinal
            is Unknown -> ViewType.UNKNOWN.ordinal
        }
    }

    /**
     * Each cast relies on the item at this position being the subtype that produced the holder's
     * view type. If the list changes without the view type being recomputed, the cast throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // This when is a statement without else, so a holder class not listed here is left unbound
        // with no error. The heading and footer holders get no item data: one binds only its
        // label, the other only the sign-up callback.
        when (holder) {
            is CoverViewHolder -> holder.bindItem(item as Cover, onCoverClickCallback)
            is PlainButtonViewHolder -> holder.bindLabel()
            is ButtonViewHolder -> holder.bindItem(onSignUpClickCallback)
            is TextHolder -> holder.bind(item as Text)
            is TextAreaHolder -> holder.bind(item as TextArea)
            is SignUpDropdownViewHolder -> holder.bind(item as Dropdown, fragmentManager)
            is UrlHolder -> holder.bind(item as Url)
            is PasswordViewHolder -> holder.bindItem(item as Password)
            is SignUpEmailViewHolder -> holder.bind(item as Email)
            is FloatViewHolder -> holder.bindItem(item as Float)
            is IntegerViewHolder -> holder.bindItem(item as Integer)
            is PhoneViewHolder -> holder.bindItem(item as Phone)
            is DatePickerHolder -> holder.bind(item as DatePicker, fragmentManager)
            is DateTimePickerHolder -> holder.bind(item as DateTimePicker, fragmentManager)
            is SelectorViewHolder -> holder.bindItem(item as BooleanSelector, fragmentManager)
            is RulesHolder -> holder.bind(item as Rules)
            is ConsentViewHolder -> holder.bindItem(item as Consent)
            is HiddenViewHolder -> holder.bindItem(item as Hidden)
            is UnknownHolder -> holder.bind(item as Unknown)
        }
    }

    /**
     * Example: viewType 11 becomes ViewType.PHONE and builds a PhoneViewHolder. A number that did
     * not come from getItemViewType would fall outside the enum and throw
     * ArrayIndexOutOfBoundsException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (ViewType.values()[viewType]) {
            // Every layout is inflated with attachToRoot false, because RecyclerView adds the item
            // view to the parent itself.
            ViewType.COVER -> CoverViewHolder(
                inflater.inflate(
                    R.layout.item_sign_up_cover,
                    parent,
                    false
                )
            )

            // Headings use PlainButtonViewHolder, which onBindViewHolder binds through bindLabel
            // without the item.
            ViewType.HEADING -> PlainButtonViewHolder(
                inflater.inflate(
                    R.layout.item_sign_up_heading,
                    parent, false
                )
            )

            // The footer holder is the one that receives onSignUpClickCallback at bind time.
            ViewType.FOOTER -> ButtonViewHolder(
                inflater.inflate(
                    R.layout.item_sign_up_footer,
                    parent,
                    false
                )
            )

            ViewType.TEXT -> TextHolder(inflater.inflate(R.layout.item_sign_up_text, parent, false))
            ViewType.TEXTAREA -> TextAreaHolder(
                inflater.inflate(
                    R.layout.item_sign_up_text_area, parent, false
                )
            )

            ViewType.DROPDOWN -> SignUpDropdownViewHolder(
                inflater.inflate(
                    R.layout.item_sign_up_drop_down, parent, false
                )
            )

            ViewType.URL -> UrlHolder(inflater.inflate(R.layout.item_sign_up_url, parent, false))
            ViewType.PASSWORD -> PasswordViewHolder(
                inflater.inflate(
                    R.layout.item_sign_up_password, parent, false
                )
            )

            ViewType.EMAIL -> SignUpEmailViewHolder(
                inflater.inflate(
                    R.layout.item_sign_up_email,
                    parent,
                    false
                )
            )

            ViewType.FLOAT -> FloatViewHolder(
                inflater.inflate(
                    R.layout.item_sign_up_float,
                    parent,
                    false
                )
            )

            ViewType.INTEGER -> IntegerViewHolder(
                inflater.inflate(
                    R.layout.item_sign_up_integer, parent, false
                )
            )

            ViewType.PHONE -> PhoneViewHolder(
                inflater.inflate(
                    R.layout.item_sign_up_phone_number,
                    parent,
                    false
                )
            )

            // The locale is read once, when the holder is created. A recycled holder keeps that
            // locale even if the translations manager later returns a different one.
            ViewType.DATE_PICKER -> DatePickerHolder(
                inflater.inflate(
                    R.layout.item_sign_up_date_picker,
                    parent, false
                ),
                translationsManager.getParsedLocale()
            )

            // Same rule as the date picker: the locale is fixed when the holder is created, not
            // refreshed on bind.
            ViewType.DATE_TIME_PICKER -> DateTimePickerHolder(
                inflater.inflate(
                    R.layout.item_sign_up_date_time_picker,
                    parent, false
                ),
                translationsManager.getParsedLocale()
            )

            // BooleanSelector items map to SelectorViewHolder, which also receives the fragment
            // manager at bind time.
            ViewType.BOOLEAN -> SelectorViewHolder(
                inflater.inflate(
                    R.layout.item_sign_up_boolean, parent, false
                )
            )

            ViewType.RULES -> RulesHolder(inflater.inflate(R.layout.item_sign_up_rules, parent, false))
            ViewType.CONSENT -> ConsentViewHolder(
                inflater.inflate(
                    R.layout.item_sign_up_consent,
                    parent,
                    false
                )
            )

            ViewType.HIDDEN -> HiddenViewHolder(
                inflater.inflate(
                    R.layout.item_sign_up_hidden,
                    parent,
                    false
                )
            )

            // Unknown items still get their own layout and holder, so every subtype in
            // getItemViewType has a branch here.
            ViewType.UNKNOWN -> UnknownHolder(
                inflater.inflate(
                    R.layout.item_sign_up_unknown,
                    parent, false
                )
            )
        }
    }
}
