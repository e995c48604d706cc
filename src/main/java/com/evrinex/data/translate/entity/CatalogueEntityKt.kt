/*
 * Converts a catalogue entity to the core model; null domains stay null rather than empty.
 */
@file:JvmName("CatalogueEntityKt")

package com.evrinex.data.translate.entity

import com.evrinex.core.translate.model.Catalogue

internal fun CatalogueEntity.transform(): Catalogue = Catalogue(locale, domains?.transform(), translationVersion)
