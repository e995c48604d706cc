package com.evrinex.evrinex.bundleTorveFen.contacts.details.compounds

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The note input of the contact details screen: a plain edit text the screen focuses, reads and
 * clears.
 */
class TruncatableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr)
