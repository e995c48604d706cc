/*
 * Carries an optional image URL through an Android Parcel: writeToParcel writes the one string
 * field, and CREATOR reads it back in the same order.
 */
package com.evrinex.core.search.model

import android.os.Parcel
import android.os.Parcelable

data class ResultModel(val imageUrl: String? = null) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResultModel> = object : Parcelable.Creator<ResultModel> {
            // A null imageUrl comes back as null, because writeString and readString both accept
            // null.
            override fun createFromParcel(parcel: Parcel): ResultModel = ResultModel(parcel.readString())
            override fun newArray(size: Int): Array<ResultModel?> = arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.imageUrl)
    }
}
