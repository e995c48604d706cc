/*
 * NavController extensions that navigate by action id. The action is looked up on the current
 * destination first and then on the graph, and nothing happens when it is missing or already at
 * its target. navigateTo can also clear the back stack.
 */
package app.util

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.melaleuca.android.R

fun NavController.popToDestination(destinationId: Int) {
    val destination = currentDestination?.getAction(destinationId) ?: graph.getAction(destinationId)
    destination?.let {
        if (currentDestination?.id != it.destinationId) navigate(destinationId)
    }
}

fun NavController.navigateTo(destinationId: Int, popUpToId: Int? = null, args: Bundle? = null, forceNavigate: Boolean = false) {
    val destination = currentDestination?.getAction(destinationId) ?: graph.getAction(destinationId)
    val navGraphId = currentDestination?.id
    // Clears the stack when leaving evrinexFragment or fragmentMenuMore, or whenever the caller
    // names a popUpToId.
    val navigateWithClearStack = !(navGraphId != R.id.evrinexFragment && navGraphId != R.id.fragmentMenuMore) || popUpToId != null
    destination?.let {
        if (forceNavigate || currentDestination?.id != it.destinationId) {
            // A null current destination falls back to a plain navigate without popping.
            if (navigateWithClearStack && navGraphId != null) {
                navigate(destinationId, args, NavOptions.Builder().apply {
                    // Pops inclusively up to popUpToId, or else up to the current destination
                    // itself, removing it from the back stack.
                    setPopUpTo(popUpToId ?: navGraphId, true)
                }.build())
            } else {
                navigate(destinationId, args)
            }
        }
    }
}
