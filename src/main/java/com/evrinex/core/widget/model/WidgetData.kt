package com.evrinex.core.widget.model

import android.os.Parcelable

import com.evrinex.core.badge.model.BadgeItem
import com.evrinex.core.community.model.Community
import com.evrinex.core.torvovia.model.TorvoViaItem
import com.evrinex.core.feed.refactor.model.FeedItem
import com.evrinex.core.leaderboards.model.Participant
import com.evrinex.core.level.LevelProgress
import com.evrinex.core.level.UserLevel
import com.evrinex.core.newlevel.model.LevelItem
import com.evrinex.core.zaldetix.model.TodoItem
import com.evrinex.core.upload.refactor.model.RWFile
import com.evrinex.core.user.model.CustomAttribute
import com.evrinex.core.user.model.User

import kotlinx.parcelize.Parcelize

/**
 * Because the class is sealed, a when expression over WidgetData is exhaustive once every subclass
 * is listed, and it needs no else branch; adding a variant makes such expressions fail to compile
 * until they handle it.
 */
sealed class WidgetData {
    /**
     * Recipient is nested here but does not extend WidgetData. Because isChecked is a var inside a
     * data class, toggling it changes equals and hashCode, so a Recipient stored in a hash-based
     * set or map key can no longer be found after the toggle.
     */
    data class Recipient(
        val id: Long,
        val title: String,
        var isChecked: Boolean,
    )

    data class VideoWidgetData(
        val video: String?,
    ) : WidgetData()

    data class HTMLWidgetData(
        val content: String,
    ) : WidgetData()

    data class BannerWidgetData(
        val bannerItems: List<BannerItem>?,
    ) : WidgetData()

    /**
     * Items is a var, so the list reference can be replaced on the same instance; Parcelize writes
     * whatever list is held at the moment of writing.
     */
    @Parcelize
    data class TodoWidgetData(
        var items: List<TodoItem>,
    ) : WidgetData(),
        Parcelable

    @Parcelize
    data class NewLevelWidgetData(
        val levels: List<LevelItem>,
    ) : WidgetData(),
        Parcelable

    /**
     * CurrentLevelKey is a required Int even when levels and the level objects are null, so a
     * caller must supply some key even with no level data.
     */
    data class LevelWidgetData(
        val levels: List<UserLevel>?,
        val currentLevel: UserLevel?,
        val nextLevel: UserLevel?,
        val topLevel: UserLevel?,
        val currentLevelKey: Int,
        val nextLevelProgress: LevelProgress?,
        val topLevelProgress: LevelProgress?,
    ) : WidgetData()

    data class FeedsWidgetData(
        val feeds: List<FeedItem>,
    ) : WidgetData()

    data class FileDownloadWidgetData(
        val items: List<TorvoViaItem>,
    ) : WidgetData()

    /**
     * Neither count is computed from the badges list; badges may be null while badgesCount and
     * userBadgeCount still hold nonzero values.
     */
    data class BadgeWidgetData(
        val badges: List<BadgeItem>?,
        val badgesCount: Int,
        val userBadgeCount: Int,
        val user: User,
    ) : WidgetData()

    data class LeaderRankingWidgetData(
        val leaderboardData: List<LeaderboardData>,
        val widgetUser: User?,
    ) : WidgetData()

    /**
     * This variant and LeadersWidgetData have identical fields, as do the two ranking variants, so
     * only the class tells them apart; a data-class equals between instances of different variants
     * is always false, even when the field values match.
     */
    data class AttributeLeadersWidgetData(
        val leaderboardData: List<LeaderboardData>,
        val leaderboardId: Long,
        val widgetUser: User?,
    ) : WidgetData()

    data class LeadersWidgetData(
        val leaderboardData: List<LeaderboardData>,
        val leaderboardId: Long,
        val widgetUser: User?,
    ) : WidgetData()

    data class LeaderAttrRankingWidgetData(
        val leaderboardData: List<LeaderboardData>,
        val widgetUser: User?,
    ) : WidgetData()

    @Parcelize
    data class UserInfoWidgetData(
        val attributes: List<CustomAttribute>,
    ) : WidgetData(),
        Parcelable

    @Parcelize
    data class DashboardWidgetData(
        val dashboardItems: List<DashboardItem>,
    ) : WidgetData(),
        Parcelable

    @Parcelize
    data class RewardsWidgetData(
        val items: List<RewardItem>,
    ) : WidgetData(),
        Parcelable

    @Parcelize
    data class OrderHistoryWidgetData(
        val orderCount: Int,
    ) : WidgetData(),
        Parcelable

    @Parcelize
    data class ProgramProgressWidgetData(
        val clickable: Boolean,
        val taskPrograms: List<ProgramsWidgetData>,
    ) : WidgetData(),
        Parcelable

    data class CUTextWidgetData(
        val icon: String?,
        val text: String?,
    ) : WidgetData()

    data class CUButtonWidgetData(
        val link: String?,
        val icon: String?,
        val buttonText: String?,
        val openLinkInNewTab: Boolean,
    ) : WidgetData()

    data class CUPhoneWidgetData(
        val phone: String?,
        val icon: String?,
    ) : WidgetData()

    data class CUEmailWidgetData(
        val icon: String?,
        val recipients: List<Recipient>,
    ) : WidgetData()

    data class LinksWidgetData(
        val linksView: String,
        val info: String?,
        val torsaToItem: List<TorsaToItem>?,
        val renderUrl: String,
        val webViewRenderUrl: String,
        val updatedAt: String,
        val isCached: Boolean,
        val descriptionMarkdown: String,
        val descriptionHtml: String,
    ) : WidgetData()

    /**
     * UnknownWidgetData is a singleton, so it is matched with "is" or "==" and carries no data.
     */
    object UnknownWidgetData : WidgetData()

    data class GalleryWidgetData(
        val gallery: Gallery,
        val isTitleHidden: Boolean?,
    ) : WidgetData()

    @Parcelize
    data class CommunitiesWidgetData(
        val communities: List<Community>,
    ) : WidgetData(),
        Parcelable

    /**
     * AllIsZero defaults from attributes only, not attributesPreview, and all on an empty list
     * gives true. For example, amounts 0 and 0 give true, and 0 and 5 give false. Because the
     * value is a constructor property, Parcelize stores it and restores it rather than recomputing
     * it. Calling copy(attributes = …) keeps the old allIsZero unless it is passed explicitly.
     */
    @Parcelize
    data class CategoryBreakdownWidgetData(
        val attributesPreview: List<CategoryWidgetAttribute>,
        val attributes: List<CategoryWidgetAttribute>,
        val allIsZero: Boolean = attributes.all { it.amount == 0 },
    ) : WidgetData(),
        Parcelable

    data class RubyCommissionsStatementsWidgetData(
        val files: List<CommissionsStatement>,
    ) : WidgetData()

    data class YANRewardsQualifyingDashboardWidgetData(
        val refreshUrl: String?,
        val rewardsData: List<RewardData>?,
        val currency: String?,
    ) : WidgetData()

    data class YANRewardsEarningWidgetData(
        val rewardsData: List<RewardData>?,
    ) : WidgetData()

    data class YANRewardsWinnerWidgetData(
        val rewardsData: List<RewardData>?,
    ) : WidgetData()

    data class CAProgressWidgetData(
        val user: User,
        val attributeItems: List<WidgetAttributeItem>,
    ) : WidgetData()

    data class CAConsecutiveMonthWidgetData(
        val user: User,
        val summaryResult: Int,
        val summaryGoal: Int,
        val summaryIcon: RWFile?,
        val summaryIconAchieved: RWFile?,
        val summaryAchieved: Boolean,
        val attributeItems: List<WidgetAttributeItem>?,
    ) : WidgetData()

    data class CAConsecutiveMonthCircleWidgetData(
        val user: User,
        val summaryResult: Float?,
        val summaryGoal: Float?,
        val showMonthsHistory: Boolean,
        val summaryIcon: RWFile?,
        val summaryIconAchieved: RWFile?,
        val summaryAchieved: Boolean,
        val attributeItems: List<CircleWidgetAttributeItem>?,
    ) : WidgetData()

    /**
     * The target and progress values are carried both as nullable Floats and as non-null Ints.
     * Nothing here keeps the two forms consistent, so a reader must pick which pair to use.
     */
    data class CAProgressDemoWidgetData(
        val user: User,
        val dataAttributeIcon: RWFile?,
        val dataAttributeIconAchieved: RWFile?,
        val progressGoalAchieved: Boolean,
        val progressGoal: Float?,
        val dataAttributeValue: Int,
        val targetDataAttributeValueFloat: Float?,
        val progressDataAttributeValueFloat: Float?,
        val targetDataAttributeValueInt: Int,
        val progressDataAttributeValueInt: Int,
    ) : WidgetData()

    data class CALeadersWidgetData(
        val user: User,
        val participants: List<Participant>?,
        val dataAttributeIcon: RWFile?,
        val dataAttributeIconAchieved: RWFile?,
        val dataAttribute: CustomAttribute,
        val progressGoalAchieved: Boolean,
        val progressGoal: Float?,
        val showCumulativeValue: Boolean,
        val cumulativeValue: Float?,
        val participantsListConfig: Boolean?,
        val apiData: List<CALeadersApiData>,
    ) : WidgetData()

    /**
     * TotalCompleted and totalTasks are supplied separately from progressBarsData and are not
     * checked against its size or against each other here.
     */
    data class AttrLeaderTaskProgressWidgetData(
        val progressBarsData: List<LeaderboardTaskProgressWidgetData>,
        val totalCompleted: Int,
        val totalTasks: Int,
    ) : WidgetData()
}
