/*
 * Hosts a single navigation fragment and installs a shared navigation graph whose start
 * destination each subclass picks through getNavGraphId. The intent's extras, or whatever a
 * subclass returns from getIntentExtras, become the start destination's arguments.
 */
package app.base

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.FragmentHostBinding
import com.melaleuca.android.R

abstract class BaseNavActivity : HomeActivity() {

    protected lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FragmentHostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHostFragment = supportFragmentManager.findFragmentById(binding.navigation.id) as NavHostFragment
        navController = navHostFragment.navController

        val navGraph = navController.navInflater.inflate(R.navigation.evrinex_navigation)
        // The start destination is swapped before setGraph, so the graph opens directly at the
        // subclass's screen.
        navGraph.setStartDestination(getNavGraphId())
        navController.setGraph(
            navGraph,
            getIntentExtras(),
        )
    }

    abstract fun getNavGraphId(): Int

    protected open fun getIntentExtras(): Bundle? = this.intent.extras
}
