/*
 * Holds permission keys and bundle names as private static string constants, grouped by area such
 * as messaging, enrollment, likes, posts, comments, task progress, digital library and user
 * profile. The keys come in two shapes: dotted paths such as ext.post.read and bare names such as
 * readOwnFeed. The class has only private fields and no methods, so these values are visible only
 * inside it.
 */
package com.evrinex.data.user.manager;

public final class PermissionsManagerKt {

    /**
     * The second key extends the first with a .teams.communities suffix, so the two are distinct
     * strings.
     */
    private final static String USE_MESSAGE = "ext.message.use";
    private final static String COMMUNITIES_TEAMS_USE_MESSAGE = "ext.message.use.teams.communities";

    private final static String MANAGE_NOTIFICATION_CONFIG = "core.user.profile.manage_notification";

    private final static String VIEW_ENROLLMENT_TRACKER = "enrollment.view_tracker";

    /**
     * This key and the one below contain no dots, unlike the dotted enrollment keys around them.
     */
    private final static String CHANGE_OWN_COMMUNITY_MEMBERSHIP = "changeOwnCommunityMembership";

    private final static String GO_TO_DIRECTORS_DASHBOARDS = "go_to_directors_dashboards";

    private final static String USE_ENROLLMENT_TODOS = "enrollment.use";

    private final static String USE_OPP_MAN = "opportunity_manager.use";

    private final static String MANAGE_OWN_TODOS = "to_do.use_todos";

    /**
     * Both keys share the opportunity_manager prefix with USE_OPP_MAN, and the delete key nests
     * one level deeper.
     */
    private final static String LINK_CONTACTS_TO_USERS = "opportunity_manager.link_contacts_to_users";

    private final static String DELETE_ACTIVITY_LOG_ITEM = "opportunity_manager.delete.activity_log_item";

    /**
     * Post, comment and message rates share one pair of keys: each change field holds
     * ext.like.create and each read field holds ext.like.read, so the three cannot be told apart
     * by value.
     */
    private final static String changePostRate = "ext.like.create";
    private final static String readPostRate = "ext.like.read";
    private final static String changeCommentRate = "ext.like.create";
    private final static String readCommentRate = "ext.like.read";
    private final static String changeMessageRate = "ext.like.create";
    private final static String readMessageRate = "ext.like.read";

    private final static String READ_POSTS = "ext.post.read";
    private final static String CREATE_POSTS = "ext.post.create";
    private final static String MANAGE_POSTS = "ext.post.manage";

    /**
     * Comment keys come in a general form and in post_ and task_ scoped forms, each covering read,
     * create, update_own, delete_own and manage.
     */
    private final static String COMMENT_READ = "ext.comment.read";
    private final static String COMMENT_POST_READ = "ext.comment.post_read";
    private final static String COMMENT_POST_CREATE = "ext.comment.post_create";
    private final static String COMMENT_POST_DELETE_OWN = "ext.comment.post_delete_own";
    private final static String COMMENT_POST_UPDATE_OWN = "ext.comment.post_update_own";
    private final static String COMMENT_DELETE_OWN = "ext.comment.delete_own";
    private final static String COMMENT_TASK_READ = "ext.comment.task_read";
    private final static String COMMENT_TASK_CREATE = "ext.comment.task_create";
    private final static String COMMENT_TASK_DELETE_OWN = "ext.comment.task_delete_own";
    private final static String COMMENT_TASK_UPDATE_OWN = "ext.comment.task_update_own";
    private final static String COMMENT_UPDATE_OWN = "ext.comment.update_own";
    private final static String MANAGE_COMMENT = "ext.comment.manage";
    private final static String COMMENT_POST_MANAGE = "ext.comment.post_manage";
    private final static String COMMENT_TASK_MANAGE = "ext.comment.task_manage";
    private final static String COMMENT_CREATE = "ext.comment.create";

    /**
     * Own-scope progress keys are bare names, while the all-scope variants are dotted ext.task
     * keys; history-all uses the activity_dashboard path rather than unit_result.
     */
    private final static String readTaskProgress = "readTaskProgress";
    private final static String manageTaskProgress = "manageTaskProgress";
    private final static String readTaskProgressAll = "ext.task.unit_result.view.all";
    private final static String manageTaskProgressAll = "ext.task.unit_result.manage.all";
    private final static String readTaskProgressHistory = "readTaskProgressHistory";
    private final static String readTaskProgressHistoryAll = "ext.task.activity_dashboard.read.all";

    private final static String userFlag = "ext.flag.create";
    /**
     * Bundle names, unlike permission keys, are CamelCase words ending in Bundle.
     */
    private final static String FLAG_BUNDLE = "FlagBundle";
    private final static String DIGITAL_LIBRARY_BUNDLE = "EvveVexBundle";
    private final static String LIKE_BUNDLE = "LikeBundle";
    private final static String COMMENT_BUNDLE = "CommentBundle";

    /**
     * The upload key sits under bundleCommon rather than ext or core.
     */
    private final static String uploadFile = "bundleCommon.file_manager.file.upload";

    private final static String readOwnFeed = "readOwnFeed";
    private final static String readGeneralFeed = "readGeneralFeed";

    private final static String readAnotherUserWidget = "readAnotherUserWidget";

    private final static String LEADERBOARD_READ = "readLeaderboard";
    private final static String LEADERBOARD_BUNDLE = "LeaderboardBundle";

    /**
     * Digital library item keys cover create, delete, update, manage and copy_internal_link under
     * one prefix.
     */
    private final static String createDLItem = "ext.digital_library.item.create";
    private final static String deleteDLItem = "ext.digital_library.item.delete";
    private final static String updateDLItem = "ext.digital_library.item.update";
    private final static String manageDLItem = "ext.digital_library.item.manage";
    private final static String copyInternalLinkDLItem = "ext.digital_library.item.copy_internal_link";

    /**
     * Profile keys share the core.user.profile prefix, as do the notification, avatar, cover and
     * password keys.
     */
    private final static String READ_USER_PROFILE = "core.user.profile.read";
    private final static String updateProfile = "core.user.profile.update";

    private final static String UPDATE_OWN_AVATAR = "core.user.profile.update_picture";
    private final static String UPDATE_OWN_COVER = "core.user.profile.update_cover";

    /**
     * Password update is its own key, separate from the general profile update key.
     */
    private final static String UPDATE_PASSWORD = "core.user.profile.update_password";

}
