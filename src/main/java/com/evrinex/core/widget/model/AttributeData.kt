/*
 * Holds one attribute's sort order, value, title and type, and can be carried in a Parcel or
 * turned into a CustomAttribute. writeToParcel and CREATOR must write and read the four fields in
 * the same order: int, value, string, enum name. Any change to one side needs the same change on
 * the other.
 */
package com.evrinex.core.widget.model

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.core.user.model.AttributeType
import com.evrinex.core.user.model.CustomAttribute

data class AttributeData(
    val sortOrder: Int,
    val dataAttributeValue: Any?,
    val dataAttributeTitle: String?,
    val dataAttributeType: AttributeType
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sortOrder)
        // writeValue puts a type tag before the value, which lets readValue rebuild it as Any?.
        // The value must be a type that Parcel can write, or the write fails at runtime.
        parcel.writeValue(dataAttributeValue)
        parcel.writeString(dataAttributeTitle)
        // The enum is stored by its constant name and read back with valueOf. Renaming a constant
        // therefore breaks parcels that were already written with the old name, and the !! throws
        // if the string is missing.
        parcel.writeString(dataAttributeType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttributeData> = object : Parcelable.Creator<AttributeData> {
            override fun createFromParcel(parcel: Parcel): AttributeData {
                return AttributeData(
                    parcel.readInt(),
                    parcel.readValue(AttributeData::class.java.classLoader),
                    parcel.readString(),
                    AttributeType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<AttributeData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The sort order becomes the id, the name (attribute code) is always empty and a null title
     * becomes an empty string, so the code cannot be recovered from the result.
     */
    fun toCustomAttribute(): CustomAttribute {
        return CustomAttribute(
            id = sortOrder.toLong(),
            name = "",
            value = dataAttributeValue,
            title = dataAttributeTitle.orEmpty(),
            type = dataAttributeType
        )
    }
}
