/*
 * Writes an item record, which may be a file or a folder, into an Android Parcel and rebuilds it
 * from one. writeToParcel writes the fields in a fixed order, and the nested Creator reads them
 * back in exactly that order. Any field that is added, removed or reordered must therefore change
 * both methods together. The static CREATOR field is how Android finds the Creator.
 */
package com.evrinex.core.torvovia.model

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.core.upload.refactor.model.RWFile
import com.evrinex.core.user.model.User
import kotlinx.parcelize.parcelableCreator

data class TorvoViaItem(
  var id: Long = -1,
  var name: String? = null,
  var description: String? = null,
  var isFolder: Boolean = false,
  var createdAt: String? = null,
  var updatedAt: String? = null,
  var tags: List<String>? = null,
  var file: RWFile? = null,
  var ownerId: Long? = null,
  var parentId: Long? = null,
  var parentName: String? = null,
  var childrenCount: Int? = null,
  var childrenFilesCount: Int? = null,
  var childrenFoldersCount: Int? = null,
  var author: User? = null,
  var parentHydraId: String? = null,
  var isShareable: Boolean = false,
  var coverImage: String? = null,
  val salesScript: String? = null,
  val ogDescription: String? = null,
  val ogTitle: String? = null,
  val publicUrl: String? = null,
  val propertyType: String? = null,
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(id)
    dest.writeString(name)
    dest.writeString(description)
    // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
    dest.writeInt(if (isFolder) 1 else 0)
    dest.writeString(createdAt)
    dest.writeString(updatedAt)
    dest.writeStringList(tags)
    // Nested objects and boxed numbers get an int presence marker first: 0 alone means null, and 1
    // is followed by the value. For example, ownerId 42 writes 1 then 42L, while a null ownerId
    // writes only 0. The reader checks each marker, so leaving one out would shift every later
    // field.
    if (file == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // RWFile's own write must match exactly what RWFile.CREATOR reads.
      file!!.writeToParcel(dest, flags)
    }
    if (ownerId == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeLong(ownerId!!)
    }
    if (parentId == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeLong(parentId!!)
    }
    // writeString records null itself, so strings need no presence marker.
    dest.writeString(parentName)
    if (childrenCount == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(childrenCount!!)
    }
    if (childrenFilesCount == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(childrenFilesCount!!)
    }
    if (childrenFoldersCount == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(childrenFoldersCount!!)
    }
    if (author == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // This is read back through parcelableCreator<User>(), so User's write and create must stay
      // symmetric.
      author!!.writeToParcel(dest, flags)
    }
    dest.writeString(parentHydraId)
    dest.writeInt(if (isShareable) 1 else 0)
    dest.writeString(coverImage)
    dest.writeString(salesScript)
    dest.writeString(ogDescription)
    dest.writeString(ogTitle)
    dest.writeString(publicUrl)
    dest.writeString(propertyType)
  }

  /**
   * 0 means the parcel carries no file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<TorvoViaItem> {
    override fun createFromParcel(parcel: Parcel): TorvoViaItem {
      // The arguments are positional and follow the constructor's parameter order, which matches
      // the write order. Each readInt() == 0 check uses up the presence marker before deciding
      // whether to read a value.
      return TorvoViaItem(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else RWFile.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcelableCreator<User>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<TorvoViaItem?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<TorvoViaItem> = Creator()
  }
}
