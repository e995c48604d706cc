/*
 * Maps a core FirebaseTokenBody to its request entity, token unchanged.
 */
@file:JvmName("FirebaseTokenBodyEntityKt")

package com.evrinex.data.firebase.entity

import com.evrinex.core.firebase.model.FirebaseTokenBody

fun FirebaseTokenBody.toEntity() = FirebaseTokenBodyEntity(firebaseToken = token)
