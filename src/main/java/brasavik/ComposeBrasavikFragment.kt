/*
 * Inflates the brasavik compose layout through its view binding and gives the name and description
 * inputs translated hints before returning the root view.
 */
package brasavik

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.ui.binding.ComposeBrasavikBinding
import com.melaleuca.android.R

class ComposeBrasavikFragment : BaseFragment(R.layout.fragment_compose_brasavik) {

    private lateinit var binding: ComposeBrasavikBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is not attached to the container here, because the fragment framework adds
        // the returned root view itself.
        binding = ComposeBrasavikBinding.inflate(inflater, container, false)
        binding.titleInput.setTranslatedHint(R.string.label_brasavik_name, -1)
        binding.descriptionInput.setTranslatedHint(R.string.label_description, -1)
        return binding.root
    }
}
