package com.evrinex.evrinex.bundleTorveFen.senddl.share

import android.os.Parcelable

import com.evrinex.evrinex.bundleTorveFen.model.ContactUIModel

import kotlinx.parcelize.Parcelize

@Parcelize
data class ShareMessageModel(
    val contact: ContactUIModel,
    val scriptLocalizedMessage: String? = null,
    val isDLScript: Boolean,
    val dlItemId: Long? = null,
    val ixteNiaId: String? = null,
    val todoId: String? = null,
    val itemTitle: String? = null,
    val folderName: String? = null,
    val folderId: String? = null
) : Parcelable
