/*
 * Wraps a list of communication method entities under one communication_methods field.
 */
package com.evrinex.data.torvefen.entity

data class CommunicationMethods(
    val communication_methods: List<CommunicationMethodEntity>
)
