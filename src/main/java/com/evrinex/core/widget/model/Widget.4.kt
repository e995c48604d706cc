package com.evrinex.core.widget.model

import android.os.Parcel
import android.os.Parcelable

// Nested widget types (communities, dashboard, description, feeds and file download),
// with their data, equality, string and parcel support.
sealed class Widget {
    /**
     * Each subtype exposes id, title and description, all nullable, so callers must handle null
     * for any of them.
     */
    abstract val id: Long?
    abstract val title: String?
    abstract val description: String?

    data class DashboardWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String? = null,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.DashboardWidgetData,
    ) : Widget(), Parcelable {
        // Field order here must match the read order in CREATOR.createFromParcel exactly, because
        // a Parcel has no field names: reordering or adding a write without the matching read
        // shifts every later value.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A nullable Long cannot be written directly, so a 1/0 presence flag comes first and
            // the long follows only when present; a null id writes just the 0.
            id?.let {
                dest.writeInt(1)
                dest.writeLong(it)
            } ?: run {
                dest.writeInt(0)
            }

            dest.writeString(title)
            dest.writeString(description)
            dest.writeString(descriptionHtml)
            dest.writeString(info)
            // The nested data writes its fields inline into the same parcel, so its reader must
            // run last, after the four strings.
            data.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DashboardWidget> {
                override fun createFromParcel(parcel: Parcel): DashboardWidget {
                    return DashboardWidget(
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        WidgetData.DashboardWidgetData.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<DashboardWidget?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Unlike DashboardWidget and CommunitiesWidget, this type does not implement Parcelable.
     */
    data class FeedsWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String? = null,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.FeedsWidgetData,
    ) : Widget()

    data class FileDownloadWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.FileDownloadWidgetData,
    ) : Widget()

    data class CommunitiesWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String? = null,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.CommunitiesWidgetData,
    ) : Widget(), Parcelable {
        /**
         * Same layout as DashboardWidget: presence flag, optional id, four nullable strings, then
         * the nested data; the read order in CREATOR must stay in step.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            id?.let {
                dest.writeInt(1)
                dest.writeLong(it)
            } ?: run {
                dest.writeInt(0)
            }

            dest.writeString(title)
            dest.writeString(description)
            dest.writeString(descriptionHtml)
            dest.writeString(info)
            data.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CommunitiesWidget> {
                override fun createFromParcel(parcel: Parcel): CommunitiesWidget {
                    return CommunitiesWidget(
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        WidgetData.CommunitiesWidgetData.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<CommunitiesWidget?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Carries only the three shared fields, with no extra data.
     */
    data class Description(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
    ) : Widget()
}
