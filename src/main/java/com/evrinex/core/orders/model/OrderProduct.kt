/*
 * Parcelable form of one ordered product, written field by field and read back in the same order,
 * so Order can embed it inline.
 */
package com.evrinex.core.orders.model

import android.os.Parcel
import android.os.Parcelable

data class OrderProduct(
    val productImageUrl: String, val sku: String, val productName: String,
    val quantity: Int, val points: Int, val price: String, val showPoints: Boolean = true
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(productImageUrl)
        writeString(sku)
        writeString(productName)
        writeInt(quantity)
        writeInt(points)
        writeString(price)
        // Written last as 1 or 0, and createFromParcel reads it last, mapping any nonzero value to
        // true.
        writeInt(if (showPoints) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderProduct> {
            // Each !! throws if a string slot holds null, and the default showPoints never applies
            // when reading.
            override fun createFromParcel(parcel: Parcel): OrderProduct = OrderProduct(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt(),
                parcel.readInt(), parcel.readString()!!, parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<OrderProduct?> = arrayOfNulls(size)
        }
    }
}
