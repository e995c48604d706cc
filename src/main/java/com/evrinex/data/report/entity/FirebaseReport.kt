/*
 * Parcels a report that may hold a button. A leading int marks whether the button is present, so
 * the reader knows whether ButtonData fields follow.
 */
package com.evrinex.data.report.entity

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.data.firebase.entity.CommonFirebaseResponse

data class FirebaseReport(
    val button: ButtonData?
) : CommonFirebaseResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading int flags whether a button follows
        if (button == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The button's fields are written inline after the marker with no header of their own,
            // so the reader calls ButtonData.CREATOR directly.
            button.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FirebaseReport> {
        override fun createFromParcel(parcel: Parcel): FirebaseReport {
            return FirebaseReport(
                if (parcel.readInt() == 0) null else ButtonData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<FirebaseReport?> {
            return arrayOfNulls(size)
        }
    }
}
