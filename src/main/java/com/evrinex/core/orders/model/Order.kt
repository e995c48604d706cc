/*
 * Makes an order summary Parcelable so it can pass between Android components. writeToParcel
 * flattens the fields in a fixed order, and CREATOR rebuilds the order by reading that same order
 * back. Nested products reuse OrderProduct's own parcel format inline.
 */
package com.evrinex.core.orders.model

import android.os.Parcel
import android.os.Parcelable

data class Order(
    val orderNumber: String, val orderStatus: OrderStatus,
    val orderStatusDisplay: String, val orderSubType: String, val orderDate: String,
    val totalPoints: Int, val memberSavings: String, val orderTotal: String,
    val loyalShoppingDollarsEarned: String, val loyalShoppingDollarsUsed: String,
    val numberOfItems: Int, val orderProducts: List<OrderProduct>, val showPoints: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(orderNumber)
        // Stored as the enum constant's name, not its key, because the reader restores it with
        // valueOf.
        writeString(orderStatus.name)
        writeString(orderStatusDisplay)
        writeString(orderSubType)
        writeString(orderDate)
        writeInt(totalPoints)
        writeString(memberSavings)
        writeString(orderTotal)
        writeString(loyalShoppingDollarsEarned)
        writeString(loyalShoppingDollarsUsed)
        writeInt(numberOfItems)
        // The count comes first so the reader knows how many products follow; e.g. 2 products
        // write 2, then two product records.
        writeInt(orderProducts.size)
        orderProducts.forEach { it.writeToParcel(this, flags) }
        // Booleans travel as 1 or 0, and the reader treats any nonzero int as true.
        writeInt(if (showPoints) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Order> {
            // Reads must match writeToParcel's order exactly, and a null string read here fails at
            // !!.
            override fun createFromParcel(parcel: Parcel) = Order(
                parcel.readString()!!, OrderStatus.valueOf(parcel.readString()!!),
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readInt(),
                parcel.readInt().let { size ->
                    ArrayList<OrderProduct>(size).also { list ->
                        repeat(size) {
                            list.add(OrderProduct.CREATOR.createFromParcel(parcel))
                        }
                    }
                }, parcel.readInt().let { it != 0 }
            )

            override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
        }
    }
}
