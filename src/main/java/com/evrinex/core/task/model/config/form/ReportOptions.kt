/*
 * Holds a form's report settings and moves them through an Android Parcel: a list of choices,
 * three slider floats, two optional labels, a url and a title. writeToParcel writes the fields in
 * declaration order. The Parcel constructor reads them back in that same order, and CREATOR
 * rebuilds instances through it.
 */
package com.evrinex.core.task.model.config.form

import android.os.Parcel
import android.os.Parcelable

data class ReportOptions(
    val choices: List<String>,
    val sliderMaxProgress: Float = 0f,
    val sliderMinProgress: Float = 0f,
    val sliderProgressStep: Float = 0f,
    val toLabel: String? = null,
    val fromLabel: String? = null,
    val url: String,
    val title: String,
) : Parcelable {
    /**
     * The read order must match writeToParcel exactly. toLabel and fromLabel may come back null,
     * but a null choices list, url or title throws here through !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()!!,
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(choices)
        parcel.writeFloat(sliderMaxProgress)
        parcel.writeFloat(sliderMinProgress)
        parcel.writeFloat(sliderProgressStep)
        parcel.writeString(toLabel)
        parcel.writeString(fromLabel)
        parcel.writeString(url)
        parcel.writeString(title)
    }

    /**
     * Returning 0 marks the parcel as holding no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ReportOptions> {
        override fun createFromParcel(parcel: Parcel): ReportOptions {
            return ReportOptions(parcel)
        }

        override fun newArray(size: Int): Array<ReportOptions?> {
            return arrayOfNulls(size)
        }
    }
}
