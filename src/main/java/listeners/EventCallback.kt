package listeners

import ncenter.adapter.NCenterClick

/**
 * How a notification-centre row reports its clicks to NCenterAdapter.
 */
typealias EventCallback = (NCenterClick) -> Unit
