/*
 * Shows a bottom sheet listing the UserTask items passed under the "suggested_list" argument. A
 * tap on a task opens its details activity with the task's id and closes the sheet, while the
 * navigation label only closes it. The adapter is created lazily with openTask as its click
 * handler, and the list is submitted once the view exists.
 */
package suggested

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.deeplink.setSafeClickListener
import app.task.adapter.SuggestedTaskAdapter
import app.ui.binding.SuggestedTasksBinding
import com.evrinex.core.task.model.UserTask
import com.evrinex.evrinex.core.task.view.ui.details.UserTaskDetailsActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melaleuca.android.R

/**
 * Lists the tasks suggested after a task's details ("suggested_list" argument); a tap opens that
 * task's details, "All tasks" closes the sheet.
 */
class SuggestedTasksBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: SuggestedTasksBinding

    /**
     * Lazy, so one adapter instance serves every view this fragment creates.
     */
    private val adapter by lazy {
        SuggestedTaskAdapter(::openTask)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_suggested_tasks, container, false)
        // The layout is inflated by resource id and then bound, rather than inflated through the
        // binding class.
        binding = SuggestedTasksBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.suggestedTasksTitle.setTranslatedText(R.string.msg_check_out_more_tasks, -1)
        binding.tasksScreenNavigation.setTranslatedText(R.string.label_all_tasks, -1)
        binding.tasksScreenNavigation.setSafeClickListener { dismiss() }
        binding.suggestedTasksList.adapter = adapter
        // A missing argument, or one that is not a List, gives null through the safe cast. The
        // element type is not checked, so non-UserTask elements would only fail later, inside the
        // adapter.
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        adapter.submitList(arguments?.getSerializable("suggested_list") as? List<UserTask>)
    }

    private fun openTask(task: UserTask) {
        // requireContext throws if the fragment is detached. The activity is started before
        // dismiss, while the context is still there.
        startActivity(
            Intent(requireContext(), UserTaskDetailsActivity::class.java)
                .putExtra("user_task_extra_id", task.id)
        )
        dismiss()
    }
}
