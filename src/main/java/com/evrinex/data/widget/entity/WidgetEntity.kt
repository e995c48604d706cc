/*
 * Holds the data-layer form of widgets as a sealed hierarchy and turns each one into the matching
 * Widget model from the core module. Every subtype inherits one set of header properties from the
 * base class: id, title, the three description variants, info and type. Each subtype then adds its
 * own payload, which is either a nested WidgetDataEntity or a bare web_view_render_url string.
 * toModel is the single way out. It switches on the concrete subtype, copies the header properties
 * and converts the payload through that data entity's own toModel, casting the result to the
 * WidgetData subtype the target widget expects. The header properties are not constructor
 * parameters, so they are never set by the subtype constructors.
 */
package com.evrinex.data.widget.entity

import com.evrinex.core.widget.model.Widget
import com.evrinex.core.widget.model.WidgetData

/**
 * Because the class is sealed, every subtype is declared in this file, and the when in toModel can
 * cover them all without an else branch. Adding a subtype without adding a matching branch there
 * stops compilation rather than failing at runtime.
 */
sealed class WidgetEntity {

    /**
     * Defaults to 0. The private setter means Kotlin code outside WidgetEntity cannot assign it,
     * and nothing in this class does, so a nonzero id has to arrive by a route that bypasses the
     * setter. toModel copies it unchanged into every model.
     */
    var id: Long = 0
        private set
    /**
     * Unlike the other header properties, title has a public setter, so any caller may change it
     * after construction. toModel reads whatever value is current at the moment it runs.
     */
    var title: String? = null
    /**
     * toModel forwards this to most models. The branches from DashboardWidgetEntity through
     * NewLevelWidgetEntity call their constructors without it, so it is dropped for those widgets.
     */
    var description: String? = null
        private set
    /**
     * toModel reads this only in the RubyCommissionStatementsWidgetEntity branch, where it becomes
     * descriptionMarkdown. Every other subtype carries it without passing it on.
     */
    var description_markdown: String? = null
        private set
    /**
     * Passed as descriptionHtml to every model except the two built from
     * YANRewardsWinnerDashboardEntity and YANRewardsEarningDashboardEntity. Those constructors are
     * called without it.
     */
    var description_html: String? = null
        private set
    /**
     * Copied into every model by toModel as it stands, null included. No default or fallback text
     * is substituted.
     */
    var info: String? = null
        private set
    /**
     * Private setter and null default, like the other header fields. toModel picks its branch from
     * the runtime Kotlin class, not from this string.
     */
    var type: String? = null
        private set


    /**
     * Like every subtype here, this is a data class whose only constructor property is its
     * payload. The inherited header properties sit in the base body, so the generated equals,
     * hashCode, toString and copy ignore them. For example, two LevelWidgetEntity instances with
     * the same data but ids 3 and 7 compare equal. copy() returns an instance with id 0 and a null
     * title, because the base fields start again from their defaults.
     */
    data class LevelWidgetEntity(
        val data: WidgetDataEntity.LevelWidgetDataEntity
    ): WidgetEntity()

    /**
     * Entity, payload and model names line up one to one here. BadgeWidgetEntity holds a
     * BadgeWidgetDataEntity and becomes Widget.BadgeWidget carrying WidgetData.BadgeWidgetData.
     */
    data class BadgeWidgetEntity(
        val data: WidgetDataEntity.BadgeWidgetDataEntity
    ): WidgetEntity()

    /**
     * toModel turns this into Widget.FileDownloadWidget. The header fields pass through unchanged,
     * and the payload is converted by FileDownloadWidgetDataEntity's own toModel before the cast.
     */
    data class FileDownloadWidgetEntity(
        val data: WidgetDataEntity.FileDownloadWidgetDataEntity
    ): WidgetEntity()

    /**
     * Converted to Widget.ProgramProgressWidget. The payload cast targets
     * WidgetData.ProgramProgressWidgetData, so the payload's toModel must return exactly that
     * subtype or a subtype of it.
     */
    data class ProgramProgressWidgetEntity(
        val data: WidgetDataEntity.ProgramProgressWidgetDataEntity
    ): WidgetEntity()

    /**
     * First of the CA-prefixed subtypes. Each has its own payload class and its own model, and
     * toModel gives all of them the full header set, including description and descriptionHtml.
     */
    data class CAProgressWidgetEntity(
        val data: WidgetDataEntity.CAProgressWidgetDataEntity
    ): WidgetEntity()

    /**
     * A separate subtype from CAProgressWidgetEntity, with its own payload and its own model,
     * Widget.CAProgressDemoWidget. toModel never routes one to the other.
     */
    data class CAProgressDemoWidgetEntity(
        val data: WidgetDataEntity.CAProgressDemoWidgetDataEntity
    ): WidgetEntity()

    data class CALeadersWidgetEntity(
        val data: WidgetDataEntity.CALeadersWidgetDataEntity
    ): WidgetEntity()

    data class CAConsecutiveMonthWidgetEntity(
        val data: WidgetDataEntity.CAConsecutiveMonthWidgetDataEntity
    ): WidgetEntity()

    /**
     * Distinct from CAConsecutiveMonthWidgetEntity above. Each has its own payload class and
     * model, and toModel casts this one's converted payload to CAConsecutiveMonthCircleWidgetData.
     */
    data class CAConsecutiveMonthCircleWidgetEntity(
        val data: WidgetDataEntity.CAConsecutiveMonthCircleWidgetDataEntity
    ): WidgetEntity()

    /**
     * The header description_html and the HTML payload are separate values. toModel passes the
     * header as descriptionHtml and sends the payload through HTMLWidgetDataEntity's toModel, so
     * setting one does not set the other.
     */
    data class HTMLWidgetEntity(
        val data: WidgetDataEntity.HTMLWidgetDataEntity
    ): WidgetEntity()

    /**
     * Becomes Widget.GalleryWidget. Whatever structure the gallery payload has is handled entirely
     * inside GalleryWidgetDataEntity's toModel; this class only casts the result.
     */
    data class GalleryWidgetEntity(
        val data: WidgetDataEntity.GalleryWidgetDataEntity
    ): WidgetEntity()

    data class VideoWidgetEntity(
        val data: WidgetDataEntity.VideoWidgetDataEntity
    ): WidgetEntity()

    /**
     * Maps to Widget.LeaderAttrRankingWidget, keeping the same name stem. The two subtypes that
     * follow do not keep theirs.
     */
    data class LeaderAttrRankingWidgetEntity(
        val data: WidgetDataEntity.LeaderAttrRankingWidgetDataEntity
    ): WidgetEntity()

    /**
     * Entity and model names differ here. This class wraps AttributeLeadersWidgetDataEntity, and
     * toModel produces Widget.AttributeLeadersWidget, so search by the payload name when tracing
     * it.
     */
    data class LeaderAttributeLeadersWidgetEntity(
        val data: WidgetDataEntity.AttributeLeadersWidgetDataEntity
    ): WidgetEntity()

    /**
     * Holds a LeaderTaskProgressWidgetDataEntity yet maps to Widget.AttrLeaderTaskProgressWidget,
     * casting the converted payload to WidgetData.AttrLeaderTaskProgressWidgetData. The cast
     * succeeds only if that data entity's toModel returns that type.
     */
    data class AttributeTasksProgressWidgetEntity(
        val data: WidgetDataEntity.LeaderTaskProgressWidgetDataEntity
    ): WidgetEntity()

    /**
     * Converted to Widget.LinksWidget with the full header set. Any list inside the payload is
     * passed on in whatever form LinksWidgetDataEntity's toModel produces.
     */
    data class LinksWidgetEntity(
        val data: WidgetDataEntity.LinksWidgetDataEntity
    ): WidgetEntity()

    data class BannerWidgetEntity(
        val data: WidgetDataEntity.BannerWidgetDataEntity
    ): WidgetEntity()

    /**
     * First of the CU-prefixed subtypes. Each has a dedicated payload and model, and all four
     * branches in toModel pass description and descriptionHtml.
     */
    data class CUEmailWidgetEntity(
        val data: WidgetDataEntity.CUEmailWidgetDataEntity
    ): WidgetEntity()

    data class CUButtonWidgetEntity(
        val data: WidgetDataEntity.CUButtonWidgetDataEntity
    ): WidgetEntity()

    data class CUPhoneWidgetEntity(
        val data: WidgetDataEntity.CUPhoneWidgetDataEntity
    ): WidgetEntity()

    /**
     * Last of the CU group. If CUTextWidgetDataEntity's toModel returned, say, CUButtonWidgetData,
     * the cast in its branch would throw ClassCastException instead of yielding null.
     */
    data class CUTextWidgetEntity(
        val data: WidgetDataEntity.CUTextWidgetDataEntity
    ): WidgetEntity()

    /**
     * First of the URL-only subtypes. Its payload is a single non-null String rather than a data
     * entity, so toModel builds Widget.WebViewWidget with webViewRenderUrl set to this value and
     * makes no nested conversion or cast. An instance built here has id 0 and null descriptions,
     * because the constructor does not touch the header fields.
     */
    data class YANBODebtCreditDashboardWidgetEntity(
        val web_view_render_url: String,
    ): WidgetEntity()

    /**
     * Maps to the same Widget.WebViewWidget as the other URL-only subtypes. After toModel, the
     * model no longer records which of these entity classes it came from; only the URL and the
     * header fields survive.
     */
    data class YANBODistributionDashboardWidgetEntity(
        val web_view_render_url: String,
    ): WidgetEntity()

    data class YANECDistributionDashboardWidgetEntity(
        val web_view_render_url: String,
    ): WidgetEntity()

    data class YANECDebtCreditDashboardWidgetEntity(
        val web_view_render_url: String,
    ): WidgetEntity()

    data class YANCODebtCreditDashboardWidgetEntity(
        val web_view_render_url: String,
    ): WidgetEntity()

    data class YANCODistributionDashboardWidgetEntity(
        val web_view_render_url: String,
    ): WidgetEntity()

    /**
     * The EU-prefixed URL entities follow the same path. Four distinct classes yield
     * indistinguishable WebViewWidget instances, except for their URL and header values.
     */
    data class YANEUAwardsDashboardWidgetEntity(
        val web_view_render_url: String,
    ): WidgetEntity()

    data class YANEUMyTeamDashboardWidgetEntity(
        val web_view_render_url: String,
    ): WidgetEntity()

    data class YANEUQualificationDashboardWidgetEntity(
        val web_view_render_url: String,
    ): WidgetEntity()

    data class YANEUStartAwardsDashboardWidgetEntity(
        val web_view_render_url: String,
    ): WidgetEntity()

    data class YANITAwardsDashboardWidgetEntity(
        val web_view_render_url: String,
    ): WidgetEntity()

    data class YANITStartAwardsDashboardWidgetEntity(
        val web_view_render_url: String,
    ): WidgetEntity()

    /**
     * Mapped to WebViewWidget. toModel copies the URL as given and does not inspect or rewrite it.
     */
    data class YANJumpstartDashboardWidgetEntity(
        val web_view_render_url: String,
    ): WidgetEntity()

    data class YANMyTeamDashboardWidgetEntity(
        val web_view_render_url: String,
    ): WidgetEntity()

    data class YANNewDirectorDashboardWidgetEntity(
        val web_view_render_url: String,
    ): WidgetEntity()

    data class YANPEDebtCreditDashboardWidgetEntity(
        val web_view_render_url: String,
    ): WidgetEntity()

    data class YANPEDistributionDashboardWidgetEntity(
        val web_view_render_url: String,
    ): WidgetEntity()

    /**
     * Declared here but matched in toModel after the rewards entities. Branch order does not
     * affect the result, because each branch checks a different final class and none of these
     * classes extends another.
     */
    data class YANQualificationDashboardWidgetEntity(
        val web_view_render_url: String,
    ): WidgetEntity()

    /**
     * Carries a payload despite sharing the YAN prefix with the URL-only entities. toModel
     * converts its YANRewardsQualifyingDashboardWidgetDataEntity, casts the result to
     * YANRewardsQualifyingDashboardWidgetData and passes descriptionHtml as well.
     */
    data class YANRewardsQualifyingDashboardEntity(
        val data: WidgetDataEntity.YANRewardsQualifyingDashboardWidgetDataEntity
    ): WidgetEntity()

    /**
     * toModel builds YANRewardsWinnerDashboardWidget with description but without descriptionHtml.
     * Any description_html set on this entity therefore does not reach the model.
     */
    data class YANRewardsWinnerDashboardEntity(
        val data: WidgetDataEntity.YANRewardsWinnerWidgetDataEntity
    ): WidgetEntity()

    /**
     * Same shape as the winner entity. Its model receives no descriptionHtml, and the payload cast
     * targets YANRewardsEarningWidgetData.
     */
    data class YANRewardsEarningDashboardEntity(
        val data: WidgetDataEntity.YANRewardsEarningWidgetDataEntity
    ): WidgetEntity()

    /**
     * URL-only despite the Widget missing from its name. It maps to Widget.WebViewWidget exactly
     * like the other web_view_render_url subtypes.
     */
    data class YANAwardsDashboardEntity(
        val web_view_render_url: String,
    ): WidgetEntity()

    /**
     * Matched near the end of toModel, next to YANITMyTeamDashboardWidgetEntity. Both produce
     * WebViewWidget from their URL and header fields alone.
     */
    data class YANITQualificationDashboardWidgetEntity(
        val web_view_render_url: String,
    ): WidgetEntity()

    data class YANITMyTeamDashboardWidgetEntity(
        val web_view_render_url: String,
    ): WidgetEntity()

    /**
     * This is the only branch in toModel that reads description_markdown, passing it as
     * descriptionMarkdown alongside description and descriptionHtml. The payload and model names
     * are spelled RubyCommissionsStatements, with an s that this entity's own name lacks.
     */
    data class RubyCommissionStatementsWidgetEntity(
        val data: WidgetDataEntity.RubyCommissionsStatementsWidgetDataEntity
    ): WidgetEntity()

    /**
     * From here through NewLevelWidgetEntity, toModel omits description entirely. It passes only
     * title, descriptionHtml and info together with the converted payload.
     */
    data class DashboardWidgetEntity(
        val data: WidgetDataEntity.DashboardWidgetDataEntity
    ): WidgetEntity()

    /**
     * Built into Widget.UserInfoWidget from title, descriptionHtml, info and the payload cast to
     * UserInfoWidgetData. No plain description is passed.
     */
    data class UserInfoWidgetEntity(
        val data: WidgetDataEntity.UserInfoWidgetDataEntity
    ): WidgetEntity()

    /**
     * Converted like its neighbours. The category data itself is shaped only by
     * CategoryBreakdownWidgetDataEntity's toModel.
     */
    data class CategoryBreakdownWidgetEntity(
        val data: WidgetDataEntity.CategoryBreakdownWidgetDataEntity
    ): WidgetEntity()

    data class CommunitiesWidgetEntity(
        val data: WidgetDataEntity.CommunitiesWidgetDataEntity
    ): WidgetEntity()

    /**
     * If FeedsWidgetDataEntity's toModel returns anything other than FeedsWidgetData, the cast in
     * this branch fails at runtime with ClassCastException.
     */
    data class FeedsWidgetEntity(
        val data: WidgetDataEntity.FeedsWidgetDataEntity
    ): WidgetEntity()

    data class OrderHistoryWidgetEntity(
        val data: WidgetDataEntity.OrderHistoryWidgetDataEntity
    ): WidgetEntity()

    data class TodoWidgetEntity(
        val data: WidgetDataEntity.TodoWidgetDataEntity
    ): WidgetEntity()

    data class RewardsWidgetEntity(
        val data: WidgetDataEntity.RewardsWidgetDataEntity
    ): WidgetEntity()

    /**
     * Separate from LevelWidgetEntity at the top, with a different payload and a different model,
     * Widget.NewLevelWidget. Its branch in toModel omits description, whereas LevelWidgetEntity's
     * branch passes it.
     */
    data class NewLevelWidgetEntity(
        val data: WidgetDataEntity.NewLevelWidgetDataEntity
    ): WidgetEntity()

    /**
     * The expression body is an exhaustive when, so the inferred return type is the closest common
     * supertype of all branch results. Each branch reads the header properties from this and reads
     * the payload from the smart-cast subtype. Payload branches call data.toModel() and cast with
     * as, so a returned WidgetData of the wrong subtype throws ClassCastException. URL branches do
     * no conversion. Nothing is cached, and each call builds fresh model objects from the current
     * field values.
     */
    fun toModel() =
        when(this) {
            is LevelWidgetEntity -> Widget.LevelWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.LevelWidgetData)
            )

            is BadgeWidgetEntity -> Widget.BadgeWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.BadgeWidgetData)
            )

            is FileDownloadWidgetEntity -> Widget.FileDownloadWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.FileDownloadWidgetData)
            )

            is ProgramProgressWidgetEntity -> Widget.ProgramProgressWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.ProgramProgressWidgetData)
            )

            is CAProgressWidgetEntity -> Widget.CAProgressWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.CAProgressWidgetData)
            )

            is CAProgressDemoWidgetEntity -> Widget.CAProgressDemoWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.CAProgressDemoWidgetData)
            )

            is CALeadersWidgetEntity -> Widget.CALeadersWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.CALeadersWidgetData)
            )

            is CAConsecutiveMonthWidgetEntity -> Widget.CAConsecutiveMonthWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.CAConsecutiveMonthWidgetData)
            )

            is CAConsecutiveMonthCircleWidgetEntity -> Widget.CAConsecutiveMonthCircleWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.CAConsecutiveMonthCircleWidgetData)
            )

            is HTMLWidgetEntity -> Widget.HTMLWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.HTMLWidgetData)
            )

            is GalleryWidgetEntity -> Widget.GalleryWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.GalleryWidgetData)
            )

            is VideoWidgetEntity -> Widget.VideoWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.VideoWidgetData)
            )

            is LeaderAttrRankingWidgetEntity -> Widget.LeaderAttrRankingWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.LeaderAttrRankingWidgetData)
            )

            is LeaderAttributeLeadersWidgetEntity -> Widget.AttributeLeadersWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.AttributeLeadersWidgetData)
            )

            is AttributeTasksProgressWidgetEntity -> Widget.AttrLeaderTaskProgressWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.AttrLeaderTaskProgressWidgetData)
            )

            is LinksWidgetEntity -> Widget.LinksWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.LinksWidgetData)
            )

            is BannerWidgetEntity -> Widget.BannerWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.BannerWidgetData)
            )

            is CUEmailWidgetEntity -> Widget.CUEmailWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.CUEmailWidgetData)
            )

            is CUButtonWidgetEntity -> Widget.CUButtonWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.CUButtonWidgetData)
            )

            is CUPhoneWidgetEntity -> Widget.CUPhoneWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.CUPhoneWidgetData)
            )

            is CUTextWidgetEntity -> Widget.CUTextWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.CUTextWidgetData)
            )

            is YANBODebtCreditDashboardWidgetEntity -> Widget.WebViewWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                webViewRenderUrl = web_view_render_url
            )

            is YANBODistributionDashboardWidgetEntity -> Widget.WebViewWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                webViewRenderUrl = web_view_render_url
            )

            is YANECDistributionDashboardWidgetEntity -> Widget.WebViewWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                webViewRenderUrl = web_view_render_url
            )

            is YANECDebtCreditDashboardWidgetEntity -> Widget.WebViewWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                webViewRenderUrl = web_view_render_url
            )

            is YANCODebtCreditDashboardWidgetEntity -> Widget.WebViewWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                webViewRenderUrl = web_view_render_url
            )

            is YANCODistributionDashboardWidgetEntity -> Widget.WebViewWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                webViewRenderUrl = web_view_render_url
            )

            is YANEUAwardsDashboardWidgetEntity -> Widget.WebViewWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                webViewRenderUrl = web_view_render_url
            )

            is YANEUMyTeamDashboardWidgetEntity -> Widget.WebViewWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                webViewRenderUrl = web_view_render_url
            )

            is YANEUQualificationDashboardWidgetEntity -> Widget.WebViewWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                webViewRenderUrl = web_view_render_url
            )

            is YANEUStartAwardsDashboardWidgetEntity -> Widget.WebViewWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                webViewRenderUrl = web_view_render_url
            )

            is YANITAwardsDashboardWidgetEntity -> Widget.WebViewWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                webViewRenderUrl = web_view_render_url
            )

            is YANITStartAwardsDashboardWidgetEntity -> Widget.WebViewWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                webViewRenderUrl = web_view_render_url
            )

            is YANJumpstartDashboardWidgetEntity -> Widget.WebViewWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                webViewRenderUrl = web_view_render_url
            )

            is YANMyTeamDashboardWidgetEntity -> Widget.WebViewWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                webViewRenderUrl = web_view_render_url
            )

            is YANNewDirectorDashboardWidgetEntity -> Widget.WebViewWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                webViewRenderUrl = web_view_render_url
            )

            is YANPEDebtCreditDashboardWidgetEntity -> Widget.WebViewWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                webViewRenderUrl = web_view_render_url
            )

            is YANPEDistributionDashboardWidgetEntity -> Widget.WebViewWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                webViewRenderUrl = web_view_render_url
            )

            is YANRewardsQualifyingDashboardEntity -> Widget.YANRewardsQualifyingDashboardWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.YANRewardsQualifyingDashboardWidgetData)
            )

            is YANRewardsWinnerDashboardEntity -> Widget.YANRewardsWinnerDashboardWidget(
                id = id,
                title = title,
                description = description,
                info = info,
                data = (data.toModel() as WidgetData.YANRewardsWinnerWidgetData)
            )

            is YANRewardsEarningDashboardEntity -> Widget.YANRewardsEarningDashboardWidget(
                id = id,
                title = title,
                description = description,
                info = info,
                data = (data.toModel() as WidgetData.YANRewardsEarningWidgetData)
            )

            is YANAwardsDashboardEntity -> Widget.WebViewWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                webViewRenderUrl = web_view_render_url
            )

            is YANQualificationDashboardWidgetEntity -> Widget.WebViewWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                webViewRenderUrl = web_view_render_url
            )

            is YANITQualificationDashboardWidgetEntity -> Widget.WebViewWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                webViewRenderUrl = web_view_render_url
            )

            is YANITMyTeamDashboardWidgetEntity -> Widget.WebViewWidget(
                id = id,
                title = title,
                description = description,
                descriptionHtml = description_html,
                info = info,
                webViewRenderUrl = web_view_render_url
            )

            is RubyCommissionStatementsWidgetEntity -> Widget.RubyCommissionsStatementsWidget(
                id = id,
                title = title,
                description = description,
                descriptionMarkdown = description_markdown,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.RubyCommissionsStatementsWidgetData)
            )

            is DashboardWidgetEntity -> Widget.DashboardWidget(
                id = id,
                title = title,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.DashboardWidgetData)
            )

            is UserInfoWidgetEntity -> Widget.UserInfoWidget(
                id = id,
                title = title,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.UserInfoWidgetData)
            )

            is CategoryBreakdownWidgetEntity -> Widget.CategoryBreakdownWidget(
                id = id,
                title = title,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.CategoryBreakdownWidgetData)
            )

            is CommunitiesWidgetEntity -> Widget.CommunitiesWidget(
                id = id,
                title = title,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.CommunitiesWidgetData)
            )

            is FeedsWidgetEntity -> Widget.FeedsWidget(
                id = id,
                title = title,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.FeedsWidgetData)
            )

            is OrderHistoryWidgetEntity -> Widget.OrderHistoryWidget(
                id = id,
                title = title,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.OrderHistoryWidgetData)
            )

            is TodoWidgetEntity -> Widget.TodoWidget(
                id = id,
                title = title,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.TodoWidgetData)
            )

            is RewardsWidgetEntity -> Widget.RewardsWidget(
                id = id,
                title = title,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.RewardsWidgetData)
            )

            is NewLevelWidgetEntity -> Widget.NewLevelWidget(
                id = id,
                title = title,
                descriptionHtml = description_html,
                info = info,
                data = (data.toModel() as WidgetData.NewLevelWidgetData)
            )
        }
}
