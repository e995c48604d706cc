package app.campaign

import java.time.LocalDate
import java.time.temporal.WeekFields

/** ISO week of the year of a "yyyy-MM-dd..." date, e.g. "2024-01-10T00:00:00" gives 2. */
fun String.weekNumber(): Int = LocalDate.parse(take(10)).get(WeekFields.ISO.weekOfWeekBasedYear())
