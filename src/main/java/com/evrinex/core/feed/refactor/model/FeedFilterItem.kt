/*
 * A feed filter entry that can be sent through a Parcel; Parcelize generates its Parcelable code
 * from the constructor properties.
 */
package com.evrinex.core.feed.refactor.model

import android.os.Parcelable
import com.evrinex.core.common.refactor.CommonFilterItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedFilterItem(
    override val id: Long = -1,
    override val title: String = "",
    override var isChecked: Boolean = false,
    override var itemType: String? = null,
    val label: String,
    val type: String,
    var isSelected: Boolean,
) : Parcelable, CommonFilterItem() {

    /**
     * The data-class copy duplicates every constructor field, so changing isChecked or isSelected
     * on the copy leaves this item untouched.
     */
    override fun copyFilterItem() = this.copy()

}
