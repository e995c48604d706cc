/*
 * Abstract factory that turns an action context and untyped params into an ActionResult.
 */
package app.action

import environment.ActionContext
import outcome.ActionResult

abstract class ActionFactory private constructor() {
    abstract fun createAction(context: ActionContext, params: Any): ActionResult
}
