/*
 * Holds form attributes, form input fields and the file's id, paths, key and filename, and writes
 * them into a Parcel by hand. writeToParcel and Creator.createFromParcel must keep the same field
 * order: the nested FormAttributes first, then the map size and key/value pairs, then five
 * strings. CREATOR is a JvmField so Android can find it as a static field.
 */
package com.evrinex.core.upload.refactor.model

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

data class S3PostSigned(
  val formAttributes: FormAttributes,
  val formInputs: Map<String, String>,
  val fileId: String,
  val s3Path: String,
  val dbPath: String,
  val s3Key: String,
  val s3Filename: String
) : Parcelable {
  
  override fun describeContents(): Int = 0
  
  override fun writeToParcel(dest: Parcel, flags: Int) {
    formAttributes.writeToParcel(dest, flags)
    
    // The count is written first so the reader knows how many key/value pairs follow.
    dest.writeInt(formInputs.size)
    formInputs.forEach {
      dest.writeString(it.key)
      dest.writeString(it.value)
    }
    
    dest.writeString(fileId)
    dest.writeString(s3Path)
    dest.writeString(dbPath)
    dest.writeString(s3Key)
    dest.writeString(s3Filename)
  }
  
  class Creator : Parcelable.Creator<S3PostSigned> {
    override fun createFromParcel(parcel: Parcel): S3PostSigned {
      val formAttributes = FormAttributes.CREATOR.createFromParcel(parcel)
      
      val formInputsCount = parcel.readInt()
      val formInputs = LinkedHashMap<String, String>(formInputsCount)
      
      for (i in 0 until formInputsCount) {
        // The key is read before the value, which matches the write order; the String cast throws
        // if the parcel yields null.
        formInputs[parcel.readString() as String] = parcel.readString() as String
      }
      
      val fileId = parcel.readString() as String
      val s3Path = parcel.readString() as String
      val dbPath = parcel.readString() as String
      val s3Key = parcel.readString() as String
      val s3Filename = parcel.readString() as String
      
      return S3PostSigned(
        formAttributes,
        formInputs,
        fileId,
        s3Path,
        dbPath,
        s3Key,
        s3Filename
      )
    }
    
    override fun newArray(size: Int): Array<S3PostSigned?> {
      return arrayOfNulls(size)
    }
  }
  
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<S3PostSigned> = Creator()
  }
}
