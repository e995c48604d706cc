/*
 * Checks under Robolectric that the app's resources match what the code expects. The navigation
 * graphs are inflated with a provider that holds only the graph navigator and a fragment navigator
 * that builds destinations but never navigates, and each listed action and destination id is then
 * looked up in them. A second test resolves theme attributes under both app themes. A third pins
 * twelve drawable resource ids to fixed integers. The inflate and assert helpers share one
 * application context and keep no other state between tests.
 */
package com.melaleuca.android

import android.app.Application
import android.util.TypedValue
import android.view.ContextThemeWrapper
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The navigation graphs hold every destination and action the code navigates to, and the app
 * theme gives the attributes the custom views read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppResourcesTest {

    /** Creates fragment destinations from the graph XML without a FragmentManager. */
    @Navigator.Name("fragment")
    private class DestinationsOnly : Navigator<FragmentNavigator.Destination>() {
        override fun createDestination() = FragmentNavigator.Destination(this)
        /**
         * These tests never navigate, so returning null is enough: it reports that no destination
         * was navigated to.
         */
        override fun navigate(
            destination: FragmentNavigator.Destination,
            args: android.os.Bundle?,
            navOptions: androidx.navigation.NavOptions?,
            navigatorExtras: Extras?,
        ) = null
        /**
         * Nothing is ever pushed, so there is nothing to pop.
         */
        override fun popBackStack() = false
    }

    /**
     * The Robolectric application context inflates the graphs and resolves themes, and its
     * resources turn ids into entry names for failure messages.
     */
    private val context = RuntimeEnvironment.getApplication()

    private fun inflate(graphRes: Int): NavGraph {
        // Each graph gets a fresh provider. NavInflater finds navigators by element name, so a
        // graph XML that uses any navigator type other than navigation or fragment fails to
        // inflate here.
        val provider = NavigatorProvider()
        provider.addNavigator(NavGraphNavigator(provider))
        provider.addNavigator(DestinationsOnly())
        return NavInflater(context, provider).inflate(graphRes)
    }

    /** Each action exists in [graph] and leads to a destination the graph holds. */
    private fun assertActions(graph: NavGraph, vararg actionIds: Int) {
        for (actionId in actionIds) {
            // The entry name is read before the lookup so a failure names the action.
            // getResourceEntryName throws for an id that has no resource at all.
            val name = context.resources.getResourceEntryName(actionId)
            // NavGraph.getAction looks at the graph's own actions and then its parents, not at
            // actions declared inside its destinations. Each listed action must therefore be
            // declared on the graph itself.
            val action = graph.getAction(actionId)
            assertNotNull("action $name", action)
            // The action's destinationId must resolve to a node the graph can find; an action
            // pointing at a removed destination fails here.
            assertNotNull("destination of $name", graph.findNode(action!!.destinationId))
        }
    }

    /** Each destination exists in [graph]; a fragment names its class. */
    private fun assertDestinations(graph: NavGraph, vararg destinationIds: Int) {
        for (id in destinationIds) {
            val node = graph.findNode(id)
            assertNotNull("destination ${context.resources.getResourceEntryName(id)}", node)
            // Reading className throws when android:name is missing, and requiring a dot demands a
            // qualified class name. Nodes that are not fragments, such as nested graphs, pass on
            // existence alone.
            if (node is FragmentNavigator.Destination) assertTrue(node.className.contains('.'))
        }
    }

    @Test
    fun navigationGraphsHoldEveryActionAndDestinationTheCodeUses() {
        val parent = inflate(R.navigation.evrinex_navigation_parent)
        // The parent graph must start at evrinexFragment; a different start destination fails even
        // if every action below exists.
        assertEquals(R.id.evrinexFragment, parent.startDestination)
        assertActions(
            parent,
            R.id.action_open_fragmentAttributes, R.id.action_open_fragmentCategoryWidgetFullscreen,
            R.id.action_open_fragmentCommissionsStatements, R.id.action_open_fragmentContactUs,
            R.id.action_open_fragmentConversations, R.id.action_open_fragmentCustomFAQ,
            R.id.action_open_fragmentDashboard, R.id.action_open_fragmentDiscussions,
            R.id.action_open_fragmentDownlineUsers, R.id.action_open_fragmentEvveVex,
            R.id.action_open_fragmentFAQ, R.id.action_open_fragmentLevelDetails,
            R.id.action_open_fragmentLevelsGrouped, R.id.action_open_fragmentManagement,
            R.id.action_open_fragmentMenuCommunity, R.id.action_open_fragmentMenuCustomContent,
            R.id.action_open_fragmentMenuFeed, R.id.action_open_fragmentMenuLeaderboards,
            R.id.action_open_fragmentMenuMore, R.id.action_open_fragmentMenuProgress,
            R.id.action_open_fragmentMenuReport, R.id.action_open_fragmentMenuReports,
            R.id.action_open_fragmentMenuSettings, R.id.action_open_fragmentMenuTask,
            R.id.action_open_fragmentOrderDetails, R.id.action_open_fragmentOrderHistory,
            R.id.action_open_fragmentPrizesFullscreen, R.id.action_open_fragmentProfile,
            R.id.action_open_fragmentProgramProgress, R.id.action_open_fragmentRewards,
            R.id.action_open_fragmentSubmissionDetails, R.id.action_open_fragmentUserCommunities,
            R.id.action_open_opportunity_manager_navigation, R.id.action_open_todo_list,
            R.id.action_open_profile_todo_list, R.id.action_open_contact_list,
            R.id.action_open_enrollment_list, R.id.navigateToContactDetails,
        )
        assertDestinations(
            parent, R.id.evrinexFragment, R.id.fragmentMenuMore, R.id.toDoItemDetailsFragment,
            R.id.contactDetailsFragment, R.id.velteRelFragment,
        )

        // The contacts graph must hold navigateToContactDetails itself, so the action resolves
        // when only this graph is inflated.
        val contacts = inflate(R.navigation.evrinex_navigation)
        assertActions(contacts, R.id.navigateToContactDetails)
        assertDestinations(
            contacts, R.id.contactsFragment, R.id.enrollmentListFragment, R.id.velteRelFragment,
            R.id.toDoItemDetailsFragment,
        )

        val access = inflate(R.navigation.app_access_navigation)
        // Sign-in is the start destination of the access graph; the actions below are all looked
        // up on that graph.
        assertEquals(R.id.sign_in_fragment, access.startDestination)
        assertActions(
            access,
            R.id.action_sign_in_fragment_to_forgot_password_fragment,
            R.id.action_sign_in_fragment_to_activation_status_fragment,
            R.id.action_sign_in_fragment_to_oauth_sign_in_fragment,
            R.id.action_sign_in_to_sign_up,
            R.id.action_sign_up_fragment_to_email_confirmation_fragment,
        )

        val link = inflate(R.navigation.nav_link_contact_user)
        assertDestinations(
            link, R.id.linkUsersFragment, R.id.linkUserInfoFragment, R.id.linkContactFragment,
            R.id.linkContactInfoFragment,
        )
        // arguments holds only the arguments the XML declares for that destination, so
        // contact_extra must be declared on linkUserInfoFragment.
        assertTrue(link.findNode(R.id.linkUserInfoFragment)!!.arguments.containsKey("contact_extra"))

        // The file-picker graph is only required to contain its root fragment.
        assertDestinations(inflate(R.navigation.nav_dl_file_picker), R.id.dlRootFragment)
    }

    @Test
    fun appThemeResolvesTheAttributesTheCustomViewsRead() {
        // Every attribute must resolve under each theme. resolveAttribute with resolveRefs = true
        // follows references and returns false when the theme and its parents leave the attribute
        // undefined.
        for (theme in intArrayOf(R.style.Theme_Evrinex, R.style.Theme_Evrinex_NoActionBar)) {
            val themed = ContextThemeWrapper(context, theme)
            for (attr in intArrayOf(
                R.attr.materialButtonStyle, R.attr.materialCardViewStyle, R.attr.chipStyle,
                R.attr.checkboxStyle, R.attr.radioButtonStyle, R.attr.switchStyle,
                R.attr.colorPrimary, R.attr.colorSecondary, R.attr.colorOnSecondary,
            )) {
                // A fresh TypedValue is used per attribute; only the boolean result is asserted,
                // never the resolved value.
                val value = TypedValue()
                assertTrue(
                    context.resources.getResourceEntryName(attr),
                    themed.theme.resolveAttribute(attr, value, true),
                )
            }
        }
    }

    @Test
    fun drawablesTheCodeNamesByNumberKeepTheirIds() {
        // These literals hold only while the generated R ids stay the same, so adding or removing
        // drawables can shift them and fail these assertions.
        assertEquals(2131230952, R.drawable.done_icon)
        assertEquals(2131230964, R.drawable.ic_comment_flag)
        assertEquals(2131230965, R.drawable.ic_comment_flag_filled)
        assertEquals(2131231180, R.drawable.ic_todo_type_system)
        assertEquals(2131231385, R.drawable.ic_status_attribute)
        assertEquals(2131231387, R.drawable.ic_status_chip_available)
        assertEquals(2131231389, R.drawable.ic_status_chip_draft)
        assertEquals(2131231391, R.drawable.ic_status_chip_in_review)
        assertEquals(2131231392, R.drawable.ic_status_chip_completed)
        assertEquals(2131231393, R.drawable.ic_status_chip_done)
        assertEquals(2131231394, R.drawable.ic_status_chip_base)
        assertEquals(2131231395, R.drawable.ic_status_chip_rejected)
        // The drawable is loaded through the raw integer rather than the R field, which checks
        // that the number itself still resolves to a drawable at runtime.
        assertNotNull(context.getDrawable(2131231389))
    }
}
