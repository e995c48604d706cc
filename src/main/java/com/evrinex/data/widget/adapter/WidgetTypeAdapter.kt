/*
 * Maps the string in each widget JSON object's "type" field to the WidgetEntity subclass that Gson
 * should build. The constants below are the accepted labels. createWidgetTypeAdapter ties each
 * label to exactly one subclass through RuntimeTypeAdapterFactory, keyed on the field named
 * "type". Whenever Gson reads or writes a WidgetEntity, it asks that factory for an adapter, and
 * the label decides which subclass is used. Adding a widget kind needs both a constant here and a
 * matching registerSubtype call.
 */
package com.evrinex.data.widget.adapter

import com.google.gson.TypeAdapterFactory
import com.evrinex.data.util.RuntimeTypeAdapterFactory
import com.evrinex.data.widget.entity.WidgetEntity

/**
 * Each of the 55 constants in this block is registered exactly once below, and no two share a
 * value. A label has to equal what the payload carries, so changing a value here stops JSON with
 * the old value from mapping to its class.
 */
const val WIDGET_TYPE_LEVEL = "ext.level.widget"
const val WIDGET_TYPE_BADGE = "ext.badge.widget"
const val WIDGET_TYPE_FILE_DOWNLOAD = "ext.digital_library.file_download"
const val WIDGET_TYPE_PROGRAM_PROGRESS = "ext.task.program_progress"
const val WIDGET_TYPE_LEADERBOARD_ATTRIBUTE_LEADERS = "ext.leaderboard.attribute_leaders_widget"
/**
 * The custom attribute labels sit under widget.core.user, while the demo label on the next line
 * sits under ext.demo. Each maps to its own class, so a demo payload is read as
 * CAProgressDemoWidgetEntity and not CAProgressWidgetEntity.
 */
const val WIDGET_TYPE_CUSTOM_ATTRIBUTE_PROGRESS = "widget.core.user.custom_attribute_progress"
const val WIDGET_TYPE_CUSTOM_ATTRIBUTE_PROGRESS_DEMO = "ext.demo.widget.custom_attribute_progress_dual"
const val WIDGET_TYPE_CUSTOM_ATTRIBUTE_LEADERS = "widget.core.user.custom_attribute_leaders"
const val WIDGET_TYPE_CUSTOM_ATTRIBUTE_CONSECUTIVE_MONTHS = "widget.core.user.custom_attribute_consecutive_months"
/**
 * The circle label lacks the custom_attribute segment that the plain consecutive months label has.
 * It selects CAConsecutiveMonthCircleWidgetEntity rather than CAConsecutiveMonthWidgetEntity.
 */
const val WIDGET_TYPE_CUSTOM_ATTRIBUTE_CONSECUTIVE_MONTHS_CIRCLE = "widget.core.user.consecutive_months_circle"
/**
 * Whatever its value suggests, this is the label that selects HTMLWidgetEntity.
 */
const val WIDGET_TYPE_HTML_WIDGET = "company.demo.widget.demo"
const val WIDGET_TYPE_IMAGE_GALLERY = "widget.image_gallery"
const val WIDGET_TYPE_VIDEO = "widget.video"
/**
 * This label and the tasks progress label share the ext.leaderboard prefix with
 * WIDGET_TYPE_LEADERBOARD_ATTRIBUTE_LEADERS, yet each picks a different class. Ranking goes to
 * LeaderAttrRankingWidgetEntity and tasks progress goes to AttributeTasksProgressWidgetEntity.
 */
const val WIDGET_TYPE_ATTRIBUTE_LEADERBOARD_RANKING = "ext.leaderboard.attribute_leader_position_widget"
const val WIDGET_TYPE_ATTRIBUTE_TASKS_PROGRESS = "ext.leaderboard.attribute_tasks_progress"
const val WIDGET_TYPE_LINKS_DASHBOARD = "company.widget.links_dashboard"
const val WIDGET_TYPE_BANNER = "widget.banner"
/**
 * The four contact-us labels differ only in their last segment. They map to CUEmailWidgetEntity,
 * CUButtonWidgetEntity, CUPhoneWidgetEntity and CUTextWidgetEntity respectively.
 */
const val WIDGET_CU_TYPE_EMAIL = "widget.contact_us.email"
const val WIDGET_CU_TYPE_BUTTON = "widget.contact_us.button"
const val WIDGET_CU_TYPE_PHONE = "widget.contact_us.phone"
const val WIDGET_CU_TYPE_TEXT = "widget.contact_us.text"
/**
 * From here to the commission statements constant, every dashboard label selects its own class.
 * Labels that differ only in a region segment, such as the distribution dashboards, are still
 * separate keys, so one region's payload is never built with another region's class.
 */
const val YAN_MY_TEAM_DASHBOARD = "company.yan.widget.my_team_dashboard"
const val YAN_NEW_DIRECTOR_MODULE_DASHBOARD = "company.yan.widget.new_director_module_dashboard"
const val YAN_JUMPSTART_DASHBOARD = "company.yan.widget.jumpstart_dashboard"
const val YAN_QUALIFICATION_DASHBOARD = "company.yan.widget.qualification_dashboard"
/**
 * The three rewards labels use a different middle segment from the four dashboard labels above
 * them. The value must match the payload exactly, not the pattern of the constant's name.
 */
const val YAN_REWARDS_QUALIFYING_DASHBOARD = "company.yanbal.widget.rewards_qualifying_dashboard"
const val YAN_REWARDS_WINNER_DASHBOARD = "company.yanbal.widget.rewards_winner_dashboard"
const val YAN_REWARDS_EARNING_DASHBOARD = "company.yanbal.widget.rewards_earning_dashboard"
/**
 * This awards label uses the shorter company.widget prefix, but it is still registered to
 * YANAwardsDashboardEntity.
 */
const val YAN_AWARDS_DASHBOARD = "company.widget.awards_dashboard"
const val YAN_EUROPA_QUALIFICATION_DASHBOARD = "company.yanbal_europa.widget.qualification_dashboard"
const val YAN_EUROPA_START_AWARDS_DASHBOARD = "company.yanbal_europa.widget.start_awards_dashboard"
const val YAN_EUROPA_AWARDS_DASHBOARD = "company.yanbal_europa.widget.awards_dashboard"
const val YAN_EUROPA_MY_TEAM_DASHBOARD = "company.yanbal_europa.widget.my_team_dashboard"
const val YAN_PERU_DISTRIBUTION_DASHBOARD = "company.yanbal_peru.widget.distribution_dashboard"
/**
 * Every DEPT_AND_CREDIT constant is registered to the DebtCredit entity class of the same region.
 */
const val YAN_PERU_DEPT_AND_CREDIT_DASHBOARD = "company.yanbal_peru.widget.dept_and_credit_dashboard"
const val YAN_COLOMBIA_DISTRIBUTION_DASHBOARD = "company.yanbal_colombia.widget.distribution_dashboard"
const val YAN_COLOMBIA_DEPT_AND_CREDIT_DASHBOARD = "company.yanbal_colombia.widget.dept_and_credit_dashboard"
const val YAN_ECUADOR_DISTRIBUTION_DASHBOARD = "company.yanbal_ecuador.widget.distribution_dashboard"
const val YAN_ECUADOR_DEPT_AND_CREDIT_DASHBOARD = "company.yanbal_ecuador.widget.dept_and_credit_dashboard"
const val YAN_BOLIVIA_DISTRIBUTION_DASHBOARD = "company.yanbal_bolivia.widget.distribution_dashboard"
const val YAN_BOLIVIA_DEPT_AND_CREDIT_DASHBOARD = "company.yanbal_bolivia.widget.dept_and_credit_dashboard"
const val YAN_ITALY_START_AWARDS_DASHBOARD = "company.yanbal_italy.widget.start_awards_dashboard"
const val YAN_ITALY_AWARDS_DASHBOARD = "company.yanbal_italy.widget.awards_dashboard"
const val YAN_ITALY_QUALIFICATION_DASHBOARD = "company.yanbal_italy.widget.qualification_dashboard"
const val YAN_ITALY_MY_TEAM_DASHBOARD = "company.yanbal_italy.widget.my_team_dashboard"
const val RUBY_WIDGET_COMMISSION_STATEMENTS = "company.rr.widget.commission_statements"
const val WIDGET_TYPE_USER_INFO = "widget.information"
/**
 * CategoryBreakdownWidgetEntity is selected by this company.widget label. The order history label
 * further down uses a different prefix segment and builds OrderHistoryWidgetEntity.
 */
const val MELALEUCA_WIDGET_CATEGORY_BREAKDOWN = "company.widget.category_breakdown"
const val WIDGET_TYPE_DASHBOARD = "widget.dashboard"
const val WIDGET_TYPE_COMMUNITIES = "widget.user_communities"
/**
 * Despite its name, this constant holds widget.user_activity and is the label registered for
 * FeedsWidgetEntity.
 */
const val WIDGET_TYPE_USER = "widget.user_activity"
const val MELALEUCA_WIDGET_ORDER_HISTORY = "company.mel.widget.order_history"
const val WIDGET_TYPE_TODO = "widget.to_do"
/**
 * This singular reward label is registered to RewardsWidgetEntity.
 */
const val WIDGET_TYPE_REWARD = "widget.reward"
/**
 * widget.level.new is a separate key from ext.level.widget. New-level payloads therefore build
 * NewLevelWidgetEntity, never LevelWidgetEntity.
 */
const val WIDGET_TYPE_NEW_LEVEL = "widget.level.new"

/**
 * Builds a new factory on each call, with WidgetEntity as the base type and the JSON field named
 * "type" as the discriminator. For example, an object with "type": "widget.video" is read as
 * VideoWidgetEntity, and writing a VideoWidgetEntity through the same Gson emits that label again.
 * No label and no class is registered twice, so the order of the registerSubtype calls does not
 * change which class a label picks. The factory has effect only once passed to
 * GsonBuilder.registerTypeAdapterFactory, and a label absent from this chain cannot be mapped to
 * any subclass.
 */
fun createWidgetTypeAdapter(): TypeAdapterFactory = RuntimeTypeAdapterFactory
    .of(WidgetEntity::class.java, "type")
    .registerSubtype(WidgetEntity.LevelWidgetEntity::class.java, WIDGET_TYPE_LEVEL)
    .registerSubtype(WidgetEntity.BadgeWidgetEntity::class.java, WIDGET_TYPE_BADGE)
    .registerSubtype(WidgetEntity.FileDownloadWidgetEntity::class.java, WIDGET_TYPE_FILE_DOWNLOAD)
    .registerSubtype(WidgetEntity.ProgramProgressWidgetEntity::class.java, WIDGET_TYPE_PROGRAM_PROGRESS)
    .registerSubtype(
        WidgetEntity.LeaderAttributeLeadersWidgetEntity::class.java,
        WIDGET_TYPE_LEADERBOARD_ATTRIBUTE_LEADERS
    )
    .registerSubtype(WidgetEntity.CAProgressWidgetEntity::class.java, WIDGET_TYPE_CUSTOM_ATTRIBUTE_PROGRESS)
    .registerSubtype(WidgetEntity.CAProgressDemoWidgetEntity::class.java, WIDGET_TYPE_CUSTOM_ATTRIBUTE_PROGRESS_DEMO)
    .registerSubtype(WidgetEntity.CALeadersWidgetEntity::class.java, WIDGET_TYPE_CUSTOM_ATTRIBUTE_LEADERS)
    .registerSubtype(WidgetEntity.CAConsecutiveMonthWidgetEntity::class.java, WIDGET_TYPE_CUSTOM_ATTRIBUTE_CONSECUTIVE_MONTHS)
    .registerSubtype(WidgetEntity.CAConsecutiveMonthCircleWidgetEntity::class.java, WIDGET_TYPE_CUSTOM_ATTRIBUTE_CONSECUTIVE_MONTHS_CIRCLE)
    .registerSubtype(WidgetEntity.HTMLWidgetEntity::class.java, WIDGET_TYPE_HTML_WIDGET)
    .registerSubtype(WidgetEntity.GalleryWidgetEntity::class.java, WIDGET_TYPE_IMAGE_GALLERY)
    .registerSubtype(WidgetEntity.VideoWidgetEntity::class.java, WIDGET_TYPE_VIDEO)
    .registerSubtype(WidgetEntity.LeaderAttrRankingWidgetEntity::class.java, WIDGET_TYPE_ATTRIBUTE_LEADERBOARD_RANKING)
    .registerSubtype(WidgetEntity.LinksWidgetEntity::class.java, WIDGET_TYPE_LINKS_DASHBOARD)
    .registerSubtype(WidgetEntity.AttributeTasksProgressWidgetEntity::class.java, WIDGET_TYPE_ATTRIBUTE_TASKS_PROGRESS)
    .registerSubtype(WidgetEntity.BannerWidgetEntity::class.java, WIDGET_TYPE_BANNER)
    .registerSubtype(WidgetEntity.CUEmailWidgetEntity::class.java, WIDGET_CU_TYPE_EMAIL)
    .registerSubtype(WidgetEntity.CUButtonWidgetEntity::class.java, WIDGET_CU_TYPE_BUTTON)
    .registerSubtype(WidgetEntity.CUPhoneWidgetEntity::class.java, WIDGET_CU_TYPE_PHONE)
    .registerSubtype(WidgetEntity.CUTextWidgetEntity::class.java, WIDGET_CU_TYPE_TEXT)
    .registerSubtype(WidgetEntity.YANMyTeamDashboardWidgetEntity::class.java, YAN_MY_TEAM_DASHBOARD)
    .registerSubtype(WidgetEntity.YANJumpstartDashboardWidgetEntity::class.java, YAN_JUMPSTART_DASHBOARD)
    .registerSubtype(
        WidgetEntity.YANQualificationDashboardWidgetEntity::class.java,
        YAN_QUALIFICATION_DASHBOARD,
    )
    .registerSubtype(
        WidgetEntity.YANNewDirectorDashboardWidgetEntity::class.java,
        YAN_NEW_DIRECTOR_MODULE_DASHBOARD,
    )
    .registerSubtype(
        WidgetEntity.YANRewardsQualifyingDashboardEntity::class.java,
        YAN_REWARDS_QUALIFYING_DASHBOARD,
    )
    .registerSubtype(
        WidgetEntity.YANRewardsWinnerDashboardEntity::class.java,
        YAN_REWARDS_WINNER_DASHBOARD,
    )
    .registerSubtype(
        WidgetEntity.YANRewardsEarningDashboardEntity::class.java,
        YAN_REWARDS_EARNING_DASHBOARD,
    )
    .registerSubtype(
        WidgetEntity.YANAwardsDashboardEntity::class.java,
        YAN_AWARDS_DASHBOARD,
    )
    .registerSubtype(
        WidgetEntity.YANEUQualificationDashboardWidgetEntity::class.java,
        YAN_EUROPA_QUALIFICATION_DASHBOARD,
    )
    .registerSubtype(
        WidgetEntity.YANEUAwardsDashboardWidgetEntity::class.java,
        YAN_EUROPA_AWARDS_DASHBOARD,
    )
    .registerSubtype(
        WidgetEntity.YANEUStartAwardsDashboardWidgetEntity::class.java,
        YAN_EUROPA_START_AWARDS_DASHBOARD,
    )
    .registerSubtype(
        WidgetEntity.YANEUMyTeamDashboardWidgetEntity::class.java,
        YAN_EUROPA_MY_TEAM_DASHBOARD,
    )
    .registerSubtype(
        WidgetEntity.YANPEDistributionDashboardWidgetEntity::class.java,
        YAN_PERU_DISTRIBUTION_DASHBOARD,
    )
    .registerSubtype(
        WidgetEntity.YANPEDebtCreditDashboardWidgetEntity::class.java,
        YAN_PERU_DEPT_AND_CREDIT_DASHBOARD,
    )
    .registerSubtype(
        WidgetEntity.YANCODistributionDashboardWidgetEntity::class.java,
        YAN_COLOMBIA_DISTRIBUTION_DASHBOARD,
    )
    .registerSubtype(
        WidgetEntity.YANCODebtCreditDashboardWidgetEntity::class.java,
        YAN_COLOMBIA_DEPT_AND_CREDIT_DASHBOARD,
    )
    .registerSubtype(
        WidgetEntity.YANBODistributionDashboardWidgetEntity::class.java,
        YAN_BOLIVIA_DISTRIBUTION_DASHBOARD,
    )
    .registerSubtype(
        WidgetEntity.YANECDistributionDashboardWidgetEntity::class.java,
        YAN_ECUADOR_DISTRIBUTION_DASHBOARD,
    )
    .registerSubtype(
        WidgetEntity.YANECDebtCreditDashboardWidgetEntity::class.java,
        YAN_ECUADOR_DEPT_AND_CREDIT_DASHBOARD,
    )
    .registerSubtype(
        WidgetEntity.YANBODebtCreditDashboardWidgetEntity::class.java,
        YAN_BOLIVIA_DEPT_AND_CREDIT_DASHBOARD,
    )
    .registerSubtype(
        WidgetEntity.YANITStartAwardsDashboardWidgetEntity::class.java,
        YAN_ITALY_START_AWARDS_DASHBOARD,
    )
    .registerSubtype(
        WidgetEntity.YANITAwardsDashboardWidgetEntity::class.java,
        YAN_ITALY_AWARDS_DASHBOARD,
    )
    .registerSubtype(
        WidgetEntity.YANITQualificationDashboardWidgetEntity::class.java,
        YAN_ITALY_QUALIFICATION_DASHBOARD,
    )
    .registerSubtype(
        WidgetEntity.YANITMyTeamDashboardWidgetEntity::class.java,
        YAN_ITALY_MY_TEAM_DASHBOARD,
    )
    .registerSubtype(
        WidgetEntity.RubyCommissionStatementsWidgetEntity::class.java,
        RUBY_WIDGET_COMMISSION_STATEMENTS,
    )
    .registerSubtype(WidgetEntity.UserInfoWidgetEntity::class.java, WIDGET_TYPE_USER_INFO)
    .registerSubtype(WidgetEntity.CategoryBreakdownWidgetEntity::class.java, MELALEUCA_WIDGET_CATEGORY_BREAKDOWN)
    .registerSubtype(WidgetEntity.DashboardWidgetEntity::class.java, WIDGET_TYPE_DASHBOARD)
    .registerSubtype(WidgetEntity.CommunitiesWidgetEntity::class.java, WIDGET_TYPE_COMMUNITIES)
    .registerSubtype(WidgetEntity.FeedsWidgetEntity::class.java, WIDGET_TYPE_USER)
    .registerSubtype(WidgetEntity.OrderHistoryWidgetEntity::class.java, MELALEUCA_WIDGET_ORDER_HISTORY)
    .registerSubtype(WidgetEntity.TodoWidgetEntity::class.java, WIDGET_TYPE_TODO)
    .registerSubtype(WidgetEntity.RewardsWidgetEntity::class.java, WIDGET_TYPE_REWARD)
    .registerSubtype(WidgetEntity.NewLevelWidgetEntity::class.java, WIDGET_TYPE_NEW_LEVEL)
