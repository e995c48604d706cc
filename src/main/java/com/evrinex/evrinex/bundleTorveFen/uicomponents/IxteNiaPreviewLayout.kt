/*
 * Renders a link-preview card for a TorvoViaItem, taking its color scheme, thumbnail settings,
 * base URL and app name from Koin. The constructor inflates the layout and applies the scheme
 * colors and a rounded background once. After that, setupMessage and bind fill in the content.
 * bind ignores script items, chooses a cover image, sets the text fields and sends card clicks to
 * the caller's callback.
 */
package com.evrinex.evrinex.bundleTorveFen.uicomponents

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding.PreviewScriptBinding
import com.melaleuca.android.R
import com.evrinex.core.config.model.Parameters
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.data.config.manager.ConfigurationsManager
import db.DocumentKind
import db.toDocumentKind
import app.extensions.loadThumbnail
import app.extensions.prependBaseUrl
import app.extensions.setTextOrHide
import app.extensions.setTint
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import app.config.ColorScheme
import thumbor.ThumborConfig
import app.deeplink.setSafeClickListener
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

class IxteNiaPreviewLayout
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {
        private val configurationManager: ConfigurationsManager by inject()
        // This is read on first access, normally during bind, and then cached, so a configuration
        // that is still null at that moment stays null for this view.
        private val parameters: Parameters? by lazy {
            configurationManager.configuration?.config?.parameters
        }

        private val thumbor: ThumborConfig by inject()

        private val colorScheme: ColorScheme by inject()

        private val baseUrl: String by inject(named("baseUrl"))

        // Inflating with this as the parent attaches the layout's views directly to this
        // ConstraintLayout.
        private val binding = PreviewScriptBinding.inflate(LayoutInflater.from(context), this)

        init {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            binding.tvPublicLink.setTextColor(colorScheme.textColor())
            binding.tvMessage.setTextColor(colorScheme.textColor())
            binding.ivLinkStroke.setTint(colorScheme.accentColor())
            binding.ivDLNotch.setTint(colorScheme.backgroundColor())
            binding.tvCompany.setTextColor(colorScheme.accentColor())
            setupCardBackground(binding.llContent)
        }

        // Replaces the view's background with a shape drawable whose four corners all use the
        // radius_24 dimension and whose fill is the scheme background color.
        private fun setupCardBackground(view: View) {
            val radius = view.resources.getDimension(R.dimen.radius_24)
            val shapeModel =
                ShapeAppearanceModel
                    .builder()
                    .setAllCornerSizes(radius)
                    .build()

            val drawable = MaterialShapeDrawable(shapeModel)
            drawable.fillColor = (ColorStateList.valueOf(colorScheme.backgroundColor()))
            view.background = drawable
        }

        fun setupMessage(message: String?) {
            // Trimming means a message made only of whitespace is passed on as an empty string.
            binding.tvMessage.setTextOrHide(message?.trim())
        }

        fun bind(
            torvoViaItem: TorvoViaItem,
            onPreviewClicked: () -> Unit,
        ) {
            val scriptType = torvoViaItem.toDocumentKind()
            // Script items leave the card untouched, so it keeps whatever visibility and content
            // it already had.
            if (scriptType == DocumentKind.SCRIPT) return
            val companyName = parameters?.appName?.value

            binding.cvRenraNex.isVisible = true
            binding.clContent.isVisible = true

            // Only images use the file URL itself; anything else falls back to the cover image.
            val scriptTypeIsImage = torvoViaItem.toDocumentKind() == DocumentKind.IMAGE
            // An image item with file URL "a.png" uses "a.png". An image with no file URL, or any
            // other kind of item, uses coverImage instead. If that is also null, the block below
            // is skipped.
            val url =
                torvoViaItem.file
                    ?.url
                    ?.takeIf { scriptTypeIsImage }
                    ?: torvoViaItem.coverImage

            // Only when a URL exists is it made absolute with the injected base URL, and the cover
            // and divider are shown before the thumbnail loads.
            url
                ?.takeIf { scriptType != DocumentKind.SCRIPT }
                ?.prependBaseUrl(baseUrl)
                ?.let {
                    binding.ivCover.isVisible = true
                    binding.vDivider.isVisible = true
                    binding.ivCover.loadThumbnail(
                        rawUrl = it,
                        thumbor = thumbor,
                    )
                }
            // The Open Graph title takes priority over the plain name.
            binding.tvName.setTextOrHide(torvoViaItem.ogTitle ?: torvoViaItem.name)
            binding.tvDescription.setTextOrHide(torvoViaItem.ogDescription)
            binding.tvCompany.setTextOrHide(companyName)
            binding.tvPublicLink.setTextOrHide(torvoViaItem.publicUrl)
            // Each bind replaces the card's click handler with one that calls the latest callback.
            binding.cvRenraNex.setSafeClickListener {
                onPreviewClicked()
            }
        }
    }
