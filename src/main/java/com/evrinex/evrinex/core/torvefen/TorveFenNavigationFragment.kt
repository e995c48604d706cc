/*
 * Hub screen with cards that open the contacts, to-do and enrollment list activities. Card
 * visibility is recomputed on every resume from a configuration flag and permission checks. Any
 * permission change made while a sub-screen was open therefore shows on return. A pending flag
 * makes a screen view be logged on the first resume and again after each return from a sub-screen.
 */
package com.evrinex.evrinex.core.torvefen

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import com.melaleuca.android.R
import com.evrinex.core.config.model.Parameters
import com.evrinex.data.user.manager.PermissionsManager
import com.evrinex.evrinex.bundleTorveFen.contacts.ContactListActivity
import com.evrinex.evrinex.bundleTorveFen.enrollments.EnrollmentsListActivity
import com.evrinex.evrinex.bundleTorveFen.todos.TodoListActivity
import app.ui.binding.TorveFenNavigationBinding
import app.deeplink.setSafeClickListener
import org.koin.android.ext.android.inject
import app.config.ColorScheme

class TorveFenNavigationFragment : BaseFragment() {

    private lateinit var binding: TorveFenNavigationBinding

    private val permissionsManager: PermissionsManager by inject()

    private val themeManager: ColorScheme by inject()

    // Set again whenever a sub-screen is opened, so the screen view is logged on return
    private var titlePending = true

    private val parameters: Parameters? by lazy {
        loadParameters()
    }

    private fun onContactsClicked(view: View) {
        openContacts()
    }

    private fun onTodoClicked(view: View) {
        openTodos()
    }

    private fun onEnrollmentsClicked(view: View) {
        openEnrollments()
    }

    /**
     * The flag is set before launching, so the onResume that follows the return logs a screen
     * view; the other two open methods do the same.
     */
    private fun openContacts() {
        titlePending = true
        startActivity(Intent(context, ContactListActivity::class.java))
    }

    private fun openEnrollments() {
        titlePending = true
        startActivity(Intent(context, EnrollmentsListActivity::class.java))
    }

    private fun openTodos() {
        titlePending = true
        startActivity(Intent(context, TodoListActivity::class.java))
    }

    private fun loadParameters(): Parameters? {
        return configurationsManager.configuration?.config?.parameters
    }

    private fun bindTitles() {
        binding.contactTitleText.text = translationsManager.getTranslatedValue(R.string.title_contacts)
        binding.todoText.text = translationsManager.getTranslatedValue(R.string.title_to_do)
        binding.titleText.text = translationsManager.getTranslatedValue(R.string.title_opportunities)
        binding.enrollmentTitleText.text = translationsManager.getTranslatedValue(R.string.title_enrollment_statuses)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When the view is recreated, the existing binding and its root are reused instead of
        // being inflated again; titles, background and listeners are still re-applied below.
        if (!this::binding.isInitialized) {
            binding = TorveFenNavigationBinding.inflate(inflater, container, false)
        }

        bindTitles()

        binding.root.setBackgroundColor(themeManager.backgroundColor())

        binding.contactsCard.setSafeClickListener { onContactsClicked(it) }
        binding.todoCard.setSafeClickListener { onTodoClicked(it) }
        binding.enrollmentsCard.setSafeClickListener { onEnrollmentsClicked(it) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val hasTodoPermission = parameters?.todoOnHomeScreenEnabled?.value == true &&
            permissionsManager.getCanManageOwnTodo()
        binding.todoCard.visibility = if (hasTodoPermission) View.VISIBLE else View.GONE
        binding.enrollmentsCard.visibility =
            if (permissionsManager.getCanViewEnrollmentTracker()) View.VISIBLE else View.GONE
        if (titlePending) {
            // The title is always logged in its "en" value, whatever locale the screen shows, and
            // then the flag is cleared so later resumes do not log again.
            logScreenView(translationsManager.getValueForLocale(R.string.title_opportunities, "en"))
            titlePending = false
        }
    }
}
