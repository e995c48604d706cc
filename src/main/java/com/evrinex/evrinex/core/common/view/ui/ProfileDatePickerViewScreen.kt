/*
 * Lets the user pick a day and returns it as a yyyy-MM-dd string. onCreate binds the layout, sets
 * up the toolbar and tints the save icon with the session's primary color. Tapping the save area
 * reads calendarView, formats the date and sets it as the OK result under
 * profile_date_picker_extras, then finishes. The toolbar's home arrow is routed through the back
 * dispatcher instead.
 */
package com.evrinex.evrinex.core.common.view.ui

import app.base2.BaseActivity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.base.ToolbarHelper
import app.ui.binding.DatePickerActivityBinding
import app.deeplink.setSafeClickListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ProfileDatePickerViewScreen : BaseActivity() {

    private lateinit var binding: DatePickerActivityBinding

    private fun saveSelectedDate() {
        val day = binding.calendarView.dayOfMonth
        val month = binding.calendarView.month
        val year = binding.calendarView.year

        val calendar = Calendar.getInstance()
        // Calendar.set counts months from 0, so month must already be zero-based: day 7 with month
        // 2 formats as -03-07. The current time of day is kept here but dropped by the format
        // below.
        calendar.set(year, month, day)

        // Output looks like "2024-03-07", formatted with ASCII digits.
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val date = formatter.format(calendar.time)

        val resultIntent = Intent()
        resultIntent.putExtra(PROFILE_DATE_PICKER_EXTRAS, date)
        setResult(RESULT_OK, resultIntent)
        finish() // Finish the activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DatePickerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ToolbarHelper.setupToolbar(
            toolbar = binding.toolbar,
            activity = this@ProfileDatePickerViewScreen,
            hideBackArrow = false,
            arrowColor = sessionStore.primaryColor(),
            backgroundColor = -1
        )

        binding.saveIcon.setColorFilter(sessionStore.primaryColor())
        // The listener sits on the root view, so tapping anywhere in the save area saves, not only
        // tapping the icon.
        binding.saveIconRoot.setSafeClickListener(::onSaveClick)
    }

    private fun onSaveClick(view: View) {
        saveSelectedDate()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the toolbar's up arrow. Routing it to the back dispatcher makes it
        // act like system back, leaving without this screen setting a result.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {

        private const val PROFILE_DATE_PICKER_EXTRAS = "profile_date_picker_extras"

    }

}
