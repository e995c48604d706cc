/*
 * Feeds a fixed list of strings to an ArrayAdapter and draws each row with its text, a divider and
 * a tinted check icon. The check shows only on the row whose position equals the held selection,
 * which setSelectedIndex replaces.
 */
package enrollment.contact

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import app.extensions.setTint
import com.melaleuca.android.R

class SuggestionAdapter(
    context: Context,
    @LayoutRes private val layoutRes: Int,
    private val options: List<String>,
    @ColorInt private val tintColor: Int,
    private var selectedIndex: Int?
) : ArrayAdapter<String>(context, layoutRes, options) {

    override fun getCount(): Int = options.size

    override fun getItem(position: Int): String = options[position]

    fun setSelectedIndex(index: Int) {

        this.selectedIndex = index

    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {

        // A recycled row is reused as is, and every field below is set again so stale text or
        // check state from its old position is overwritten.
        val view = convertView ?: LayoutInflater.from(parent.context)
            .inflate(layoutRes, parent, false)

        view.findViewById<TextView>(R.id.tvText)?.text = getItem(position)

        // With three options, positions 0 and 1 show the divider and position 2 hides it.
        view.findViewById<View>(R.id.vDivider).isVisible =
            position != options.size - 1

        val checkIcon = view.findViewById<ImageView>(R.id.ivCheck)
        // A null selection hides the check on every row.
        checkIcon?.isVisible = selectedIndex != null && selectedIndex == position
        checkIcon?.setTint(tintColor)

        return view

    }

}
