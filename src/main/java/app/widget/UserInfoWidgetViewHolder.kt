package app.widget

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import app.content.WidgetViewHolder
import app.deeplink.dpToPx
import app.deeplink.setSafeClickListener
import app.profile.edit.AttributesAdapter
import app.profile.edit.AttributesLayout
import app.ui.binding.AttributesBinding
import app.ui.event.ScreenEvent
import com.melaleuca.android.R
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.widget.model.Widget
import ui.decoration.GridSpacingItemDecoration

class UserInfoWidgetViewHolder(view: View, private val profile: Profile?, private val onEvent: (ScreenEvent) -> Unit) : WidgetViewHolder(view) {

    private val binding = AttributesBinding.bind(itemView)

    private val adapter by lazy { createAdapter() }

    init {
        with(binding.rvAttributes) {
            adapter = this@UserInfoWidgetViewHolder.adapter
            itemAnimator = null
            if (itemDecorationCount == 0) {
                addItemDecoration(
                        GridSpacingItemDecoration(
                                (layoutManager as GridLayoutManager).spanCount,
                                dpToPx(16),
                                false))
            }
        }

        binding.seeAll.apply {
            setTextColor(contrastColor)
            setTranslatedText(R.string.button_see_all, -1)
        }
    }

    private fun createAdapter(): AttributesAdapter {
        return AttributesAdapter(layout = AttributesLayout.GRID) { attribute ->
            onEvent.invoke(ScreenEvent.AttributeClick(attribute))
        }
    }

    private fun openAttributesFragment(widget: Widget.UserInfoWidget, view: View) {
        onEvent.invoke(ScreenEvent.WidgetDetailsClick(
                            R.id.action_open_fragmentAttributes,
                            widget,
                            bundleOf("widget_extra" to widget, "profile_extra" to profile)
        ))
    }

    fun bind(widget: Widget.UserInfoWidget) {
        binding.let {
            it.title.text = widget.title

            it.seeAll.apply {
                setSafeClickListener { seeAllView ->
                    openAttributesFragment(widget, seeAllView)
                }
                visibility = if (widget.data.attributes.isNotEmpty()) View.VISIBLE else View.GONE
            }

            it.rvAttributes.let { list ->
                list.visibility = if (widget.data.attributes.isNotEmpty()) View.VISIBLE else View.GONE

                adapter.submitList(widget.data.attributes.take(4))
            }
        }
    }

}
