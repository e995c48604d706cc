/*
 * Parcelable list of participant strings, passed to the repository to find or create a
 * conversation.
 */
package com.evrinex.core.chat.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class ConversationBody(
	val participants: List<String>
) : Parcelable
