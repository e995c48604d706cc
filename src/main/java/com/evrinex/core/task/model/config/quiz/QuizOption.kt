/*
 * One answer choice, written to a Parcel as its correctness int and then its text. Quiz embeds
 * these records directly inside its own parcel.
 */
package com.evrinex.core.task.model.config.quiz

import android.os.Parcel
import android.os.Parcelable

data class QuizOption(
    val isCorrect: Boolean = false,
    val optionText: String,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // True is written as 1 and false as 0. The constructor reads any nonzero value as true and
        // fails through !! if optionText is null.
        parcel.writeInt(if (isCorrect) 1 else 0)
        parcel.writeString(optionText)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<QuizOption> {
        override fun createFromParcel(parcel: Parcel): QuizOption {
            return QuizOption(parcel)
        }

        override fun newArray(size: Int): Array<QuizOption?> {
            return arrayOfNulls(size)
        }
    }
}
