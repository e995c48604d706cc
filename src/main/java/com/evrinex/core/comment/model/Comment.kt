/*
 * Holds one comment's identifiers, optional linked task, discussion and author, its text, and its
 * like, flag and reply state, and packs it into a Parcel by hand. writeToParcel writes the fields
 * in a fixed order, and Creator.createFromParcel reads them back in exactly that order, so any
 * field added, removed or moved must change both in step. Each nullable nested object is preceded
 * by an int marker, and booleans travel as ints.
 */
package com.evrinex.core.comment.model

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.core.discussions.model.Discussion
import com.evrinex.core.profile.model.Profile
import com.evrinex.core.task.model.Task
import kotlinx.parcelize.parcelableCreator

/**
 * The var flags and counters can be changed in place after construction, and because data-class
 * equals and hashCode use every constructor property, a held instance's equality and hash change
 * with them.
 */
data class Comment(
    val hydraId: String,
    val id: Long = 0,
    val threadHydraId: String? = null,
    val parentHydraId: String? = null,
    val task: Task? = null,
    val discussion: Discussion? = null,
    val author: Profile? = null,
    val createdAt: String? = null,
    val content: String? = null,
    var isFlagged: Boolean = false,
    var isLiked: Boolean = false,
    var isDeleted: Boolean = false,
    var childrenCount: Int = 0,
    var flagsCount: Int = 0,
    var likesCount: Int = 0,
    var isExpanded: Boolean = false,
    val isUploading: Boolean = false,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hydraId)
        parcel.writeLong(id)
        parcel.writeString(threadHydraId)
        parcel.writeString(parentHydraId)
        // A 0 marker alone means null; a 1 marker is followed by the object's own fields, so the
        // reader checks the marker before reading any of them.
        if (task == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            task.writeToParcel(parcel, flags)
        }
        if (discussion == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            discussion.writeToParcel(parcel, flags)
        }
        if (author == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            author.writeToParcel(parcel, flags)
        }
        parcel.writeString(createdAt)
        parcel.writeString(content)
        // Booleans are written as 1 or 0 and read back as any non-zero value meaning true.
        parcel.writeInt(if (isFlagged) 1 else 0)
        parcel.writeInt(if (isLiked) 1 else 0)
        parcel.writeInt(if (isDeleted) 1 else 0)
        parcel.writeInt(childrenCount)
        parcel.writeInt(flagsCount)
        parcel.writeInt(likesCount)
        parcel.writeInt(if (isExpanded) 1 else 0)
        parcel.writeInt(if (isUploading) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Comment> {
        override fun createFromParcel(parcel: Parcel): Comment {
            // Arguments are positional and follow the write order exactly; hydraId is written from
            // a non-null value, so its read is asserted non-null.
            return Comment(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Task.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<Discussion>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Profile.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the given size with every slot null.
         */
        override fun newArray(size: Int): Array<Comment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static field because the Android Parcelable machinery looks up a static
         * CREATOR to rebuild instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Comment> = Creator()
    }
}
