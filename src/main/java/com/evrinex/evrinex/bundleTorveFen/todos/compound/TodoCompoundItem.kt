package com.evrinex.evrinex.bundleTorveFen.todos.compound

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import app.ui.binding.TodoItemBinding
import org.ocpsoft.prettytime.PrettyTime
import com.melaleuca.android.R
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.profile.CurrentProfileManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel
import db.ContentScope
import app.extensions.loadThumbnail
import app.extensions.setTextOrHide
import thumbor.ThumborConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import remindertime.DueTimeFormatter
import remindertime.TodoUITimeConfiguration

class TodoCompoundItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    private val currentProfileManager: CurrentProfileManager by inject()
    private val configurationManager: ConfigurationsManager by inject()
    /**
     * Null when there is no current user; the personal icon then loads a null avatar.
     */
    private val currentUser by lazy { currentProfileManager.getCurrentUser() }
    private val currentUserAvatar by lazy { currentUser?.avatar }
    private val logoLightCompact by lazy { configurationManager.configuration?.config?.parameters?.logoLightCompact?.value }

    /**
     * Default params so the view lays out full width even when it is added from code with no
     * params.
     */
    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private val binding = TodoItemBinding.inflate(LayoutInflater.from(context), this, true)


    /**
     * Visibility of the created, expire and remind rows is set before bindDates, and the flow
     * below reads that visibility, so this order must hold.
     */
    fun bind(
        item: TodoUIModel,
        prettyTime: PrettyTime,
        todoResources: DueTimeFormatter,
        thumbor: ThumborConfig,
        translationsManager: TranslationsManager,
        showCreatedAt: Boolean = true,
    ) {
        bindTodoType(item, thumbor, translationsManager)

        binding.actionThemeText.setTextOrHide(item.actionTheme?.title)
        binding.titleText.text = item.title

        binding.createdAtText.isVisible = showCreatedAt

        binding.expireAtText.isVisible = item.expireAt != null
        binding.remindAtText.isVisible = item.remindAt != null

        bindDates(item, prettyTime, todoResources)

        // The flow references only the time rows that are visible; with neither date, the flow
        // itself is hidden. requestLayout makes the new reference list take effect on a recycled
        // row.
        binding.timesFlow.apply {
            setReferencedIds(
                listOfNotNull(
                    binding.expireAtText.takeIf { it.isVisible }?.id,
                    binding.remindAtText.takeIf { it.isVisible }?.id,
                ).toIntArray()
            )
            isVisible = referencedIds.isNotEmpty()
            requestLayout()
        }
    }

    private fun bindTodoType(
        item: TodoUIModel,
        thumbor: ThumborConfig,
        translationsManager: TranslationsManager,
    ) = with(binding) {
        // The contact avatar loads only when the item has a related contact, so a hidden view
        // skips the load.
        targetContactImage.isVisible = item.hasRelated

        if (targetContactImage.isVisible) {
            targetContactImage.loadThumbnail(item.getAvatarUrl(), thumbor)
        }

        when (item.type) {
            ContentScope.PERSONAL -> {
                typeText.text = translationsManager.getTranslatedValue(R.string.label_todo_type_personal)
                todoTypeImage.loadThumbnail(currentUserAvatar, thumbor)
            }

            else -> {
                typeText.text = translationsManager.getTranslatedValue(R.string.label_todo_type_system)
                todoTypeImage.loadThumbnail(logoLightCompact, thumbor)
            }
        }
    }

    /**
     * Public so that times can be refreshed without rebinding the whole row. A null expire or
     * remind time leaves that view's old text untouched.
     */
    fun bindDates(item: TodoUIModel, prettyTime: PrettyTime, todoResources: DueTimeFormatter) {
        binding.createdAtText.text = item.createdTime?.let { prettyTime.format(it) }
        item.expireAt?.let { todoResources.createExpiryConfiguration(it) }?.apply(binding.expireAtText)
        item.remindAt?.let { todoResources.createRemindConfiguration(it) }?.apply(binding.remindAtText)
    }

    /**
     * Bold configurations switch the caption style. The text colour is set after the appearance,
     * because setTextAppearance would otherwise overwrite it.
     */
    private fun TodoUITimeConfiguration.apply(view: TextView) {
        TextViewCompat.setTextAppearance(
            view,
            if (isBold) R.style.TorveFenTextStyle_Caption_Bold else R.style.TorveFenTextStyle_Caption
        )
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        view.setTextColor(textColor)
        view.text = time
    }

    /**
     * Also set on the inflated root, so taps are caught on the child as well as on this frame.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        binding.root.setOnClickListener(l)
    }
}
