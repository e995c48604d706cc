/*
 * Runs a caller's block on the entry's state, then syncs the handler by removing, adding or
 * updating the entry; a null block leaves everything as it was.
 */
package app.viewmodel.ext

import app.scope.ContactDetailsAdapter
import app.scope.EntryState
import app.scope.instance.ScopeItem

/**
 * Applies [block] to the entry's state and reports the resulting changes to the handler.
 */
fun ContactDetailsAdapter.update(block: ((EntryState) -> Unit)?): ContactDetailsAdapter {

    if (block != null) {

        entry.apply {

            val entryState = state
            // The qualifier is captured before the block runs so a change can be detected; if it
            // changed and items remain, the entry is removed and then added again.
            val previousQualifier = entryState.qualifier

            block.invoke(entryState)

            if (entryState.qualifier != previousQualifier) {

                handler.remove(this)

            }

            if (entryState.items.isNotEmpty()) {

                handler.add(this)

            }

            if (entryState.isActive && entry is ScopeItem) {

                handler.update((entry as ScopeItem))

            }

        }

    }

    return this

}
