/*
 * Models one decoded navigation entry as a sealed family whose subtype is chosen by its "type"
 * value, and converts it to the domain NavigationItem. The mutable fields in the base class hold
 * the attributes every entry shares, while each subtype carries only its own payload. toModel
 * copies the shared fields, plus a mapped form of that payload, into the matching NavigationItem.
 */
package com.evrinex.data.navigation

import com.evrinex.core.navigation.model.NavigationItem

sealed class NavigationEntity(){
    var icon:String? = null
    var icon_active:String? = null
    var priority:Int = 0
    var type:String?=null
    var uuid:String = "uuid_unknown"
    var title:String = "unknown title"
    var enabled:Boolean = true

    data class NavigationEntityReport(
        val url: String,
        val data: ReportEntity?
    ): NavigationEntity()
    data class NavigationEntityFAQGroup(val data: GroupIdEntity): NavigationEntity()
    data class NavigationEntityAttribute(val data: UrlEntity?): NavigationEntity()
    data class NavigationEntityUrl(val data: UrlEntity?): NavigationEntity()
    data class NavigationEntityDefault(val data: DefaultItemEntity): NavigationEntity()

    /**
     * The when covers all five subtypes without an else, so adding a subtype makes this fail to
     * compile until it gets a branch.
     */
    fun toModel(): NavigationItem = when(this){
        is NavigationEntityDefault -> {
            // A default entry whose screen is "reports" becomes a ReportsItem that holds its
            // children; any other screen becomes a DefaultItem with the resolved Screen.
            when (data.screen) {
                "reports" -> {
                    // Each child runs through the NavigationEntityReport branch, which returns
                    // CustomReport, so the cast holds. Null children stay null rather than
                    // becoming an empty list.
                    NavigationItem.ReportsItem(
                        uuid, title, enabled, priority, icon, icon_active, data.children?.map { it.toModel() as NavigationItem.CustomReport })

                }
                else -> {
                    NavigationItem.DefaultItem(
                        uuid, title, enabled, priority, icon, icon_active, data.toModel()
                    )
                }
            }
        }
        is NavigationEntityReport -> {
            // A missing report payload gives a CustomReport with a null report.
            NavigationItem.CustomReport(
                uuid, title, enabled, priority, icon, icon_active, data?.toModel()
            )
        }
        is NavigationEntityFAQGroup -> {
            NavigationItem.CustomFAQ(
                uuid, title, enabled, priority, icon, icon_active, data.toModel()
            )
        }
        is NavigationEntityAttribute -> {
            // Attribute and url entries both become CustomContent, so later code cannot tell them
            // apart by item type.
            NavigationItem.CustomContent(
                uuid, title, enabled, priority, icon, icon_active, data?.toModel()
            )
        }
        is NavigationEntityUrl -> {
            NavigationItem.CustomContent(
                uuid, title, enabled, priority, icon, icon_active, data?.toModel()
            )
        }
    }
}
