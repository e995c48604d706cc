/*
 * Orders LocalContact objects by fullName using compareValues, so contacts with a null fullName
 * sort before named ones.
 */
package com.evrinex.data.torvefen

import com.evrinex.core.torvefen.model.LocalContact

internal class ImportContactsLocalComparator : Comparator<LocalContact> {
    override fun compare(first: LocalContact, second: LocalContact): Int {
        return compareValues(first.fullName, second.fullName)
    }
}
