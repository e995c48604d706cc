package contactdetails.adapter

import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.contact.holders.CommunicationMethodsViewHolder
import app.contact.holders.ContactAboutViewHolder
import app.contact.holders.ContactInfoViewHolder
import app.contact.holders.EnrollmentViewHolder
import app.contact.holders.EventViewHolder
import app.contact.holders.InviteLinkViewHolder
import app.contact.holders.LinkProfileViewHolder
import app.contact.holders.TodoViewHolder
import app.contact.holders.ViewProfileViewHolder
import app.deeplink.setShimmerActive
import app.deeplink.setSafeClickListener
import app.torvovia.ui3.DlCoverLoader
import app.ui.binding.ActivityHistoryNoteBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.facebook.shimmer.ShimmerFrameLayout
import com.melaleuca.android.R
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.contacts.details.compounds.ContactDetailsHeader
import contactprofile.ProfileListItem as ContactDetailsItem
import contactprofile.ProfileListItem.ActivityHeader
import contactprofile.ProfileListItem.ActivityInitialLoading
import contactprofile.ProfileListItem.ActivityLoader
import contactprofile.ProfileListItem.ActivityStory
import contactprofile.ProfileListItem.CommunicationMethods
import contactprofile.ProfileListItem.ContactTodo
import contactprofile.ProfileListItem.Divider
import contactprofile.ProfileListItem.EnrollmentEvent
import contactprofile.ProfileListItem.LinkProfile
import contactprofile.ProfileListItem.UserAboutHeader
import contactprofile.ProfileListItem.UserAboutValue
import contactprofile.ProfileListItem.UserHeader
import contactprofile.ProfileListItem.UserInviteLink
import contactprofile.ProfileListItem.ViewProfile
import org.ocpsoft.prettytime.PrettyTime
import thumbor.ThumborConfig
import remindertime.DueTimeFormatter
import app.config.ColorScheme

internal class ContactDetailsAdapter(
    private val configurationManager: ConfigurationsManager,
    private val translationsManager: TranslationsManager,
    private val thumbor: ThumborConfig,
    private val dlResources: DlCoverLoader,
    private val colorScheme: ColorScheme,
    private val todoResources: DueTimeFormatter,
    private val prettyTime: PrettyTime,
    private val onEvent: (DetailsItemEvent) -> Unit,
) : ListAdapter<ContactDetailsItem, RecyclerView.ViewHolder>(ContactDetailsDiffCallback()) {

    /**
     * Each of these three values is read on first use, normally the first onCreateViewHolder that
     * needs it, and then kept for the adapter's lifetime. Holders created later get the cached
     * value even if configuration or locale has since changed.
     */
    private val dateFormat by lazy { configurationManager.dateFormat }
    private val parsedLocale by lazy { translationsManager.getParsedLocale() }
    /**
     * Null if the configuration or any step of this chain is null. The null is passed as is to
     * EnrollmentViewHolder and EventViewHolder.
     */
    private val defaultAvatar by lazy {
        configurationManager.configuration?.config?.parameters?.torveFenUserDefaultAvatar?.value
    }

    /**
     * Shimmer on both skeleton holder types follows window attachment: true on attach here and
     * false on detach below, so placeholder rows that leave the screen are switched off.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is SkeletonLoaderHolder) {
            holder.setShimmerActive(true)
        }

        if (holder is SkeletonItemHolder) {
            holder.setShimmerActive(true)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is SkeletonLoaderHolder) {
            holder.setShimmerActive(false)
        }

        if (holder is SkeletonItemHolder) {
            holder.setShimmerActive(false)
        }
    }

    /**
     * Maps the item class to one of the companion's view type constants. An unlisted item class
     * returns RecyclerView.NO_POSITION (-1), which onCreateViewHolder has no case for and answers
     * with UnsupportedOperationException.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is UserHeader -> userInfoHeader
            is UserAboutHeader -> userAboutHeader
            is UserInviteLink -> userInviteLink
            is EnrollmentEvent -> enrollmentActivityHeader
            is ActivityStory -> activityItem
            is ActivityLoader -> activitySkeletonItem
            is ActivityInitialLoading -> activityShimmerItem
            is ActivityHeader -> activityHeader
            is ContactTodo -> userTodoItem
            is Divider -> userDivider
            is ViewProfile -> viewContactDetails
            is LinkProfile -> addContactInfo
            is UserAboutValue -> userPersonalInfo
            is CommunicationMethods -> userContactInfo
            else -> RecyclerView.NO_POSITION
        }
    }

    /**
     * Full bind. The casts rely on getItemViewType and onCreateViewHolder pairing each item class
     * with exactly this holder; if they disagree, the cast throws ClassCastException.
     * DividerHolder and SkeletonLoaderHolder have nothing to bind. Binding a SkeletonItemHolder
     * calls onRetry, so a LoadActivity event is sent each time the activity loader row is bound,
     * for example when it scrolls into view.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is UserHeaderHolder -> holder.bindItem(getItem(position) as UserHeader)
            is CommunicationMethodsViewHolder -> holder.bind(getItem(position) as CommunicationMethods)
            is InviteLinkViewHolder -> holder.bind(getItem(position) as UserInviteLink)
            is ContactAboutViewHolder -> holder.bind(getItem(position) as UserAboutHeader)
            is ContactInfoViewHolder -> holder.bind(getItem(position) as UserAboutValue)
            is ActivityHeaderHolder -> holder.bindItem(getItem(position) as ActivityHeader)
            is EventViewHolder -> holder.bind(getItem(position) as ActivityStory)
            is EnrollmentViewHolder -> holder.bind(getItem(position) as EnrollmentEvent)
            is TodoViewHolder -> holder.bind(getItem(position) as ContactTodo)
            is ViewProfileViewHolder -> holder.bind()
            is LinkProfileViewHolder -> holder.bind()
            is SkeletonItemHolder -> holder.onRetry()
        }
    }

    /**
     * Partial bind. Only the first payload is read. It is either the PAYLOAD_UPDATE_TIME string or
     * a ContactDetailsItem, as built by ContactDetailsDiffCallback.buildPayload. With no payloads,
     * or with a payload type that has no case below, the else branch calls super, which runs the
     * full bind above.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // as? binds tighter than ==, so a missing or non-string first payload just makes this
        // false.
        val isTimeUpdate = payloads.firstOrNull() as? String == PAYLOAD_UPDATE_TIME
        if (isTimeUpdate) {
            // Only the todo's time changed, so refresh it without a full rebind.
            val item = getItem(position) as? ContactTodo
            // If the row at this position is not a ContactTodo, the update is skipped and nothing
            // is bound.
            val todoViewModel = item?.todoUIModel ?: return
            if (holder is TodoViewHolder) {
                holder.updateTodo(todoViewModel)
            }
            return
        }
        // When the payload's class matches but the holder is not the expected type, nothing is
        // rebound and super is not called either.
        when (val payload = payloads.firstOrNull() as? ContactDetailsItem) {
            is UserHeader -> if (holder is UserHeaderHolder) {
                holder.bindItem(payload)
            }

            is CommunicationMethods -> if (holder is CommunicationMethodsViewHolder) {
                holder.bind(payload)
            }

            is UserAboutValue -> if (holder is ContactInfoViewHolder) {
                holder.bind(payload)
            }

            is UserInviteLink -> if (holder is InviteLinkViewHolder) {
                holder.bindEvent(payload)
            }

            is ContactTodo -> if (holder is TodoViewHolder) {
                holder.bind(payload)
            }

            is EnrollmentEvent -> if (holder is EnrollmentViewHolder) {
                holder.bind(payload)
            }

            is ActivityStory -> if (holder is EventViewHolder) {
                holder.bind(payload)
            }

            is ActivityLoader -> if (holder is SkeletonItemHolder) {
                // A loader payload sends LoadActivity again instead of binding any data.
                holder.onRetry()
            }

            is ActivityHeader -> if (holder is ActivityHeaderHolder) {
                // A changed activity header only toggles the add-note button. The titles, colour
                // and click listener set by bindItem stay as they are.
                holder.updateAddNoteVisibility(payload)
            }

            else -> {
                // Reached for a null payload and for item types without a case here, such as
                // UserAboutHeader, Divider or ActivityInitialLoading.
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    /**
     * Builds the holder for a view type returned by getItemViewType. Inflating with attachToRoot
     * false lets the RecyclerView add the view itself, while layout params still come from parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The header is a custom view built in code rather than inflated from a layout.
            userInfoHeader -> UserHeaderHolder(ContactDetailsHeader(parent.context))

            userAboutHeader -> inflater.inflate(R.layout.item_contact_about_header, parent, false).let {
                ContactAboutViewHolder(it, colorScheme, translationsManager, onEvent)
            }

            userInviteLink -> inflater.inflate(R.layout.item_contact_invite_link, parent, false).let {
                InviteLinkViewHolder(it, dateFormat, colorScheme, translationsManager, parsedLocale, onEvent)
            }

            enrollmentActivityHeader -> inflater.inflate(R.layout.item_enrollment_history, parent, false).let {
                EnrollmentViewHolder(it, translationsManager, prettyTime, thumbor, defaultAvatar, colorScheme)
            }

            activityItem -> inflater.inflate(R.layout.item_activity_history, parent, false).let {
                EventViewHolder(it, prettyTime, thumbor, translationsManager, defaultAvatar, dlResources, onEvent)
            }

            activitySkeletonItem -> inflater.inflate(R.layout.skeleton_item_activity_history, parent, false).let {
                SkeletonItemHolder(it)
            }

            activityShimmerItem -> inflater.inflate(R.layout.skeleton_activity_history_loader, parent, false).let {
                SkeletonLoaderHolder(it)
            }

            activityHeader -> inflater.inflate(R.layout.item_contact_history_header, parent, false).let {
                ActivityHeaderHolder(it)
            }

            userTodoItem -> inflater.inflate(R.layout.item_contact_todo_item, parent, false).let {
                TodoViewHolder(it, prettyTime, thumbor, todoResources, colorScheme, translationsManager, onEvent)
            }

            viewContactDetails -> inflater.inflate(R.layout.item_contact_view_profile, parent, false).let {
                ViewProfileViewHolder(it, translationsManager, onEvent)
            }

            addContactInfo -> inflater.inflate(R.layout.item_contact_link_profile, parent, false).let {
                LinkProfileViewHolder(it, translationsManager, onEvent)
            }

            userPersonalInfo -> inflater.inflate(R.layout.item_contact_about_value, parent, false).let {
                ContactInfoViewHolder(it, translationsManager)
            }

            userContactInfo -> inflater.inflate(R.layout.item_contact_details_methods, parent, false).let {
                CommunicationMethodsViewHolder(it, colorScheme, translationsManager, onEvent)
            }

            userDivider -> inflater.inflate(R.layout.item_contact_details_divider, parent, false).let {
                DividerHolder(it)
            }

            else -> throw UnsupportedOperationException()
        }
    }

    /**
     * The listener is set again on every bind, replacing the previous one. It turns a clicked
     * contact method into a Communication event.
     */
    inner class UserHeaderHolder(private val header: ContactDetailsHeader) :
        RecyclerView.ViewHolder(header) {
        fun bindItem(headerItem: UserHeader) {
            header.setContactDetails(headerItem.contact)

            header.setOnContactMethodClicked {
                onEvent(DetailsItemEvent.Communication(it))
            }
        }
    }

    inner class DividerHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class ActivityHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view binding is created once per holder and reused across binds.
         */
        private val binding = ActivityHistoryNoteBinding.bind(itemView)

        /**
         * The clicked view is ignored; each tap sends AddNote.
         */
        private fun onAddNoteClick(@Suppress("unused") view: View) {
            onEvent(DetailsItemEvent.AddNote)
        }

        fun bindItem(item: ActivityHeader) {
            binding.addNote.setTextColor(colorScheme.getSecondaryColor())
            binding.addNote.setSafeClickListener { onAddNoteClick(it) }

            // Both labels come from translationsManager, not directly from string resources.
            binding.activityHistory.text = translationsManager.getTranslatedValue(R.string.label_activity_history)
            binding.addNote.text = translationsManager.getTranslatedValue(R.string.button_add_note)
            updateAddNoteVisibility(item)
        }

        fun updateAddNoteVisibility(item: ActivityHeader) {
            // The button is hidden while the header's isLoader flag is true: isLoader = true gives
            // isVisible = false.
            binding.addNote.isVisible = !item.isLoader
        }
    }

    inner class SkeletonLoaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * If the inflated root is not a ShimmerFrameLayout, the cast yields null and nothing
         * happens.
         */
        fun setShimmerActive(active: Boolean) {
            (itemView as? ShimmerFrameLayout)?.setShimmerActive(active)
        }
    }

    inner class SkeletonItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Called by full binds and by ActivityLoader payloads, so the loader row requests more
         * activity whenever it is bound.
         */
        fun onRetry() {
            onEvent(DetailsItemEvent.LoadActivity)
        }

        fun setShimmerActive(active: Boolean) {
            (itemView as? ShimmerFrameLayout)?.setShimmerActive(active)
        }
    }

    private companion object {
        /**
         * Must equal the string in ContactDetailsDiffCallback's own companion. Both constants are
         * private, so they agree only by having the same value.
         */
        private const val PAYLOAD_UPDATE_TIME = "PAYLOAD_UPDATE_TIME"

        /**
         * View type ids must stay distinct and be used the same way by getItemViewType and
         * onCreateViewHolder. They are only compared for equality, never ordered.
         */
        private const val userInfoHeader = 0
        private const val activityItem = 1
        private const val activitySkeletonItem = 2
        private const val activityShimmerItem = 3
        private const val enrollmentActivityHeader = 4
        private const val userInviteLink = 5
        private const val userAboutHeader = 6
        private const val activityHeader = 7
        private const val userTodoItem = 8
        private const val userDivider = 9
        private const val viewContactDetails = 10
        private const val addContactInfo = 11
        private const val userPersonalInfo = 12
        private const val userContactInfo = 13
    }
}
