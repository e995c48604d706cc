/*
 * Models each dashboard widget as one case of a sealed hierarchy, so any exhaustive when over a
 * Widget must handle every variant declared here. Every variant supplies the three shared nullable
 * fields: id, title and description. Most variants add descriptionHtml, info and a typed payload
 * from WidgetData, while a few change that shape. Seven variants are made Parcelable through
 * generated Parcelize code. DashboardWidget and CommunitiesWidget do it through hand-written
 * writeToParcel and CREATOR pairs, whose write order and read order must match each other.
 */
package com.evrinex.core.widget.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator

// Declares the abstract accessors for description, id and title, and the widget
// variants, each a data class that carries its own id, title, description, HTML
// description, info and data.
sealed class Widget {
    /**
     * Nullable in every variant, so callers that key, look up or compare widgets by id must handle
     * a missing value.
     */
    abstract val id: Long?
    abstract val title: String?
    abstract val description: String?

    data class BadgeWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.BadgeWidgetData
    ) : Widget()

    /**
     * Like every data class variant, equals and hashCode cover all constructor properties,
     * including data. Two widgets with the same id but different payloads are therefore not equal.
     */
    data class BannerWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.BannerWidgetData
    ) : Widget()

    data class AttributeLeadersWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.AttributeLeadersWidgetData
    ) : Widget()

    data class AttrLeaderTaskProgressWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.AttrLeaderTaskProgressWidgetData
    ) : Widget()

    data class CAConsecutiveMonthCircleWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.CAConsecutiveMonthCircleWidgetData
    ) : Widget()

    data class CAProgressDemoWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.CAProgressDemoWidgetData
    ) : Widget()

    data class CAProgressWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.CAProgressWidgetData
    ) : Widget()

    data class CALeadersWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.CALeadersWidgetData
    ) : Widget()

    data class CAConsecutiveMonthWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.CAConsecutiveMonthWidgetData
    ) : Widget()

    data class CUButtonWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.CUButtonWidgetData
    ) : Widget()

    /**
     * Unlike the other variants, this one carries error and isSent with defaults, so a newly built
     * instance has no error and is not sent. Because data comes after these defaulted parameters,
     * a positional call must still pass both to reach data, and copy() can change the two flags
     * while keeping the rest.
     */
    data class CUEmailWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val error: String? = null,
        val isSent: Boolean = false,
        val data: WidgetData.CUEmailWidgetData
    ) : Widget()

    data class CUTextWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.CUTextWidgetData
    ) : Widget()

    data class CUPhoneWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.CUPhoneWidgetData
    ) : Widget()

    /**
     * Parcelize generates writeToParcel, describeContents and CREATOR from the primary
     * constructor, so every property here, including the data payload, must be of a type Parcelize
     * knows how to write.
     */
    @Parcelize
    data class CategoryBreakdownWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String? = null,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.CategoryBreakdownWidgetData
    ) : Widget(), Parcelable

    /**
     * Implements Parcelable by hand rather than with Parcelize. The parcel layout is an id
     * presence flag, an optional long, four strings and then the payload, and createFromParcel
     * must read back exactly that sequence.
     */
    data class DashboardWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String? = null,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.DashboardWidgetData,
    ) : Widget(), Parcelable {
        /**
         * A presence flag precedes the id so that null can be told apart from a value. For id 42
         * the parcel receives 1 and then 42; for a null id it receives only 0, and no long
         * follows.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            id?.let {
                dest.writeInt(1)
                dest.writeLong(it)
            } ?: run {
                dest.writeInt(0)
            }

            // The four strings are written in a fixed order. Parcel.writeString accepts null, so
            // absent text comes back as null from readString on the other side.
            dest.writeString(title)
            dest.writeString(description)
            dest.writeString(descriptionHtml)
            dest.writeString(info)
            // The payload is written inline without its class name, so the reader has to know its
            // exact type and use that type's creator to consume the same bytes.
            data.writeToParcel(dest, flags)
        }

        /**
         * Zero declares that the flattened form contains no file descriptors or other special
         * objects.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            /**
             * JvmField makes CREATOR a real static field on DashboardWidget, which is where the
             * Android Parcel machinery looks it up by name.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<DashboardWidget> {
                override fun createFromParcel(parcel: Parcel): DashboardWidget {
                    // Reads in the order writeToParcel wrote. The flag decides whether a long
                    // follows, and any nonzero flag is treated as present. Then title,
                    // description, descriptionHtml and info are read by position, so reordering
                    // either side silently moves text into the wrong properties.
                    return DashboardWidget(
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcelableCreator<WidgetData.DashboardWidgetData>().createFromParcel(parcel)
                    )
                }

                // Supplies the empty typed array that Parcel fills when it unflattens an array of
                // this class.
                override fun newArray(size: Int): Array<DashboardWidget?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * description defaults to null, but descriptionHtml after it has no default. Leaving out
     * description therefore requires named arguments for the remaining parameters.
     */
    data class FeedsWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String? = null,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.FeedsWidgetData,
    ) : Widget()

    data class FileDownloadWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.FileDownloadWidgetData,
    ) : Widget()

    /**
     * Uses the same hand-written parcel layout as DashboardWidget, but the two are independent. A
     * change to one format does not carry over, so each writer and reader pair must be kept in
     * step on its own.
     */
    data class CommunitiesWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String? = null,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.CommunitiesWidgetData,
    ) : Widget(), Parcelable {
        /**
         * Same flag-then-long scheme: a null id becomes a single 0, and a present id becomes 1
         * followed by the value.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            id?.let {
                dest.writeInt(1)
                dest.writeLong(it)
            } ?: run {
                dest.writeInt(0)
            }

            dest.writeString(title)
            dest.writeString(description)
            dest.writeString(descriptionHtml)
            dest.writeString(info)
            data.writeToParcel(dest, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CommunitiesWidget> {
                override fun createFromParcel(parcel: Parcel): CommunitiesWidget {
                    // Mirrors writeToParcel field by field. It ends with the CommunitiesWidgetData
                    // creator, which must consume exactly the bytes that data.writeToParcel
                    // produced, or anything read after this widget in the same parcel would be
                    // misaligned.
                    return CommunitiesWidget(
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcelableCreator<WidgetData.CommunitiesWidgetData>().createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<CommunitiesWidget?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Carries only the three shared fields, with no payload, no info and no descriptionHtml.
     */
    data class Description(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
    ) : Widget()

    data class LinksWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.LinksWidgetData,
    ) : Widget()

    data class HTMLWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.HTMLWidgetData,
    ) : Widget()

    data class GalleryWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.GalleryWidgetData,
    ) : Widget()

    data class LeaderAttrRankingWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.LeaderAttrRankingWidgetData,
    ) : Widget()

    data class LevelWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.LevelWidgetData,
    ) : Widget()

    @Parcelize
    data class NewLevelWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String? = null,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.NewLevelWidgetData
    ): Widget(), Parcelable

    @Parcelize
    data class OrderHistoryWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String? = null,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.OrderHistoryWidgetData
    ): Widget(), Parcelable

    /**
     * Unlike the other Parcelize variants here, description has no default, so it must always be
     * passed.
     */
    @Parcelize
    data class ProgramProgressWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.ProgramProgressWidgetData
    ): Widget(), Parcelable

    @Parcelize
    data class RewardsWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String? = null,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.RewardsWidgetData
    ) : Widget(), Parcelable

    @Parcelize
    data class TodoWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String? = null,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.TodoWidgetData
    ) : Widget(), Parcelable

    /**
     * descriptionMarkdown comes before descriptionHtml. Positional constructor calls for this
     * variant therefore take one more string than the others, in a different place.
     */
    data class RubyCommissionsStatementsWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionMarkdown: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.RubyCommissionsStatementsWidgetData
    ) : Widget()

    @Parcelize
    data class UserInfoWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String? = null,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.UserInfoWidgetData
    ) : Widget(), Parcelable

    data class VideoWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.VideoWidgetData
    ) : Widget()

    /**
     * Has no WidgetData payload and instead requires webViewRenderUrl. That is the only
     * non-nullable String property in the hierarchy, so construction needs a value even when the
     * other text fields are null.
     */
    data class WebViewWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val webViewRenderUrl: String
    ) : Widget()

    /**
     * Has no descriptionHtml, so in positional calls its info argument follows description
     * directly.
     */
    data class YANRewardsEarningDashboardWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val info: String?,
        val data: WidgetData.YANRewardsEarningWidgetData
    ) : Widget()

    data class YANRewardsQualifyingDashboardWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val descriptionHtml: String?,
        val info: String?,
        val data: WidgetData.YANRewardsQualifyingDashboardWidgetData
    ) : Widget()

    /**
     * Shares the shape of YANRewardsEarningDashboardWidget, with no descriptionHtml. The
     * qualifying variant declared just before it does keep descriptionHtml, so the three YAN
     * variants cannot be built with the same argument list.
     */
    data class YANRewardsWinnerDashboardWidget(
        override val id: Long?,
        override val title: String?,
        override val description: String?,
        val info: String?,
        val data: WidgetData.YANRewardsWinnerWidgetData
    ) : Widget()
}
