/*
 * Holds only the message text, in the form passed to the service when a message is sent.
 */
package com.evrinex.data.chat.entity

data class MessageBodyEntity(val body: String)
