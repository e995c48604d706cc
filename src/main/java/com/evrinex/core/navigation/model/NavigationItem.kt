package com.evrinex.core.navigation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents a navigation item
 */
sealed class NavigationItem {
    /**
     * Every subclass overrides these as constructor properties; uuid and title default to null and
     * enabled defaults to true.
     */
    abstract val uuid: String?
    abstract val title: String?
    abstract val enabled: Boolean
    /**
     * Every subclass defaults priority to 0, so items built without one share the same value.
     */
    abstract val priority: Int
    /**
     * Subclasses default icon to null, but iconActive, declared next, has no default, so each
     * constructor call must pass it, even as null.
     */
    abstract val icon: String?
    abstract val iconActive: String?

    data class DefaultItem(
        override val uuid: String? = null,
        override val title: String? = null,
        override val enabled: Boolean = true,
        override val priority: Int = 0,
        override val icon: String? = null,
        override val iconActive: String?,
        var screen: Screen? = null
    ) : NavigationItem()

    /**
     * Unlike DefaultItem, this class gets a generated Parcelable implementation, which requires
     * Url to be a type Parcelize can write; data is a var, so reassigning it changes equals and
     * hashCode.
     */
    @Parcelize
    data class CustomContent(
        override val uuid: String? = null,
        override val title: String? = null,
        override val enabled: Boolean = true,
        override val priority: Int = 0,
        override val icon: String? = null,
        override val iconActive: String?,
        var data: Url? = null
    ) : NavigationItem(), Parcelable

    /**
     * Same shape as CustomContent, with its payload being a FAQGroupId that Parcelize must be able
     * to write.
     */
    @Parcelize
    data class CustomFAQ(
        override val uuid: String? = null,
        override val title: String? = null,
        override val enabled: Boolean = true,
        override val priority: Int = 0,
        override val icon: String? = null,
        override val iconActive: String?,
        var data: FAQGroupId? = null
    ) : NavigationItem(), Parcelable

    /**
     * Because this class is Parcelable, ReportsItem can hold a list of it and still be parcelled
     * itself.
     */
    @Parcelize
    data class CustomReport(
        override val uuid: String? = null,
        override val title: String? = null,
        override val enabled: Boolean = true,
        override val priority: Int = 0,
        override val icon: String? = null,
        override val iconActive: String?,
        var data: Report? = null
    ) : NavigationItem(), Parcelable

    /**
     * children has no default and may be null, so callers must pass a list or null explicitly.
     */
    @Parcelize
    data class ReportsItem(
        override val uuid: String? = null,
        override val title: String? = null,
        override val enabled: Boolean = true,
        override val priority: Int = 0,
        override val icon: String? = null,
        override val iconActive: String?,
        val children: List<CustomReport>?
    ) : NavigationItem(), Parcelable
}
