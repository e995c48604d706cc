/*
 * Carries one contact channel entry for the UI and moves it across a Parcel. Only type, data,
 * deepLink and uuid are written, and the creator reads them back in that same order. errorRes and
 * changedValue are not written, so a restored instance has errorRes null and changedValue equal to
 * data through the constructor default.
 */
package com.evrinex.evrinex.bundleTorveFen.model

import android.os.Parcel
import android.os.Parcelable
import db.CommunicationChannel

data class CommunicationMethodUI(
    val type: CommunicationChannel,
    val data: String? = null,
    val deepLink: String? = null,
    val uuid: String? = null,
    var errorRes: Int? = null,
    var changedValue: String? = data
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunicationMethodUI> = CommunicationMethodUICreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum is stored by its name and restored with valueOf, so the string read back must
        // match an existing CommunicationChannel constant.
        dest.writeString(this.type.name)
        dest.writeString(this.data)
        dest.writeString(this.deepLink)
        dest.writeString(this.uuid)
    }

    class CommunicationMethodUICreator : Parcelable.Creator<CommunicationMethodUI> {
        override fun createFromParcel(source: Parcel) = CommunicationMethodUI(
            type = CommunicationChannel.valueOf(source.readString()!!),
            data = source.readString(),
            deepLink = source.readString(),
            uuid = source.readString()
        )

        override fun newArray(size: Int): Array<CommunicationMethodUI?> = arrayOfNulls(size)
    }
}
