package app.ui.event

import com.evrinex.core.newlevel.model.LevelItem

/**
 * How a level row reports a tap on its level.
 */
typealias EventCallback = (LevelItem) -> Unit
