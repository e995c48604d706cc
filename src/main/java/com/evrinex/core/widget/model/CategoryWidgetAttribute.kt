package com.evrinex.core.widget.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One category of a category breakdown widget. isHighlighted marks the slice the user tapped.
 */
@Parcelize
data class CategoryWidgetAttribute(
    val category: String,
    val amount: Int,
    val amountPercent: String,
    var isHighlighted: Boolean = false,
) : Parcelable
