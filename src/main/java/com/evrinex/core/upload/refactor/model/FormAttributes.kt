/*
 * Holds a form's action, method and enctype strings and makes them Parcelable by writing the three
 * strings in declaration order and reading them back in that same order.
 */
package com.evrinex.core.upload.refactor.model

import android.os.Parcel
import android.os.Parcelable

data class FormAttributes(
    val action: String,
    val method: String,
    val enctype: String,
) : Parcelable {
    /**
     * The reads must match writeToParcel's order, and each !! throws if the parcel holds a null at
     * that position.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(action)
        dest.writeString(method)
        dest.writeString(enctype)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FormAttributes> = object : Parcelable.Creator<FormAttributes> {
                override fun createFromParcel(parcel: Parcel): FormAttributes {
                    return FormAttributes(parcel)
                }

                override fun newArray(size: Int): Array<FormAttributes?> {
                    return arrayOfNulls(size)
                }
            }

    }
}
