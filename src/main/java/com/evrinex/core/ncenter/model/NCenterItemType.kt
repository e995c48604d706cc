/*
 * Describes a notification type that serves as a parcelable filter item with a checked state.
 */
package com.evrinex.core.ncenter.model

import android.os.Parcelable
import com.evrinex.core.common.refactor.CommonFilterItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class NCenterItemType(
    override val id: Long = 0L,
    override val title: String = "",
    override var itemType: String? = null,
    override var isChecked: Boolean = false,
    var type: String? = null,
    var label: String? = null
) : CommonFilterItem(), Parcelable {

    /**
     * Returns a data-class copy, so toggling isChecked on the copy leaves this instance untouched.
     */
    override fun copyFilterItem(): NCenterItemType {
        return this.copy()
    }
}
