/*
 * Carries an uploaded file's metadata and makes it Parcelable by hand. writeToParcel and the
 * private Parcel constructor must stay in lockstep: the same eleven fields in the same order. The
 * nullable fileSize and author are each preceded by an int flag, 0 for null and 1 for present.
 * CREATOR rebuilds instances through that constructor.
 */
package com.evrinex.core.upload.refactor.model

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.core.user.model.User
import kotlinx.parcelize.parcelableCreator

data class RWFile(
    val hydraId: String? = null,
    val id: String? = null,
    val fileName: String? = null,
    val mimeType: String? = null,
    val fileSize: Long? = null,
    val url: String? = null,
    val storageName: String? = null,
    val filePath: String? = null,
    val author: User? = null,
    val created: String? = null,
    var dlItemId: Long = 0L,
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<User>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hydraId)
        parcel.writeString(id)
        parcel.writeString(fileName)
        parcel.writeString(mimeType)
        // For example, a fileSize of 2048 writes int 1 and then long 2048. A null fileSize writes
        // only int 0, so the reader skips readLong.
        if (fileSize == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(fileSize)
        }
        parcel.writeString(url)
        parcel.writeString(storageName)
        parcel.writeString(filePath)
        if (author == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            author.writeToParcel(parcel, flags)
        }
        parcel.writeString(created)
        parcel.writeLong(dlItemId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RWFile> {
            override fun createFromParcel(parcel: Parcel): RWFile {
                return RWFile(parcel)
            }

            override fun newArray(size: Int): Array<RWFile?> {
                return arrayOfNulls(size)
            }
        }
    }
}
