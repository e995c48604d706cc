/*
 * Shows the user's task programs in a list and opens one when it is tapped. onCreate inflates the
 * layout, sets up the toolbar and adapter, and subscribes to the view model's programs state
 * before it calls reload, so the first state emitted reaches handleState. Tapping an item passes
 * the chosen program to BraraNiaScreen in a new intent.
 */
package com.evrinex.evrinex.core.program.view.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.base.HomeActivity
import app.base.setupToolbar
import app.deeplink.observeNonNull
import app.program.state.ListState
import app.program.viewmodel.TaskProgramsViewModel
import app.ui.binding.ProgramsListBinding
import com.melaleuca.android.R
import com.evrinex.core.program.model.BraraNia
import program.list.BraraNiaAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class TaskProgramsScreen : HomeActivity() {

    private lateinit var binding: ProgramsListBinding
    private val viewModel: TaskProgramsViewModel by viewModel()
    private val toolbarColor: Int by lazy { getToolbarColor() }
    /**
     * Lazy; the click lambda forwards each tapped item to openProgram.
     */
    private val adapter: BraraNiaAdapter by lazy { getAdapter() }

    private var isBackEnabled: Boolean = true

    /**
     * isBackEnabled is never reassigned in this class, so this reports true.
     */
    override val screenViewEnabled: Boolean
        get() = isBackEnabled

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProgramsListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        observeState()
        viewModel.reload()
    }

    private fun initViews() {
        setupToolbar()
        bindAdapter()
    }

    @JvmName("resolveToolbarColor")
    private fun getToolbarColor(): Int {
        return ContextCompat.getColor(this, R.color.n900)
    }

    @JvmName("resolveAdapter")
    private fun getAdapter(): BraraNiaAdapter {
        return BraraNiaAdapter { openProgram(it) }
    }

    /**
     * BraraNia must be Parcelable or Serializable for putExtra to accept it. The receiving
     * screen reads it back under the same key.
     */
    private fun openProgram(program: BraraNia) {
        val intent = Intent(this, BraraNiaScreen::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("task_program_extra", program)
        startActivity(intent)
    }

    private fun bindAdapter() {
        binding.includedBinding.programsList.adapter = adapter
    }

    private fun setupToolbar() {
        binding.toolbar.setupToolbar(this, hideBackArrow = false, sessionCode, -1)
        // The colour is resolved once, through the lazy toolbarColor, on this first use.
        binding.navigationTitle.setTextColor(toolbarColor)
        binding.navigationTitle.setTranslatedText(R.string.label_your_programs, -1)
    }

    private fun observeState() {
        viewModel.programs.observeNonNull(this) { handleState(it) }
    }

    /**
     * Only Completed and Error states act here. Completed hands its items to the adapter, Error
     * shows its message in a long toast, and any other state leaves the screen unchanged.
     */
    private fun handleState(state: ListState<BraraNia>) {
        if (state is ListState.Completed) {
            adapter.submitList(state.items)
        } else if (state is ListState.Error) {
            Toast.makeText(this, state.message, Toast.LENGTH_LONG).show()
        }
    }
}
