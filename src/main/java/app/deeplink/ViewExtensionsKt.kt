package app.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Outline
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.View
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import com.melaleuca.android.R
import com.evrinex.core.config.model.Parameter
import com.evrinex.core.user.model.AttributeType
import com.evrinex.core.user.model.CustomAttribute
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import com.evrinex.evrinex.core.common.customs.listeners.SafeClickListener
import com.evrinex.evrinex.core.common.customs.views.TranslatableCompatTextView
import com.evrinex.evrinex.core.common.view.ui.WebViewActivity
import java.text.SimpleDateFormat
import java.util.TimeZone
import org.jsoup.nodes.Document

fun createCheckedColorStateList(@ColorInt checkedColor: Int, @ColorInt uncheckedColor: Int): ColorStateList {
    // Index 0 is the unchecked state, index 1 the checked state; each entry lines up with the same
    // index in the colors array, so the two arrays must keep the same order.
    val states = arrayOf(
        intArrayOf(-android.R.attr.state_checked),
        intArrayOf(android.R.attr.state_checked)
    )
    val colors = intArrayOf(uncheckedColor, checkedColor)
    return ColorStateList(states, colors)
}

fun String.htmlToPlainText(): String =
    Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT).toString().trim()

fun String.htmlToColoredLinks(@ColorInt urlColor: Int): Spannable {
    val spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
    // The HTML output is trimmed before spans are read, so every span offset below is measured in
    // the trimmed text.
    val spannable = SpannableString.valueOf(spanned.trim())
    val urlSpans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
    // Each link keeps its URLSpan and also gets a color span over the same range, so it stays
    // clickable and takes urlColor.
    urlSpans.forEach { span ->
        spannable.setSpan(
            ForegroundColorSpan(urlColor),
            spannable.getSpanStart(span),
            spannable.getSpanEnd(span),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannable
}

fun CustomAttribute.formatAttributeValue(
    translationsManager: TranslationsManager,
    configurationsManager: ConfigurationsManager
): String {
    // An em dash is shown in place of any value that comes out null or blank, for every attribute
    // type.
    val nullDash = "\u2014"
    return when (type) {
        AttributeType.CUSTOM_ATTRIBUTE_TYPE_FLOAT -> (value as? Double)?.toString()
        AttributeType.CUSTOM_ATTRIBUTE_TYPE_TEXT,
        AttributeType.CUSTOM_ATTRIBUTE_TYPE_TEXT_AREA,
        AttributeType.CUSTOM_ATTRIBUTE_TYPE_URL,
        AttributeType.CUSTOM_ATTRIBUTE_TYPE_TEL -> value?.toString()
        AttributeType.CUSTOM_ATTRIBUTE_TYPE_DATE_PICKER -> {
            runCatching {
                // The stored value must match this pattern, with a numeric zone offset; anything
                // that fails to parse gives null and so shows the dash.
                val formatter = SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ssZ", translationsManager.getParsedLocale())
                formatter.parse(value.toString())
            }.getOrNull()?.let { date ->
                SimpleDateFormat(configurationsManager.dateFormat, translationsManager.getParsedLocale()).apply {
                    // Output is formatted in UTC, not the device zone, so the same stored instant
                    // shows the same day on every device.
                    timeZone = TimeZone.getTimeZone("UTC")
                }.format(date).lowercase()
            }
        }
        AttributeType.CUSTOM_ATTRIBUTE_TYPE_DATE_TIME_PICKER -> {
            runCatching {
                val formatter = SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ssZ", translationsManager.getParsedLocale())
                formatter.parse(value.toString())
            }.getOrNull()?.let { date ->
                SimpleDateFormat(configurationsManager.dateTimeFormat, translationsManager.getParsedLocale()).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.format(date).lowercase()
            }
        }
        AttributeType.CUSTOM_ATTRIBUTE_TYPE_INTEGER -> {
            // Going through Double first accepts values such as "3.0" or 3.7, which truncate to 3;
            // text that is not a number gives null and so shows the dash.
            runCatching { value?.toString()?.toDouble()?.toInt() }.getOrNull()?.toString()
        }
        AttributeType.CUSTOM_ATTRIBUTE_TYPE_BOOLEAN -> {
            // A value that is not a real Boolean, such as the string "true", gives null and so
            // shows the dash.
            val boolValue = value as? Boolean
            boolValue?.let {
                if (it) {
                    translationsManager.getTranslationValueByKey(R.string.label_yes)
                } else {
                    translationsManager.getTranslationValueByKey(R.string.label_no)
                }
            }
        }
        else -> {
            value?.toString()
        }
    }.takeUnless { it.isNullOrBlank() } ?: nullDash
}

fun Context.showErrorToast(message: String?) {
    Toast.makeText(this, message ?: "Oops, something went wrong", Toast.LENGTH_LONG).show()
}

fun Fragment.showErrorToast(message: String?) {
    Toast.makeText(requireContext(), message ?: "Oops, something went wrong", Toast.LENGTH_LONG).show()
}

fun Document.clearBodyMargins(): Document {
    // This replaces any existing inline style on every p and body element instead of adding to it.
    this.select("p").attr("style", "margin:0; padding:0")
    this.select("body").attr("style", "margin:0; padding:0")
    return this
}

fun Document.applyListStyle(
    ulPadding: Int = 16, 
    liMargin: Int = 8  
): Document {
    // Values are CSS pixels, so the defaults give a 16px list indent and an 8px gap below each
    // item.
    this.select("ul").attr("style", "padding-left: ${ulPadding}px;")
    this.select("li").attr("style", "margin-bottom: ${liMargin}px;")
    return this
}

// Draws a tinted divider below every item except the last one
fun RecyclerView.addDivider(
    @Px startMargin: Int = 0, 
    @Px endMargin: Int = 0, 
    @ColorInt dividerColor: Int = ContextCompat.getColor(context, R.color.black_opacity_8)
) {
    val layoutManager = this.layoutManager
    // The divider needs an orientation from a LinearLayoutManager, so other layout managers get no
    // divider.
    if (layoutManager !is LinearLayoutManager) {
        return
    }
    addItemDecoration(
        object : DividerItemDecoration(context, layoutManager.orientation) {
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                // With no drawable set, drawing falls back to the default behaviour of the parent
                // class.
                val divider: Drawable = drawable ?: run {
                    super.onDraw(c, parent, state)
                    return
                }
                divider.colorFilter = dividerColor.srcAtopColorFilter()
                val left = parent.paddingLeft + startMargin
                val right = parent.width - parent.paddingRight - endMargin
                val childCount = parent.childCount
                // Stopping at childCount - 1 leaves out the divider below the last attached child;
                // when there are no children the loop does not run.
                for (i in 0 until childCount - 1) {
                    val child: View = parent.getChildAt(i)
                    val params: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams
                    // The divider starts below the child's bottom margin and is as tall as the
                    // drawable's intrinsic height.
                    val top = child.bottom + params.bottomMargin
                    val bottom = top + divider.intrinsicHeight
                    divider.setBounds(left, top, right, bottom)
                    divider.draw(c)
                }
            }
        }
    )
}

fun Int.srcInColorFilter(): ColorFilter? {
    return BlendModeColorFilterCompat.createBlendModeColorFilterCompat(this, BlendModeCompat.SRC_IN)
}

fun Int.srcAtopColorFilter(): ColorFilter? {
    return BlendModeColorFilterCompat.createBlendModeColorFilterCompat(this, BlendModeCompat.SRC_ATOP)
}

/** Plain-call form of [Int.srcAtopColorFilter]. */
@JvmName("srcAtopColorFilterOf")
fun srcAtopColorFilter(@ColorInt color: Int): ColorFilter? = color.srcAtopColorFilter()

fun TextView.appendColoredText(spannableText: String, @ColorInt textColor: Int) {
    // A space joins the old and new text; the colored range starts at the old length, so it also
    // covers that space.
    val spannableString = SpannableString(this.text.toString() + " " + spannableText)
    // Any spans already in the old text are lost, because only its plain string is copied.
    spannableString.setSpan(ForegroundColorSpan(textColor), this.text.length, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannableString.setSpan(StyleSpan(Typeface.NORMAL), this.text.length, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.text = spannableString
}

fun ImageView.setSaturation(saturation: Float) {
    val matrix : ColorMatrix =  ColorMatrix()
    // 0 gives grayscale and 1 leaves colors unchanged.
    matrix.setSaturation(saturation)
    val filter  : ColorFilter =  ColorMatrixColorFilter(matrix)
    this.colorFilter = filter
}

fun TranslatableCompatTextView.setTitleWithSuffix(defaultTitle: String, additionalString: String, @ColorInt additionalColor: Int) {
    // The color and style spans cover only the suffix, from defaultTitle.length to the end.
    val combinedTitle = defaultTitle + additionalString
    val spannableString = SpannableString(combinedTitle)
    spannableString.setSpan(
        ForegroundColorSpan(additionalColor),
        defaultTitle.length,
        spannableString.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannableString.setSpan(
        StyleSpan(Typeface.NORMAL),
        defaultTitle.length,
        spannableString.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    this.text = spannableString
}

fun View.setSafeClickListener(onSafeClick: (View) -> Unit) {
    val safeClickListener = SafeClickListener { v ->
        onSafeClick(v)
    }
    setOnClickListener(safeClickListener)
}

fun View.setRoundedCorners(radius: Int) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The outline is rebuilt from the view's current size each time it is requested, so it
            // follows later resizes.
            outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
    }
    // Without clipping, the outline only shapes the shadow and the content is not cut to the
    // rounded corners.
    clipToOutline = true
}

fun Parameter<*>?.resolveColor(context: Context, @ColorRes defaultColorResId: Int): Int {
    return (if (this != null) {
        // A missing value or one that Color.parseColor rejects falls back to the default color
        // resource.
        val value = this.value as String?
        value?.let { runCatching { Color.parseColor(it) }.getOrNull() }
    } else {
        null
    }) ?: ContextCompat.getColor(context, defaultColorResId)
}

fun String.openWebView(context: Context) {
    val uri = Uri.parse(this)
    val intent = Intent(context, WebViewActivity::class.java).apply {
        data = uri
        // NEW_TASK lets this start from a context that is not an Activity.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    context.startActivity(intent)
}

fun View.setEnabledWithAlpha(enabled: Boolean, enabledAlpha: Float = 1.0f, disabledAlpha: Float = 0.4f) {
    this.isEnabled = enabled
    this.alpha = if (!enabled) disabledAlpha else enabledAlpha
}

fun Activity.hideKeyboard() {
    val view: View? = currentFocus
    if (view != null) {
        view.hideSoftInput()
    } else {
        // With no focused view, the window token is taken from the decor view; focus is left alone
        // because there is no focused view to clear.
        window?.decorView?.let { decorView : View ->
            decorView.hideSoftInput(false)
        }
    }
}


fun View.hideSoftInput(clearFocus: Boolean = true) {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    if (clearFocus) this.clearFocus()
}

private fun View.showKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.focusAndShowKeyboard() {
    requestFocus()
    // Posting waits until the focus request has been handled before asking for the keyboard, so
    // the request is not dropped.
    post {
        showKeyboard()
    }
}

/** Plain-call form of [resolveColor]: resolveColor(parameter, context, R.color.x). */
@JvmName("resolveColorOf")
fun resolveColor(colorHex: Parameter<*>?, context: Context, @ColorRes fallbackColorId: Int): Int =
    colorHex.resolveColor(context, fallbackColorId)
