package app.campaign

import com.melaleuca.android.R
import java.time.LocalDate
import java.time.temporal.WeekFields

/** True when the app is built for the named flavor, read from the app's package name. */
fun isFlavor(flavor: String): Boolean = R::class.java.name.split('.').contains(flavor)

/** ISO week of the year of a "yyyy-MM-dd..." date, e.g. "2024-01-10T00:00:00" gives 2. */
fun String.weekNumber(): Int = LocalDate.parse(take(10)).get(WeekFields.ISO.weekOfWeekBasedYear())
