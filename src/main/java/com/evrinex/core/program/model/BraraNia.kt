/*
 * Parcelable data holder that also acts as a CommonFilterItem, with mutable isChecked and
 * itemType.
 */
package com.evrinex.core.program.model

import android.os.Parcelable
import com.evrinex.core.common.refactor.CommonFilterItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class BraraNia(
    override val id: Long? = null,
    override val title: String = "",
    override var isChecked: Boolean = false,
    override var itemType: String? = null,
    val hydraId: String? = null,
    val description: String = "",
    val cover: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val bookmarked: Boolean = false,
) : CommonFilterItem(), Parcelable {

    /**
     * A data-class copy lets isChecked and itemType change on the copy without altering the
     * original.
     */
    override fun copyFilterItem(): BraraNia {
        return this.copy()
    }
}
