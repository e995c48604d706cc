/*
 * Answers feature-access questions for the current user by combining two sources: permission keys
 * held on the cached user, granted directly or through communities, and the extension bundle names
 * listed in the loaded configuration. Each public check is a boolean expression over the private
 * checkPermission helper. That helper reads the user from UserDataManager on every call, so
 * results follow cache updates without any refresh step. Checks gated on a bundle return false
 * when no configuration is loaded, and every permission returns false when no user is cached.
 */
package com.evrinex.data.user.manager

import com.evrinex.data.config.manager.ConfigurationsManager

@Suppress("TooManyFunctions")
class PermissionsManager(
    private val userManager: UserDataManager,
    private val configurationManager: ConfigurationsManager
) {

    fun isOwnFeedEnabled(): Boolean {
        return checkPermission("readOwnFeed")
    }

    fun isGeneralFeedEnabled(): Boolean {
        return checkPermission("readGeneralFeed")
    }

    /**
     * Either the camelCase keys or the dotted ext.task.unit_result keys grant access, and any one
     * of the four is enough.
     */
    fun canUseReportReview(): Boolean {
        return (checkPermission("manageTaskProgress")
            || checkPermission("readTaskProgress")
            || checkPermission("ext.task.unit_result.manage.all")
            || checkPermission("ext.task.unit_result.view.all"))
    }

    /**
     * Because && binds tighter than ||, each pair is judged on its own, so a user holding
     * manageTaskProgress plus ext.task.unit_result.view.all, without the ext manage key, still
     * gets true.
     */
    fun readOnlyReportReview(): Boolean {
        return (!checkPermission("manageTaskProgress") && checkPermission("readTaskProgress")
            || !checkPermission("ext.task.unit_result.manage.all") &&
            checkPermission("ext.task.unit_result.view.all"))
    }

    /**
     * Every user who passes canUseReportReview also passes here, because its four keys are
     * included along with the history key and the activity dashboard key.
     */
    fun canUseManagement(): Boolean {
        return ((checkPermission("manageTaskProgress")
            || checkPermission("readTaskProgress")
            || checkPermission("readTaskProgressHistory")
            || checkPermission("ext.task.unit_result.manage.all")
            || checkPermission("ext.task.unit_result.view.all")
            || checkPermission("ext.task.activity_dashboard.read.all")))
    }

    fun canUseChat(): Boolean {
        return (checkPermission("ext.message.use")
            || checkPermission("ext.message.use.teams.communities"))
    }

    fun canReadLeaderboard(): Boolean {
        // Without a loaded configuration there is no bundle list to check, so the leaderboard is
        // denied even when readLeaderboard is held.
        val configuration = configurationManager.configuration ?: return false
        return configuration.config.extensions.contains("LeaderboardBundle")
            && checkPermission("readLeaderboard")
    }

    /**
     * The let body always yields a Boolean, so the elvis operator only turns a missing
     * configuration into false.
     */
    fun isFlagEnable() =
        configurationManager.configuration?.let {
            it.config.extensions.contains("FlagBundle") &&
                checkPermission("ext.flag.create")
        } ?: false

    /**
     * isTask switches every key between the task_ and post_ comment families; for example,
     * isTask=false with only ext.comment.post_read gives true when CommentBundle is listed.
     */
    fun isCommentsEnabled(isTask: Boolean) =
        configurationManager.configuration?.let {
            val manage = if (isTask) "ext.comment.task_manage" else "ext.comment.post_manage"
            val create = if (isTask) "ext.comment.task_create" else "ext.comment.post_create"
            val read = if (isTask) "ext.comment.task_read" else "ext.comment.post_read"
            it.config.extensions.contains("CommentBundle")
                && (checkPermission(manage)
                || checkPermission(create)
                || checkPermission(read))
        } ?: false

    /**
     * Post checks consult no configuration, so they answer from permissions alone even when none
     * is loaded; ext.post.manage by itself also grants reading.
     */
    fun canCreatePosts() = checkPermission("ext.post.create")
    fun canReadPosts() = checkPermission("ext.post.read") || checkPermission("ext.post.manage")

    fun canDeleteOwnComment(isTask: Boolean) =
        configurationManager.configuration?.let {
            val permission =
                if (isTask) "ext.comment.task_delete_own" else "ext.comment.post_delete_own"
            it.config.extensions.contains("CommentBundle") && checkPermission(permission)
        } ?: false

    /**
     * Deleting any comment uses the same manage key that also enables comments and rules out
     * read-only mode.
     */
    fun canDeleteAllComments(isTask: Boolean) =
        configurationManager.configuration?.let {
            val permission =
                if (isTask) "ext.comment.task_manage" else "ext.comment.post_manage"
            it.config.extensions.contains("CommentBundle") && checkPermission(permission)
        } ?: false

    /**
     * Read-only means read is held with neither manage nor create; with isTask=true and keys
     * task_read plus task_create this is false, while isCommentsEnabled is true.
     */
    fun isCommentsReadOnly(isTask: Boolean) =
        configurationManager.configuration?.let {
            val manage =
                if (isTask) "ext.comment.task_manage" else "ext.comment.post_manage"
            val create =
                if (isTask) "ext.comment.task_create" else "ext.comment.post_create"
            val read =
                if (isTask) "ext.comment.task_read" else "ext.comment.post_read"
            it.config.extensions.contains("CommentBundle") &&
                checkPermission(read) && !checkPermission(manage) && !checkPermission(create)
        } ?: false

    /**
     * run makes contains resolve on the extensions collection while checkPermission still resolves
     * to this manager; the explicit null test gives false with no configuration, the same as the
     * ?.let variants.
     */
    fun isCanLikePost() = configurationManager.configuration.let {
        if (it != null) {
            it.config.extensions.run {
                contains("LikeBundle") && checkPermission("ext.like.create")
            }
        } else {
            false
        }
    }

    fun isCanReadPostRate() = configurationManager.configuration.let {
        if (it != null) {
            it.config.extensions.run {
                contains("LikeBundle") && checkPermission("ext.like.read")
            }
        } else {
            false
        }
    }

    /**
     * This needs both like keys, which is stricter than isCommentLikeVisible (either key) and
     * isCanLikePost (create only).
     */
    fun isLikeMessageEnable() = configurationManager.configuration?.let {
        it.config.extensions.contains("LikeBundle") &&
            checkPermission("ext.like.create") &&
            checkPermission("ext.like.read")
    } ?: false

    fun canCreateDLFile(): Boolean {
        val configuration = configurationManager.configuration ?: return false
        // The bundle check guards only the manage branch: create plus file upload grants this even
        // when EvveVexBundle is not enabled, as long as a configuration exists.
        return (configuration.config.extensions.contains("EvveVexBundle") &&
            checkPermission("ext.digital_library.item.manage")) ||
            (checkPermission("ext.digital_library.item.create") &&
                checkPermission("bundleCommon.file_manager.file.upload"))
    }

    /**
     * Unlike canCreateDLFile, the bundle must be listed here, and create or manage is enough
     * without the file upload key.
     */
    fun canCreateDLItem(): Boolean {
        val configuration = configurationManager.configuration ?: return false
        return configuration.config.extensions.contains("EvveVexBundle")
            && (checkPermission("ext.digital_library.item.create") ||
            checkPermission("ext.digital_library.item.manage"))
    }

    /**
     * The manage key acts as an umbrella for update here and for delete below.
     */
    fun canEditDLItem(): Boolean {
        val configuration = configurationManager.configuration ?: return false
        return configuration.config.extensions.contains("EvveVexBundle") &&
            (checkPermission("ext.digital_library.item.update")
                || checkPermission("ext.digital_library.item.manage"))
    }

    fun canDeleteDLItem(): Boolean {
        val configuration = configurationManager.configuration ?: return false
        return configuration.config.extensions.contains("EvveVexBundle") &&
            (checkPermission("ext.digital_library.item.delete")
                || checkPermission("ext.digital_library.item.manage"))
    }

    fun canCopyInternalLinkDLItem(): Boolean {
        val configuration = configurationManager.configuration ?: return false
        return configuration.config.extensions.contains("EvveVexBundle") &&
            checkPermission("ext.digital_library.item.copy_internal_link")
    }

    /**
     * Either like key makes likes visible, but only create makes them modifiable below, so a user
     * holding only ext.like.read sees likes but cannot change them.
     */
    fun isCommentLikeVisible(): Boolean {
        return configurationManager.configuration.let {
            if (it != null) {
                it.config.extensions.run {
                    contains("LikeBundle") &&
                        (checkPermission("ext.like.create") || checkPermission("ext.like.read"))
                }
            } else {
                false
            }
        }
    }

    fun isCommentLikeModifiable(): Boolean {
        return configurationManager.configuration.let {
            if (it != null) {
                it.config.extensions.run {
                    contains("LikeBundle") && checkPermission("ext.like.create")
                }
            } else {
                false
            }
        }
    }

    fun canReadAnotherUserWidget(): Boolean {
        return checkPermission("readAnotherUserWidget")
    }

    fun canGoToDirectorsDashboards(): Boolean {
        return checkPermission("go_to_directors_dashboards")
    }

    fun canManageOwnCommunityMembership(): Boolean {
        return checkPermission("changeOwnCommunityMembership")
    }

    /**
     * The general profile update key implies this; update_picture grants only the avatar.
     */
    fun canUpdateAvatar(): Boolean {
        return canManageProfile() || checkPermission("core.user.profile.update_picture")
    }

    /**
     * Unlike avatar and cover, the general profile update key does not grant a password change.
     */
    fun canUpdatePassword(): Boolean {
        return checkPermission("core.user.profile.update_password")
    }

    fun canUpdateCover(): Boolean {
        return canManageProfile() || checkPermission("core.user.profile.update_cover")
    }

    fun canManageProfile(): Boolean {
        return checkPermission("core.user.profile.update")
    }

    fun canManageNotificationSettings(): Boolean {
        return checkPermission("core.user.profile.manage_notification")
    }

    fun canReadOtherProfile(): Boolean {
        return checkPermission("core.user.profile.read")
    }

    fun getCanUseEnrollment() =
        checkPermission("enrollment.use")

    fun getCanViewEnrollmentTracker() =
        checkPermission("enrollment.view_tracker")

    fun getCanUseTorveFen(): Boolean =
        checkPermission("opportunity_manager.use")

    fun getCanLinkContactsToUser() =
        checkPermission("opportunity_manager.link_contacts_to_users")

    fun getCanDeleteActivityLogItem() =
        checkPermission("opportunity_manager.delete.activity_log_item")

    fun getCanManageOwnTodo() =
        checkPermission("to_do.use_todos")

    // A permission counts if it is granted either directly or through a community.
    private fun checkPermission(permission: String): Boolean {
        // Each call rebuilds the user model from the cache, so compound checks read it once per
        // key; a missing user or null permission collections count as not granted.
        val currentUser = userManager.currentUser
        return (
            currentUser?.permissions?.contains(permission)
                ?: false
            ) || (
            currentUser?.communityPermissions?.contains(
                permission
            ) ?: false
            )
    }
}
