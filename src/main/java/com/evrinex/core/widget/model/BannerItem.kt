/*
 * Holds one banner entry, all of whose fields may be null, and carries it in a Parcel. Each
 * nullable Long, Int or RWFile is written after a 0/1 presence flag, because those writes cannot
 * express null. The strings go through writeString, which handles null by itself. createFromParcel
 * must read the fields in exactly the order writeToParcel writes them.
 */
package com.evrinex.core.widget.model

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.core.upload.refactor.model.RWFile

data class BannerItem(
    val id: Long?,
    val title: String?,
    val banner: RWFile?,
    val displayTimeInSeconds: Int?,
    val url: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // An id of 5 writes the flag 1 and then the long 5. A null id writes only 0, so the
            // reader skips the readLong.
            if (id == null) writeInt(0)
            else {
                writeInt(1)
                writeLong(id)
            }
            writeString(title)
            if (banner == null) writeInt(0)
            else {
                writeInt(1)
                // The banner is written inline with RWFile's own format and read back with
                // RWFile.CREATOR. Both must consume the same bytes, or the fields after it are
                // read out of place.
                banner.writeToParcel(this, flags)
            }
            if (displayTimeInSeconds == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(displayTimeInSeconds)
            }
            writeString(url)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerItem> = object : Parcelable.Creator<BannerItem> {
            override fun createFromParcel(parcel: Parcel): BannerItem {
                // Kotlin evaluates the arguments left to right, so each presence flag is read just
                // before its value, which matches the write order.
                return BannerItem(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else RWFile.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<BannerItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
