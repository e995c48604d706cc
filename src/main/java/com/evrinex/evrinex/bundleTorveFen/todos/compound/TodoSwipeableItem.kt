package com.evrinex.evrinex.bundleTorveFen.todos.compound

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.binding.TodoItemBinding2
import org.ocpsoft.prettytime.PrettyTime
import com.melaleuca.android.R
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.bundleTorveFen.model.TodoUIModel
import com.evrinex.evrinex.core.common.view.ui.TodoSwipeLayout
import db.ContentScope
import app.extensions.setTint
import thumbor.ThumborConfig
import org.koin.core.component.KoinComponent
import remindertime.DueTimeFormatter

class TodoSwipeableItem @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

  init {
    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
  }

  private val binding = TodoItemBinding2.inflate(LayoutInflater.from(context), this, true)

  fun bind(
    item: TodoUIModel,
    prettyTime: PrettyTime,
    todoResources: DueTimeFormatter,
    thumbor: ThumborConfig,
    translationsManager: TranslationsManager,
  ) {
    binding.todoItem.bind(item, prettyTime, todoResources, thumbor, translationsManager)
    bindBackgrounds(item, todoResources)
  }

  /**
   * Posted so that opening or closing runs after the pending layout, once the swipe layout knows
   * its size.
   */
  fun setSwipeOpen(open: Boolean) {
    binding.root.post { binding.root.setOpen(open) }
  }

  private fun bindBackgrounds(item: TodoUIModel, todoResources: DueTimeFormatter) = with(binding) {
    bindIcons(item, todoResources)

    val xOffset = resources.getDimensionPixelSize(R.dimen.radius_8)

    binding.remindContainer.setBackgroundColor(todoResources.warning400Color)
    binding.declineContainer.setBackgroundColor(todoResources.errorColor)

    // The rect extends xOffset past the left edge, so only the right corners show as rounded. With
    // radius 8 dp, the left corners fall outside the view.
    binding.actionContainer.outlineProvider = object : ViewOutlineProvider() {
      override fun getOutline(view: View, outline: Outline) {
        val rect = Rect(0, 0, view.width, view.height)
        outline.setRoundRect(rect.left - xOffset, rect.top, rect.right, rect.bottom, xOffset.toFloat())
      }
    }
    binding.actionContainer.clipToOutline = true

    // Mirror image: the rect extends past the right edge, so only the left corners are rounded.
    binding.completeContainer.outlineProvider = object : ViewOutlineProvider() {
      override fun getOutline(view: View, outline: Outline) {
        val rect = Rect(0, 0, view.width, view.height)
        outline.setRoundRect(rect.left, rect.top, rect.right + xOffset, rect.bottom, xOffset.toFloat())
      }
    }
    binding.completeContainer.clipToOutline = true

    binding.completeContainer.setBackgroundColor(todoResources.successColor)
    binding.actionContainer.setBackgroundColor(todoResources.warning400Color)

    binding.actionContainer.visibility = View.VISIBLE
    binding.completeContainer.visibility = View.VISIBLE
  }

  private fun bindIcons(item: TodoUIModel, todoResources: DueTimeFormatter) = with(binding) {
    completeIcon.setTint(todoResources.onSecondaryColor)

    declineIcon.setImageDrawable(
      ContextCompat.getDrawable(
        declineIcon.context,
        when (item.type) {
          ContentScope.PERSONAL -> R.drawable.ic_delete_24dp
          else -> R.drawable.ic_clear_24dp
        }
      )?.mutate()?.apply {
        setTint(todoResources.onSecondaryColor)
      }
    )

    // The add-reminder icon shows while no reminder is set; otherwise the existing-reminder icon
    // shows.
    remindIcon.setImageDrawable(
      ContextCompat.getDrawable(
        remindIcon.context,
        when (item.remindAt) {
          null -> R.drawable.ic_remind_add_24dp
          else -> R.drawable.ic_remind_me_24dp
        }
      )?.mutate()?.apply {
        setTint(todoResources.onSecondaryColor)
      }
    )
  }


  fun bindTimes(item: TodoUIModel, prettyTime: PrettyTime, todoResources: DueTimeFormatter) {
    binding.todoItem.bindDates(item, prettyTime, todoResources)
  }

  /**
   * Forwarded to the inner row, which otherwise consumes the taps itself.
   */
  override fun setOnClickListener(l: OnClickListener?) {
    super.setOnClickListener(l)
    binding.todoItem.setOnClickListener(l)
  }

  fun setOnTodoCompleteClicked(l: OnClickListener?) {
    binding.completeContainer.setOnClickListener(l)
  }

  fun setOnTodoDeclineClicked(l: OnClickListener?) {
    binding.declineContainer.setOnClickListener(l)
  }

  fun setOnTodoRemindClicked(l: OnClickListener?) {
    binding.remindContainer.setOnClickListener(l)
  }

  fun setOnViewDragStateChanged(callback: (TodoSwipeableItem) -> Unit) {
    binding.root.setDragStateListener(object : TodoSwipeLayout.DragStateListener {
      override fun onDragStateChanged() {
        callback.invoke(this@TodoSwipeableItem)
      }
    })
  }
}
