/*
 * Lets the user pick a date and a time and returns them as one timestamp string. onCreate binds
 * the layout, sets up the toolbar and tints the save icon. Tapping the save area combines
 * calendarView and timeView into a Calendar and formats it. The string is handed back as the OK
 * result under profile_date_time_picker_extras, and then the activity finishes.
 */
package com.evrinex.evrinex.core.common.view.ui

import app.base2.BaseActivity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.base.ToolbarHelper
import app.ui.binding.DateTimePickerBinding
import app.deeplink.setSafeClickListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ProfileDateTimePickerViewScreen : BaseActivity() {

    private lateinit var binding: DateTimePickerBinding

    private fun saveSelectedDateTime() {
        val calendar = Calendar.getInstance()
        val year = binding.calendarView.year
        val month = binding.calendarView.month
        val day = binding.calendarView.dayOfMonth
        val hour = binding.timeView.hour
        val minute = binding.timeView.minute
        // This set overload leaves seconds and milliseconds untouched, so they keep the current
        // clock's values. As Calendar expects, month must be zero-based.
        calendar.set(year, month, day, hour, minute)

        // Z prints the default time zone's offset without a colon. Hour 14 and minute 5 in UTC
        // give T14:05:ss+0000, with ss taken from the current clock.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        val date = formatter.format(calendar.time)

        val resultIntent = Intent()
        resultIntent.putExtra(PROFILE_DATE_TIME_PICKER_EXTRAS, date)
        setResult(RESULT_OK, resultIntent)
        finish() // Finish the activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DateTimePickerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ToolbarHelper.setupToolbar(toolbar = binding.toolbar,
            activity = this,
            hideBackArrow = false,
            arrowColor = sessionStore.primaryColor(),
            backgroundColor = -1)

        binding.iconSaveRoot.setSafeClickListener(::onSaveClick)
        binding.iconSave.setColorFilter(sessionStore.primaryColor())
    }

    private fun onSaveClick(view: View) {
        saveSelectedDateTime()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like system back and leaves without the result that
        // saving would set.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {

        private const val PROFILE_DATE_TIME_PICKER_EXTRAS = "profile_date_time_picker_extras"

    }

}
