/*
 * Groups the messages of a catalogue under a domain name; either field may be null.
 */
package com.evrinex.core.translate.model

data class Domain (
    val domainName: String?,
    val messages: List<Message>?
    )
