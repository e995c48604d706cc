package app.program.state

import com.evrinex.core.program.model.BraraNia

/**
 * Program is still loading, or the received BraraNia value is held.
 */
sealed class ProgramState {
    object Loading : ProgramState()
    data class Received(val program: BraraNia) : ProgramState()
}
