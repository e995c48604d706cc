/*
 * Holds an optional image URL, lets it travel through an Android Parcel, and converts it into the
 * domain ResultModel.
 */
package com.evrinex.data.search.entity

import android.os.Parcel
import android.os.Parcelable

import com.evrinex.core.search.model.ResultModel

data class ResultModelEntity(
    var imageUrl: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun toModel(): ResultModel {
        return ResultModel(
            this.imageUrl
        )
    }

    companion object CREATOR : Parcelable.Creator<ResultModelEntity> {
        override fun createFromParcel(parcel: Parcel): ResultModelEntity {
            // Reads the single string that writeToParcel wrote, so the two must keep the same
            // field order, and a null URL comes back as null.
            return ResultModelEntity(parcel.readString())
        }

        override fun newArray(size: Int): Array<ResultModelEntity?> {
            return arrayOfNulls(size)
        }
    }
}
