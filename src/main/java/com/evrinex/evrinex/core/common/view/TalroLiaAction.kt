/*
 * Parcelable two-value enum that is written to a Parcel as its constant name and restored by
 * looking that name up.
 */
package com.evrinex.evrinex.core.common.view

import android.os.Parcel
import android.os.Parcelable

enum class TalroLiaAction : Parcelable {
    IMAGE, VIDEO;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<TalroLiaAction> {
        /**
         * A null string fails the !! assertion, and a name that matches no constant makes valueOf
         * throw.
         */
        override fun createFromParcel(parcel: Parcel): TalroLiaAction =
            TalroLiaAction.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<TalroLiaAction?> =
            arrayOfNulls(size)
    }
}
