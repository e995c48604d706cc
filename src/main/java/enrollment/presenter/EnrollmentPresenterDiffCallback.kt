/*
 * Diffs enrollment presenters: rows with the same id are one entry, and they are redrawn only when
 * the presenters differ by ==.
 */
package enrollment.presenter

import androidx.recyclerview.widget.DiffUtil
import com.evrinex.core.enrollment.model.EnrollmentPresenter

class EnrollmentPresenterDiffCallback : DiffUtil.ItemCallback<EnrollmentPresenter>() {

    override fun areContentsTheSame(
        oldItem: EnrollmentPresenter,
        newItem: EnrollmentPresenter
    ): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: EnrollmentPresenter, newItem: EnrollmentPresenter): Boolean =
        oldItem.id == newItem.id
}
