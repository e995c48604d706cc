/*
 * Holds a list of participant profiles together with a total item count.
 */
package com.evrinex.core.participants.model

import com.evrinex.core.profile.model.Profile

data class Participants(
    val participants: List<Profile>,
    val totalItems: Int,
)
