package com.evrinex.data.oppmantodos.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.evrinex.data.firebase.entity.CommonFirebaseResponse

data class TodoNewFirebaseResponse(
    val id: String? = null,
    @SerializedName("apns_title")
    val todoMessage: String? = null,
    @SerializedName("apns_body")
    val todoTitle: String? = null
) : CommonFirebaseResponse(), Parcelable {

    /**
     * The three strings are written in the same order that createFromParcel reads them. Changing
     * either order would swap the values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(todoMessage)
        dest.writeString(todoTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR so that Android finds it when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<TodoNewFirebaseResponse> {
        override fun createFromParcel(parcel: Parcel): TodoNewFirebaseResponse {
            return TodoNewFirebaseResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TodoNewFirebaseResponse?> {
            return arrayOfNulls(size)
        }
    }
}
