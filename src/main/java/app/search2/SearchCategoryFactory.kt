/*
 * Turns search result previews into the list of chips shown for search categories. toCategories
 * starts from defaultCategories, whose single ALL chip is selected, and then appends one chip per
 * preview in the order given. Each chip carries the preview's totalItems as its count. All labels
 * come from TranslationsManager. Every label except the ALL title is fetched on first use and then
 * cached for the life of the factory instance.
 */
package app.search2

import com.melaleuca.android.R
import com.evrinex.core.search.model.SearchResultPreview
import com.evrinex.data.translate.manager.TranslationsManager
import events.SearchCategory
import events.SearchChip

class SearchCategoryFactory(
    private val translationsManager: TranslationsManager
) {

    /**
     * Lazy, so a label is only translated once a matching preview appears. Later translation
     * changes are not seen by this instance.
     */
    private val usersLabel: String by lazy {
        loadUsersLabel()
    }

    private val discussionsLabel: String by lazy {
        loadDiscussionsLabel()
    }

    private val communitiesLabel: String by lazy {
        loadCommunitiesLabel()
    }

    private val tasksLabel: String by lazy {
        loadTasksLabel()
    }

    private val achievementsLabel: String by lazy {
        loadAchievementsLabel()
    }

    private val documentsLabel: String by lazy {
        loadDocumentsLabel()
    }

    private val helpAndResourcesLabel: String by lazy {
        loadHelpLabel()
    }

    /**
     * Badge previews are labelled with this achievements text rather than a badges one.
     */
    private fun loadAchievementsLabel() =
        translationsManager.getTranslationValueByKey(R.string.label_achievements)

    /**
     * isSelected is left to SearchChip's default, so in this class only the ALL chip passes it.
     */
    private fun createCategory(
        category: SearchCategory,
        label: String,
        totalCount: Int
    ) = SearchChip(
        type = category,
        title = label,
        count = totalCount
    )

    private fun loadCommunitiesLabel() =
        translationsManager.getTranslationValueByKey(R.string.label_communities)

    private fun loadDiscussionsLabel() =
        translationsManager.getTranslationValueByKey(R.string.label_discussions)

    private fun loadDocumentsLabel() =
        translationsManager.getTranslationValueByKey(R.string.label_documents)

    /**
     * FAQ previews use this help and resources title.
     */
    private fun loadHelpLabel() =
        translationsManager.getTranslationValueByKey(R.string.title_navigation_help_and_resources)

    /**
     * Task previews use the navigation title for tasks.
     */
    private fun loadTasksLabel() =
        translationsManager.getTranslationValueByKey(R.string.title_navigation_tasks)

    private fun loadUsersLabel() =
        translationsManager.getTranslationValueByKey(R.string.label_users)

    /**
     * Example: a user preview with 3 items followed by an FAQ preview with 5 gives ALL, then USERS
     * with 3, then FAQ with 5 under the help and resources label. Two previews of the same kind
     * give two chips. Preview types not matched in the when add nothing.
     */
    fun toCategories(results: List<SearchResultPreview>): List<SearchChip> {
        // also returns the same mutable list after the loop has added to it, so the caller gets
        // the default chip followed by the result chips.
        return defaultCategories().also { newCategories ->
            results.forEach { item ->
                when (item) {
                    is SearchResultPreview.SearchResultUserPreview -> createCategory(
                        category = SearchCategory.USERS,
                        label = usersLabel,
                        totalCount = item.totalItems
                    ).also(newCategories::add)

                    is SearchResultPreview.SearchResultBadgePreview -> createCategory(
                        category = SearchCategory.BADGES,
                        label = achievementsLabel,
                        totalCount = item.totalItems
                    ).also(newCategories::add)

                    is SearchResultPreview.SearchResultCommunityPreview -> createCategory(
                        category = SearchCategory.COMMUNITIES,
                        label = communitiesLabel,
                        totalCount = item.totalItems
                    ).also(newCategories::add)

                    is SearchResultPreview.SearchResultDiscussionPreview -> createCategory(
                        category = SearchCategory.DISCUSSIONS,
                        label = discussionsLabel,
                        totalCount = item.totalItems
                    ).also(newCategories::add)

                    is SearchResultPreview.SearchResultDocumentsPreview -> createCategory(
                        category = SearchCategory.DOCUMENTS,
                        label = documentsLabel,
                        totalCount = item.totalItems
                    ).also(newCategories::add)

                    is SearchResultPreview.SearchResultFAQPreview -> createCategory(
                        category = SearchCategory.FAQ,
                        label = helpAndResourcesLabel,
                        totalCount = item.totalItems
                    ).also(newCategories::add)

                    is SearchResultPreview.SearchResultUserTaskPreview -> createCategory(
                        category = SearchCategory.TASKS,
                        label = tasksLabel,
                        totalCount = item.totalItems
                    ).also(newCategories::add)

                    else -> {}
                }
            }
        }
    }

    /**
     * Builds a new list on each call, so toCategories can add to it without affecting other
     * results. The ALL title is fetched from translations on every call rather than cached.
     */
    fun defaultCategories(): MutableList<SearchChip> {
        return mutableListOf(
            SearchChip(
                type = SearchCategory.ALL,
                title = translationsManager.getTranslationValueByKey(
                    R.string.link_all
                ),
                isSelected = true
            )
        )
    }


}
