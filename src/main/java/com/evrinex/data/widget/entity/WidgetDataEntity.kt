/*
 * Converts widget payloads from their data-layer form into the WidgetData model. Each widget kind
 * is a subclass of one sealed class, and a single toModel method branches on the runtime type to
 * build the matching model. Most branches copy fields and call toModel on nested entities. Null
 * lists become empty lists in some branches and stay null in others, so check each branch before
 * relying on non-null output. The category-breakdown branch does more than copy: it builds a short
 * preview list ending in one merged entry, while UnknownWidgetDataEntity maps to
 * WidgetData.UnknownWidgetData as a fallback.
 */
package com.evrinex.data.widget.entity

import com.evrinex.core.widget.model.CategoryWidgetAttribute
import com.evrinex.core.widget.model.WidgetData
import com.evrinex.data.badge.entity.BadgeItemEntity
import com.evrinex.data.community.entity.CommunityEntity
import com.evrinex.data.torvovia.entity.TorvoViaItemEntity
import com.evrinex.data.feed.entity.FeedItemEntity
import com.evrinex.data.leaderboards.entity.ParticipantEntity
import com.evrinex.data.level.entity.LevelProgressEntity
import com.evrinex.data.level.entity.UserLevelEntity
import com.evrinex.data.newlevel.entity.LevelItemEntity
import com.evrinex.data.oppmantodos.entity.ToDoItemEntity
import com.evrinex.data.upload.refactor.entity.RWFileEntity
import com.evrinex.data.user.entity.CustomAttributeEntity
import com.evrinex.data.user.entity.UserEntity

/**
 * The class is sealed, and toModel uses its when as an expression, so each subclass must have a
 * branch there; adding a subclass without one stops compilation.
 */
sealed class WidgetDataEntity {

    /**
     * In toModel every nullable level and progress field passes through a safe call, so a null
     * here stays null in the model, while currentLevelKey is copied as a plain Int.
     */
    data class LevelWidgetDataEntity(
        val levels: List<UserLevelEntity>?,
        val currentLevel: UserLevelEntity?,
        val nextLevel: UserLevelEntity?,
        val topLevel: UserLevelEntity?,
        val currentLevelKey: Int,
        val nextLevelProgress: LevelProgressEntity?,
        val topLevelProgress: LevelProgressEntity?
    ) : WidgetDataEntity()

    /**
     * In toModel, badges may be null and stays null, but user is required and is always converted.
     */
    data class BadgeWidgetDataEntity(
        val badges: List<BadgeItemEntity>?,
        val badgesCount: Int,
        val userBadgeCount: Int,
        val user: UserEntity
    ) : WidgetDataEntity()

    /**
     * In toModel, leaderboardData is mapped entry by entry, leaderboardId is copied, and a null
     * widgetUser passes through as null.
     */
    data class LeadersWidgetDataEntity(
        val leaderboardData: List<LeaderboardDataEntity>,
        val leaderboardId: Long,
        val widgetUser: UserEntity?
    ) : WidgetDataEntity()

    /**
     * This subclass has the same fields as LeaderAttrRankingWidgetDataEntity; only the subclass
     * decides which model type toModel builds.
     */
    data class LeaderRankingWidgetDataEntity(
        val leaderboardData: List<LeaderboardDataEntity>,
        val widgetUser: UserEntity?
    ) : WidgetDataEntity()

    data class LeaderAttrRankingWidgetDataEntity(
        val leaderboardData: List<LeaderboardDataEntity>,
        val widgetUser: UserEntity?
    ) : WidgetDataEntity()

    /**
     * toModel turns this into AttrLeaderTaskProgressWidgetData and copies both counts exactly as
     * given.
     */
    data class LeaderTaskProgressWidgetDataEntity(
        val progressBarsData: List<LeaderboardTaskProgressWidgetDataEntity>,
        val totalCompleted: Int,
        val totalTasks: Int
    ) : WidgetDataEntity()

    /**
     * This subclass has the same shape as LeadersWidgetDataEntity but maps to
     * AttributeLeadersWidgetData.
     */
    data class AttributeLeadersWidgetDataEntity(
        val leaderboardData: List<LeaderboardDataEntity>,
        val leaderboardId: Long,
        val widgetUser: UserEntity?
    ) : WidgetDataEntity()

    /**
     * A null reward_progresses list becomes an empty list in toModel. The same holds for levels,
     * feed_items, communities, the to-do items and dashboard_items below, so those models never
     * receive null.
     */
    data class RewardsWidgetDataEntity(val reward_progresses: List<RewardItemEntity>?) :
        WidgetDataEntity()

    data class NewLevelWidgetDataEntity(val levels: List<LevelItemEntity>?) : WidgetDataEntity()

    data class FeedsWidgetDataEntity(val feed_items: List<FeedItemEntity>?) : WidgetDataEntity()

    /**
     * clickable is false unless the source sets it, and task_programs is required and mapped item
     * by item.
     */
    data class ProgramProgressWidgetDataEntity(
        val clickable: Boolean = false,
        val task_programs: List<ProgramsWidgetDataEntity>
    ) : WidgetDataEntity()

    /**
     * items is non-null, so toModel maps it directly without a fallback.
     */
    data class FileDownloadWidgetDataEntity(val items: List<TorvoViaItemEntity>) :
        WidgetDataEntity()

    data class HTMLWidgetDataEntity(val content: String) : WidgetDataEntity()

    /**
     * isTitleHidden defaults to null and reaches the model unchanged; gallery is required and is
     * always converted.
     */
    data class GalleryWidgetDataEntity(
        val gallery: GalleryEntity,
        val isTitleHidden: Boolean? = null
    ) : WidgetDataEntity()

    data class CommunitiesWidgetDataEntity(val communities: List<CommunityEntity>?) :
        WidgetDataEntity()

    /**
     * A null video is passed to the model as null.
     */
    data class VideoWidgetDataEntity(val video: String?) : WidgetDataEntity()

    /**
     * Each configuration is converted twice in toModel, first by its own toModel and then by
     * toCustomAttribute; a null list becomes empty.
     */
    data class UserInfoWidgetDataEntity(val attribute_configurations: List<AttributeDataEntity>?) :
        WidgetDataEntity()

    data class TodoWidgetDataEntity(val items: List<ToDoItemEntity>?) : WidgetDataEntity()

    /**
     * toModel turns a null list into an empty one and then derives a preview list from it,
     * described at the branch below.
     */
    data class CategoryBreakdownWidgetDataEntity(val attributes: List<CategoryWidgetAttributeEntity>?) :
        WidgetDataEntity()

    /**
     * A null files list becomes an empty list in toModel.
     */
    data class RubyCommissionsStatementsWidgetDataEntity(val files: List<CommissionsStatementEntity>?) :
        WidgetDataEntity()

    /**
     * Unlike most lists here, a null bannerItems stays null in the model.
     */
    data class BannerWidgetDataEntity(val bannerItems: List<BannerItemEntity>?) : WidgetDataEntity()

    data class DashboardWidgetDataEntity(val dashboard_items: List<DashboardItemEntity>?) :
        WidgetDataEntity()

    /**
     * A missing order_count becomes 0 in the model.
     */
    data class OrderHistoryWidgetDataEntity(val order_count: Int?) : WidgetDataEntity()

    /**
     * For all three YAN reward entities, a null rewardsData stays null, and refreshUrl and
     * currency are copied unchanged.
     */
    data class YANRewardsWinnerWidgetDataEntity(val rewardsData: List<RewardDataEntity>?) :
        WidgetDataEntity()

    data class YANRewardsEarningWidgetDataEntity(val rewardsData: List<RewardDataEntity>?) :
        WidgetDataEntity()

    data class YANRewardsQualifyingDashboardWidgetDataEntity(
        val refreshUrl: String?,
        val rewardsData: List<RewardDataEntity>?,
        val currency: String?
    ) : WidgetDataEntity()

    data class CUButtonWidgetDataEntity(
        val link: String?,
        val icon: String?,
        val buttonText: String?,
        val openLinkInNewTab: Boolean
    ) : WidgetDataEntity()

    /**
     * recipients is a required list, and each entry is converted through RecipientEntity.toModel.
     */
    data class CUEmailWidgetDataEntity(
        val icon: String?,
        val recipients: List<RecipientEntity>
    ) : WidgetDataEntity()

    /**
     * RecipientEntity is nested here but does not extend WidgetDataEntity, so it has no branch in
     * toModel and only serves CUEmailWidgetDataEntity.
     */
    data class RecipientEntity(val id: Long, val title: String) {
        fun toModel(): WidgetData.Recipient {
            // The third argument is always false for every recipient, because the entity has no
            // field to supply it.
            return WidgetData.Recipient(id, title, false)
        }
    }

    data class CUPhoneWidgetDataEntity(val phone: String?, val icon: String?) : WidgetDataEntity()

    data class CUTextWidgetDataEntity(val icon: String?, val text: String?) : WidgetDataEntity()

    /**
     * In toModel, each nullable String here except info becomes an empty string when null. info
     * and torsaToItem can remain null, and is_cached is copied.
     */
    data class LinksWidgetDataEntity(
        val linksView: String?,
        val info: String?,
        val torsaToItem: List<TorsaToItemEntity>?,
        val render_url: String?,
        val web_view_render_url: String?,
        val updated_at: String?,
        val is_cached: Boolean,
        val description_markdown: String?,
        val description_html: String?
    ) : WidgetDataEntity()

    /**
     * fullAttributeItems is passed to the model under the name attributeItems.
     */
    data class CAProgressWidgetDataEntity(
        val user: UserEntity,
        val fullAttributeItems: List<WidgetAttributeItemEntity>
    ) : WidgetDataEntity()

    /**
     * Target and progress values come in both Float and Int form. The Float ones may be null while
     * the Int ones are always present, and toModel copies all of them unchanged.
     */
    data class CAProgressDemoWidgetDataEntity(
        val user: UserEntity,
        val dataAttributeIcon: RWFileEntity?,
        val dataAttributeIconAchieved: RWFileEntity?,
        val progressGoalAchieved: Boolean,
        val progressGoal: Float?,
        val dataAttributeValue: Int,
        val targetDataAttributeValueFloat: Float?,
        val progressDataAttributeValueFloat: Float?,
        val targetDataAttributeValueInt: Int,
        val progressDataAttributeValueInt: Int
    ) : WidgetDataEntity()

    /**
     * dataAttribute and apiData are required and always converted; participants may be null and
     * stays null.
     */
    data class CALeadersWidgetDataEntity(
        val user: UserEntity,
        val participants: List<ParticipantEntity>?,
        val dataAttributeIcon: RWFileEntity?,
        val dataAttributeIconAchieved: RWFileEntity?,
        val dataAttribute: CustomAttributeEntity,
        val progressGoalAchieved: Boolean,
        val progressGoal: Float?,
        val showCumulativeValue: Boolean,
        val cumulativeValue: Float?,
        val participantsListConfig: Boolean?,
        val apiData: List<CALeadersApiDataEntity>
    ) : WidgetDataEntity()

    /**
     * summaryResult and summaryGoal are Ints here, while the circle variant below holds them as
     * nullable Floats.
     */
    data class CAConsecutiveMonthWidgetDataEntity(
        val user: UserEntity,
        val summaryResult: Int,
        val summaryGoal: Int,
        val summaryIcon: RWFileEntity?,
        val summaryIconAchieved: RWFileEntity?,
        val summaryAchieved: Boolean,
        val attributeItems: List<WidgetAttributeItemEntity>?
    ) : WidgetDataEntity()

    /**
     * showMonthsHistory exists only in this variant; a null attributeItems list stays null in the
     * model.
     */
    data class CAConsecutiveMonthCircleWidgetDataEntity(
        val user: UserEntity,
        val summaryResult: Float?,
        val summaryGoal: Float?,
        val showMonthsHistory: Boolean,
        val summaryIcon: RWFileEntity?,
        val summaryIconAchieved: RWFileEntity?,
        val summaryAchieved: Boolean,
        val attributeItems: List<CircleWidgetAttributeItemEntity>?
    ) : WidgetDataEntity()

    /**
     * A single shared instance serves as the fallback widget data and maps to
     * WidgetData.UnknownWidgetData.
     */
    object UnknownWidgetDataEntity : WidgetDataEntity()

    /**
     * Builds the WidgetData subclass that matches this entity's runtime type, converting nested
     * entities through their own toModel methods.
     */
    fun toModel(): WidgetData {
        return when (this) {
            is RewardsWidgetDataEntity -> WidgetData.RewardsWidgetData(
                reward_progresses?.map { it.toModel() } ?: listOf()
            )

            is NewLevelWidgetDataEntity -> WidgetData.NewLevelWidgetData(
                levels?.map { it.toModel() } ?: listOf()
            )

            is FeedsWidgetDataEntity -> WidgetData.FeedsWidgetData(
                feed_items?.map { it.toModel() } ?: listOf()
            )

            is CommunitiesWidgetDataEntity -> WidgetData.CommunitiesWidgetData(
                communities?.map { it.toModel() } ?: listOf()
            )

            is TodoWidgetDataEntity -> WidgetData.TodoWidgetData(
                items?.map { it.toModel() } ?: listOf()
            )

            is DashboardWidgetDataEntity -> WidgetData.DashboardWidgetData(
                dashboard_items?.map { it.toModel() } ?: listOf()
            )

            is YANRewardsWinnerWidgetDataEntity -> WidgetData.YANRewardsWinnerWidgetData(
                rewardsData?.map { it.toModel() }
            )

            is YANRewardsEarningWidgetDataEntity -> WidgetData.YANRewardsEarningWidgetData(
                rewardsData?.map { it.toModel() }
            )

            is YANRewardsQualifyingDashboardWidgetDataEntity -> WidgetData.YANRewardsQualifyingDashboardWidgetData(
                refreshUrl,
                rewardsData?.map { it.toModel() },
                currency
            )

            is CUButtonWidgetDataEntity -> WidgetData.CUButtonWidgetData(
                link, icon, buttonText, openLinkInNewTab
            )

            is CUTextWidgetDataEntity -> WidgetData.CUTextWidgetData(icon, text)
            is CUEmailWidgetDataEntity -> WidgetData.CUEmailWidgetData(icon, recipients.map { it.toModel() })
            is CUPhoneWidgetDataEntity -> WidgetData.CUPhoneWidgetData(phone, icon)

            is HTMLWidgetDataEntity -> WidgetData.HTMLWidgetData(
                content = content
            )

            is GalleryWidgetDataEntity -> WidgetData.GalleryWidgetData(
                gallery = gallery.toModel(),
                isTitleHidden = isTitleHidden
            )

            is VideoWidgetDataEntity -> WidgetData.VideoWidgetData(
                video = video
            )

            is UserInfoWidgetDataEntity -> WidgetData.UserInfoWidgetData(
                attributes = attribute_configurations?.map { it.toModel().toCustomAttribute() }
                    ?: emptyList()
            )

            is CategoryBreakdownWidgetDataEntity -> {
                // This local name shadows the property, so from here on attributes means the
                // converted, non-null list.
                val attributes = attributes?.map { it.toModel() } ?: emptyList()

                // The chart shows the first three categories; any further ones are merged into a single entry.
                val categories = attributes.take(3).toMutableList()
                // Despite its name, this first adds up the percentages of the first three
                // categories; the remainder is derived from it afterwards.
                var others = 0
                for (attribute in categories) {
                    // The percent text is parsed by stripping "%". For example, "40%" gives 40,
                    // while text that is not a whole number, such as "12.5%", counts as 0.
                    val count = attribute.amountPercent
                        .replace("%", "")
                        .toIntOrNull() ?: 0
                    others += count
                }
                // The merged entry is added only with four or more categories; with three or
                // fewer, the preview holds the same entries as the full list.
                if (attributes.size > 3) {
                    // The categories from index 3 to the end are read straight away for their
                    // amounts and names.
                    val restCategories = attributes.subList(3, attributes.size)
                    // For example, with first three percentages of 40, 25 and 15, others is 80 and
                    // the merged entry shows "20%". When the first three sum to 0, it shows "0%"
                    // instead of "100%".
                    val amountPercent = if (others == 0) "0%" else "${(100 - others)}%"
                    // Raw amounts of the remaining categories are summed as-is, unlike the
                    // percentage, which is derived from the first three.
                    var amount = 0
                    for (attribute in restCategories) {
                        amount += attribute.amount
                    }
                    // The remaining category names are joined into one label, such as "Food,
                    // Travel".
                    val category = restCategories.joinToString(", ") { it.category }
                    // The merged entry is appended as the fourth element, which is why the first
                    // three were copied into a mutable list.
                    categories.add(CategoryWidgetAttribute(category, amount, amountPercent))
                }

                // attributesPreview holds at most four entries, the first three plus one merged
                // entry, while attributes keeps every category unmerged for the full list.
                WidgetData.CategoryBreakdownWidgetData(
                    attributesPreview = categories,
                    attributes = attributes
                )
            }

            is RubyCommissionsStatementsWidgetDataEntity -> WidgetData.RubyCommissionsStatementsWidgetData(
                files = files?.map { it.toModel() } ?: emptyList()
            )

            is BannerWidgetDataEntity -> WidgetData.BannerWidgetData(
                bannerItems = bannerItems?.map { it.toModel() }
            )

            is BadgeWidgetDataEntity -> WidgetData.BadgeWidgetData(
                badges = badges?.map { it.toModel() },
                badgesCount = badgesCount,
                userBadgeCount = userBadgeCount,
                user = user.toModel()
            )

            is OrderHistoryWidgetDataEntity -> WidgetData.OrderHistoryWidgetData(
                orderCount = order_count ?: 0
            )

            is FileDownloadWidgetDataEntity -> WidgetData.FileDownloadWidgetData(items.map { it.toModel() })

            is LeaderRankingWidgetDataEntity -> WidgetData.LeaderRankingWidgetData(
                leaderboardData = this.leaderboardData.map { leaderboardDataEntity -> leaderboardDataEntity.toModel() },
                widgetUser = widgetUser?.toModel()
            )

            is LeaderAttrRankingWidgetDataEntity -> WidgetData.LeaderAttrRankingWidgetData(
                leaderboardData = this.leaderboardData.map { leaderboardDataEntity -> leaderboardDataEntity.toModel() },
                widgetUser = widgetUser?.toModel()
            )

            is LeaderTaskProgressWidgetDataEntity -> WidgetData.AttrLeaderTaskProgressWidgetData(
                progressBarsData = progressBarsData.map { it.toModel() },
                totalCompleted = totalCompleted,
                totalTasks = totalTasks
            )

            is LeadersWidgetDataEntity -> WidgetData.LeadersWidgetData(
                leaderboardData = leaderboardData.map { it.toModel() },
                leaderboardId = leaderboardId,
                widgetUser = widgetUser?.toModel()
            )

            is LevelWidgetDataEntity -> WidgetData.LevelWidgetData(
                levels = levels?.map { it.toModel() },
                currentLevel = currentLevel?.toModel(),
                nextLevel = nextLevel?.toModel(),
                topLevel = topLevel?.toModel(),
                currentLevelKey = currentLevelKey,
                nextLevelProgress = nextLevelProgress?.toModel(),
                topLevelProgress = topLevelProgress?.toModel()
            )

            is AttributeLeadersWidgetDataEntity -> WidgetData.AttributeLeadersWidgetData(
                leaderboardData = this.leaderboardData.map { it.toModel() },
                leaderboardId = this.leaderboardId,
                widgetUser = widgetUser?.toModel()
            )

            is LinksWidgetDataEntity -> WidgetData.LinksWidgetData(
                linksView ?: "",
                info,
                torsaToItem?.map { it.toModel() },
                render_url ?: "",
                web_view_render_url ?: "",
                updated_at ?: "",
                is_cached,
                description_markdown ?: "",
                description_html ?: ""
            )

            is ProgramProgressWidgetDataEntity -> WidgetData.ProgramProgressWidgetData(
                clickable = clickable,
                taskPrograms = task_programs.map { it.toModel() }
            )

            is CAProgressWidgetDataEntity -> WidgetData.CAProgressWidgetData(
                user = user.toModel(),
                attributeItems = fullAttributeItems.map { it.toModel() }
            )

            is CAProgressDemoWidgetDataEntity -> WidgetData.CAProgressDemoWidgetData(
                user = user.toModel(),
                dataAttributeIcon = dataAttributeIcon?.toModel(),
                dataAttributeIconAchieved = dataAttributeIconAchieved?.toModel(),
                progressGoalAchieved = progressGoalAchieved,
                progressGoal = progressGoal,
                dataAttributeValue = dataAttributeValue,
                targetDataAttributeValueFloat = targetDataAttributeValueFloat,
                progressDataAttributeValueFloat = progressDataAttributeValueFloat,
                targetDataAttributeValueInt = targetDataAttributeValueInt,
                progressDataAttributeValueInt = progressDataAttributeValueInt
            )

            is CALeadersWidgetDataEntity -> WidgetData.CALeadersWidgetData(
                user = user.toModel(),
                participants = participants?.map { it.toModel() },
                dataAttributeIcon = dataAttributeIcon?.toModel(),
                dataAttributeIconAchieved = dataAttributeIconAchieved?.toModel(),
                dataAttribute = dataAttribute.toModel(),
                progressGoalAchieved = progressGoalAchieved,
                progressGoal = progressGoal,
                showCumulativeValue = showCumulativeValue,
                cumulativeValue = cumulativeValue,
                participantsListConfig = participantsListConfig,
                apiData = apiData.map { it.toModel() }
            )

            is CAConsecutiveMonthWidgetDataEntity -> WidgetData.CAConsecutiveMonthWidgetData(
                user = user.toModel(),
                summaryResult = summaryResult,
                summaryGoal = summaryGoal,
                summaryIcon = summaryIcon?.toModel(),
                summaryIconAchieved = summaryIconAchieved?.toModel(),
                summaryAchieved = summaryAchieved,
                attributeItems = attributeItems?.map { it.toModel() }
            )

            is CAConsecutiveMonthCircleWidgetDataEntity -> WidgetData.CAConsecutiveMonthCircleWidgetData(
                user = user.toModel(),
                summaryResult = summaryResult,
                summaryGoal = summaryGoal,
                showMonthsHistory = showMonthsHistory,
                summaryIcon = summaryIcon?.toModel(),
                summaryIconAchieved = summaryIconAchieved?.toModel(),
                summaryAchieved = summaryAchieved,
                attributeItems = attributeItems?.map { it.toModel() }
            )

            is UnknownWidgetDataEntity -> WidgetData.UnknownWidgetData
        }
    }
}
