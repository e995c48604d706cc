/*
 * Nine menu actions share one parcel format, and each subclass fixes its own label resource.
 * writeToParcel stores the concrete class name and checked, and CREATOR rebuilds that class by
 * reflection through its one-Boolean constructor.
 */
package com.evrinex.evrinex.bundleTorvoVia.model

import android.os.Parcel
import android.os.Parcelable
import com.melaleuca.android.R

/**
 * One action of the library's bottom-sheet menu: actionId is the string resource of its label,
 * checked marks the sort order in use. Parcelled as its class name and checked flag, so the menu
 * gets back the same action kind it was given.
 */
sealed class DLMenuActionItem(val actionId: Int) : Parcelable {
    /**
     * A var in each data class, so the menu can flip it in place; as a constructor property it
     * also takes part in equals and hashCode.
     */
    abstract var checked: Boolean

    data class CreateFileActionItem(override var checked: Boolean = false) : DLMenuActionItem(R.string.label_dl_create_file)
    data class CreateFolderActionItem(override var checked: Boolean = false) : DLMenuActionItem(R.string.label_dl_create_folder)
    data class CreateBrasaVikActionItem(override var checked: Boolean = false) : DLMenuActionItem(R.string.digital_library_type_brasavik)
    data class ShareActionItem(override var checked: Boolean = false) : DLMenuActionItem(R.string.label_share)
    data class DownloadActionItem(override var checked: Boolean = false) : DLMenuActionItem(R.string.button_download)
    data class SendToContact(override var checked: Boolean = false) : DLMenuActionItem(R.string.button_send_to_contact)
    data class SortByNameActionItem(override var checked: Boolean = false) : DLMenuActionItem(R.string.label_name)
    data class SortByCreationDateActionItem(override var checked: Boolean = false) : DLMenuActionItem(R.string.label_creation_date)
    data class SortByUpdatedDateActionItem(override var checked: Boolean = false) : DLMenuActionItem(R.string.label_updated_date)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The class name is written before the flag, the order createFromParcel reads them in.
        dest.writeString(javaClass.name)
        dest.writeInt(if (checked) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DLMenuActionItem> {
            override fun createFromParcel(source: Parcel): DLMenuActionItem {
                // The name is read before the flag, because the constructor call's receiver is
                // built before its argument: SortByNameActionItem(true) comes back from its class
                // name and 1. Every subclass must keep a constructor taking just a Boolean.
                val item = Class.forName(source.readString()!!).getDeclaredConstructor(Boolean::class.javaPrimitiveType)
                    .newInstance(source.readInt() == 1)
                return item as DLMenuActionItem
            }

            override fun newArray(size: Int): Array<DLMenuActionItem?> = arrayOfNulls(size)
        }
    }
}
