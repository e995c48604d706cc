/*
 * Filter items compare by value: id, title, checked state and item type decide equality and
 * hashing.
 */
package com.evrinex.core.common.refactor

abstract class CommonFilterItem {
    abstract val id: Long?
    abstract val title: String
    abstract var isChecked: Boolean
    abstract var itemType: String?
    abstract fun copyFilterItem(): CommonFilterItem

    /**
     * Any subclass with matching fields counts as equal, regardless of class.
     */
    override fun equals(other: Any?): Boolean {
        return other is CommonFilterItem && id == other.id &&
            title == other.title && isChecked == other.isChecked &&
            itemType == other.itemType
    }

    /**
     * Mirrors the fields equals compares, so equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = (id?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + isChecked.hashCode()
        result = 31 * result + (itemType?.hashCode() ?: 0)
        return result
    }
}
