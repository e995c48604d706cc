package com.evrinex.evrinex.bundleAppAccess.adapter

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.signup.model.SignUpItem
import com.evrinex.core.signup.model.Validatable

/**
 * Rows are matched by uuid, so two items sharing a uuid are treated as the same row.
 */
class SignUpItemDiffCallback : DiffUtil.ItemCallback<SignUpItem>() {
    override fun areItemsTheSame(oldItem: SignUpItem, newItem: SignUpItem): Boolean =
        oldItem.uuid == newItem.uuid

    // Items that carry a validation error are always treated as changed so they get rebound.
    override fun areContentsTheSame(oldItem: SignUpItem, newItem: SignUpItem): Boolean =
        if (oldItem is Validatable && oldItem.errorResId != null) {
            false
        } else {
            // Otherwise relies on the item's equals; without data-class equality every row would
            // rebind.
            oldItem == newItem
        }
}
