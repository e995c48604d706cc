/*
 * Holds the list of users returned by a user search.
 */
package com.evrinex.core.search.model

import com.evrinex.core.user.model.User

data class SearchResultUser(val items: List<User>)
