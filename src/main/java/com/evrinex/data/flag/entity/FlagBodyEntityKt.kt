/*
 * Maps a core FlagBody to FlagBodyEntity, copying reason and comment.
 */
@file:JvmName("FlagBodyEntityKt")

package com.evrinex.data.flag.entity

import com.evrinex.core.flag.model.FlagBody

fun FlagBody.toEntity(): FlagBodyEntity = FlagBodyEntity(reason, comment)
