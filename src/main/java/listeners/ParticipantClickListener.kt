package listeners

/**
 * How a participant row reports a tap, by its adapter position.
 */
interface ParticipantClickListener {
    /**
     * Gives a position, not an id, so the caller looks the participant up in its current list.
     */
    fun onParticipantClick(position: Int)
}
