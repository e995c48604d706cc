package app.campaign

import com.evrinex.evrinex.RWApplication

/**
 * Whether the app is the build of company [flavor]: a company's build carries its name as a part of
 * the application id.
 */
fun isFlavor(flavor: String): Boolean =
    RWApplication.getAppContext().packageName.split('.').contains(flavor)
