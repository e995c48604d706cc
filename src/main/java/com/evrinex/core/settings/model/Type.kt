/*
 * A Parcelable enum of transport kinds; each constant goes into a parcel as its name, and CREATOR
 * rebuilds it from that string.
 */
package com.evrinex.core.settings.model

import android.os.Parcel
import android.os.Parcelable

enum class Type : Parcelable {
    TRANSPORT_EMAIL,
    TRANSPORT_PUSH,
    TRANSPORT_NCENTER_PUSH,
    UNKNOWN;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Type> = object : Parcelable.Creator<Type> {
            // Throws when the string read is null or matches no constant.
            override fun createFromParcel(source: Parcel): Type = enumValueOf(source.readString()!!)
            override fun newArray(size: Int): Array<Type?> = arrayOfNulls(size)
        }
    }
}
