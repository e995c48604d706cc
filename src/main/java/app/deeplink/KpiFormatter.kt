package app.deeplink

import app.util.isValidDate
import com.evrinex.core.profile.model.Kpi
import com.evrinex.core.profile.model.KpiType
import com.evrinex.data.config.manager.ConfigurationsManager
import com.evrinex.data.translate.manager.TranslationsManager
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Formatter for KPI values based on their type.
 * Uses application configurations for date/time formatting.
 * 
 * For KPIs with type KPI_TYPE_UNKNOWN, this formatter
 * checks if the value matches the configured date or dateTime format
 * and formats it accordingly.
 */
class KpiFormatter(
    private val configurationManager: ConfigurationsManager,
    private val translationsManager: TranslationsManager,
) {
    
    /**
     * Formats KPI value based on its type.
     * 
     * For KPI_TYPE_UNKNOWN:
     * - Uses dateTimeFormat from application configuration
     * - Uses dateFormat from application configuration
     * - Checks if value matches dateTimeFormat first
     * - Then checks if value matches dateFormat
     * - Otherwise returns value as-is
     * 
     * For other types, returns value as-is.
     * 
     * The date formats are retrieved from configurationManager, which provides:
     * - dateTimeFormat: Format for dates with time
     * - dateFormat: Format for dates only
     * 
     * @param kpi The KPI to format
     * 
     * @return Formatted value string, or null if Kpi has no value or its date can't be parsed
     */
    fun formatKpi(kpi: Kpi): String? {
        return when (kpi.type) {
            KpiType.KPI_TYPE_UNKNOWN -> {
                // Try to format as date or dateTime
                val dateTimeFormatPattern = configurationManager.dateTimeFormat
                val dateFormatPattern = configurationManager.dateFormat
                // A null value gives null.
                kpi.value?.let { value ->
                    val dateTimeFormat = SimpleDateFormat(dateTimeFormatPattern, translationsManager.getParsedLocale())
                    val dateFormat = SimpleDateFormat(dateFormatPattern, translationsManager.getParsedLocale())
                    // The date-time pattern is tried first; if only the date pattern were checked,
                    // a value in date-time format might match it and lose its time part.
                    when {
                        // Check dateTimeFormat first
                        value.isValidDate(dateTimeFormatPattern) -> {
                            val date = dateTimeFormat.parse(value)
                            val calendar = Calendar.getInstance().apply {
                                // If parsing returns null, the whole formatKpi call returns null,
                                // not the raw value.
                                time = date ?: return null
                            }
                            // The value is parsed and formatted with the same pattern and locale,
                            // so this mostly normalises it.
                            dateTimeFormat.format(calendar.time)
                        }
                        // Then check dateFormat
                        value.isValidDate(dateFormatPattern) -> {
                            val date = dateFormat.parse(value)
                            val calendar = Calendar.getInstance().apply {
                                time = date ?: return null
                            }
                            // Text that matches neither pattern falls through to the next branch
                            // and is returned unchanged.
                            dateFormat.format(calendar.time)
                        }
                        // If not a date, return as-is
                        else -> value
                    }
                }
            }
            else -> {
                // For other types, return value as-is
                kpi.value
            }
        }
    }

}
