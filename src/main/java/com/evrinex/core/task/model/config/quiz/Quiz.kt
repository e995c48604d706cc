/*
 * A question with its uuid, options, multi-answer flag and text, sent through a Parcel. The uuid
 * goes first, then the option count and each option's own record inline, then the flag as an int,
 * then the text. The constructor reads in that same sequence.
 */
package com.evrinex.core.task.model.config.quiz

import android.os.Parcel
import android.os.Parcelable

data class Quiz(
    val uuid: String,
    val options: List<QuizOption>,
    val isMultiple: Boolean = false,
    val questionText: String,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        kotlin.run {
            // The count tells the reader how many option records follow. For example, 3 options
            // are written as the int 3 and then three (int, string) pairs.
            val size = parcel.readInt()
            ArrayList<QuizOption>(size).apply {
                repeat(size) {
                    add(QuizOption.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt() != 0,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeInt(options.size)
        options.forEach {
            it.writeToParcel(parcel, flags)
        }
        // The reader treats any nonzero int as true.
        parcel.writeInt(if (isMultiple) 1 else 0)
        parcel.writeString(questionText)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Quiz> {
        override fun createFromParcel(parcel: Parcel): Quiz = Quiz(parcel)

        override fun newArray(size: Int): Array<Quiz?> = arrayOfNulls(size)
    }
}
