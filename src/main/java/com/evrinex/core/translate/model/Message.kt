package com.evrinex.core.translate.model

/**
 * One translated text of a catalogue domain: the resource key and its value.
 */
data class Message(
    val key: String?,
    val value: String?,
)
