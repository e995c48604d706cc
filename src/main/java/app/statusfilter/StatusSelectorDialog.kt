/*
 * Bottom-sheet filter that shows a list of StatusItem values read from its arguments and lets the
 * user toggle them in single- or multi-choice mode. Each tap changes isChecked on the shared
 * statuses list, then submits copies to the adapter and decides whether Done is shown. Done passes
 * the whole list, checked and unchecked, to the listener and dismisses. See all first unchecks
 * everything, and tapping the container only dismisses. The lazy values read arguments and
 * context, so they are first used from onCreateView.
 */
package app.statusfilter

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R
import com.evrinex.core.task.model.StatusItem
import com.evrinex.data.config.manager.ConfigurationsManager
import app.deeplink.mutateStrokeFill
import app.deeplink.resolveColor
import app.statusselector.StatusSelectorAdapter
import app.ui.binding.StatusesSelectorBinding
import org.koin.android.ext.android.inject

class StatusSelectorDialog : BottomSheetDialogFragment() {
    /**
     * Kept only in this field, so a null listener makes apply just dismiss.
     */
    private var listener: ((List<StatusItem>) -> Unit)? = null
    /**
     * Set by the first tap and never reset, so Done stays visible even after every item is
     * unchecked again.
     */
    private var changed = false

    private lateinit var binding: StatusesSelectorBinding

    private val configurationsManager by inject<ConfigurationsManager>()

    private val parameters by lazy {
        resolveParameters()
    }

    private val adapter by lazy {
        createAdapter()
    }

    private val accentColor by lazy {
        resolveSecondaryColor()
    }

    /**
     * A mutable copy of the argument list; its objects are changed in place and are the same
     * objects handed to the listener.
     */
    private val statuses by lazy {
        readStatusesArg()
    }

    /**
     * Defaults to true only when there are no arguments; with arguments but no key,
     * Bundle.getBoolean gives false.
     */
    private val singleChoice by lazy {
        readSingleChoiceArg()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = StatusesSelectorBinding.inflate(inflater, container, false).run {
        binding = this
        setupViews()

        root
    }

    fun setListener(listener: ((List<StatusItem>) -> Unit)?) {
        this.listener = listener
    }

    private fun resolveSecondaryColor(): Int {
        return parameters?.colorSecondary.resolveColor(
            requireContext(),
            R.color.brand_secondary
        )
    }

    private fun applyAndDismiss() {
        val listener = listener
        val filters = statuses

        listener?.invoke(filters)
        dismiss()
    }

    /**
     * The listener then receives every status with isChecked false.
     */
    private fun clearAndApply() {
        statuses.forEach { status ->
            status.isChecked = false
        }
        applyAndDismiss()
    }

    private fun onStatusClicked(item: StatusItem) {
        changed = true

        // Clearing everything before the toggle means that, in single-choice mode, tapping the
        // checked item clears it and then toggles it back, so it stays checked.
        statuses.forEach { status ->
            if (singleChoice) {
                status.isChecked = false
            }
        }

        // Matched with ==, so the clicked item, which the adapter holds as a copy, must equal the
        // stored entry rather than be the same instance.
        statuses
            .find { status -> status == item }
            ?.let { status ->
                status.isChecked = !status.isChecked
            }

        updateDoneButtonAndItems()
    }

    private fun resolveParameters() =
        configurationsManager.configuration?.config?.parameters

    private fun updateDoneButtonAndItems() = binding.run {
        buttonDone.isVisible = changed || statuses.any { it.isChecked }

        // The adapter gets fresh copies each time instead of the instances that are toggled in
        // place.
        val data = statuses.map { status -> status.copy() }
        adapter.submitList(data)
    }

    private fun setupRecyclerView() {
        binding.statusesList.layoutManager = FlexboxLayoutManager(binding.statusesList.context)
        binding.statusesList.adapter = adapter

        updateDoneButtonAndItems()
    }

    private fun setupViews() = binding.run {
        menuRoot.background.mutateStrokeFill(Color.WHITE, Color.TRANSPARENT)
        header.background.mutateStrokeFill(Color.WHITE, Color.TRANSPARENT)
        buttonCancel.setTextColor(accentColor)
        buttonCancel.setTranslatedText(R.string.button_see_all, -1)
        menuTitle.setTranslatedText(R.string.ext_task_activity_dashboard_statuses, -1)
        buttonDone.setTextColor(accentColor)
        buttonDone.setTranslatedText(R.string.button_apply_filters, -1)


        // Closing here does not invoke the listener.
        container.setOnClickListener(::closeClick)
        buttonDone.setOnClickListener(::applyClick)
        buttonCancel.setOnClickListener(::clearClick)

        setupRecyclerView()
    }

    private fun closeClick(view: View) {
        dismiss()
    }

    private fun applyClick(view: View) {
        applyAndDismiss()
    }

    private fun clearClick(view: View) {
        clearAndApply()
    }

    private fun readSingleChoiceArg() =
        arguments?.getBoolean("single_choice") ?: true

    private fun createAdapter() =
        StatusSelectorAdapter(parameters, ::onStatusClicked)

    /**
     * From Android 13 the typed overload is used; older versions need the deprecated untyped call.
     * Missing arguments or a missing key give an empty list.
     */
    @Suppress("DEPRECATION")
    private fun readStatusesArg() =
        (arguments
            ?.run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelableArrayList("statuses_filter_extra", StatusItem::class.java)
                } else {
                    getParcelableArrayList<StatusItem>("statuses_filter_extra")
                }
            }
            ?: listOf())
            .toMutableList()
}
