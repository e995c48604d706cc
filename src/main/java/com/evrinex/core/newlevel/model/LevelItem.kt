/*
 * Level entry that the platform Parcel carries, written and read by hand. writeToParcel and
 * CREATOR.createFromParcel must use the same field order. The nullable state, progress and
 * progressDetails fields each get an int flag (0 for null, 1 for present) before their value. The
 * rewards list is preceded by its size. Any added or reordered field must change both sides
 * together, or every later read is misaligned.
 */
package com.evrinex.core.newlevel.model

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.core.conditions.Conditions
import com.evrinex.core.widget.model.RewardItem
import kotlinx.parcelize.parcelableCreator

data class LevelItem(
    val id: Long,
    val title: String?,
    val description: String?,
    val icon: String?,
    val state: LevelState?,
    val progress: Int?,
    val dueDate: String?,
    val rewardAvailable: Boolean,
    val rewardIcon: String?,
    val rewards: List<RewardItem>,
    val progressDetails: Conditions?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(icon)
        // The enum is stored by its name, so reading a name that is no longer a LevelState
        // constant makes valueOf throw.
        if (state == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(state.name)
        }
        if (progress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(progress)
        }
        dest.writeString(dueDate)
        dest.writeInt(if (rewardAvailable) 1 else 0)
        dest.writeString(rewardIcon)
        // The size goes first so the reader knows how many RewardItem entries follow; an empty
        // list writes only 0.
        dest.writeInt(rewards.size)
        rewards.forEach { it.writeToParcel(dest, flags) }
        if (progressDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            progressDetails.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<LevelItem> {
        override fun createFromParcel(parcel: Parcel): LevelItem {
            val id = parcel.readLong()
            val title = parcel.readString()
            val description = parcel.readString()
            val icon = parcel.readString()
            // A non-zero flag means a name follows; the !! relies on the writer always writing a
            // name after flag 1.
            val state = if (parcel.readInt() == 0) null else LevelState.valueOf(parcel.readString()!!)
            val progress = if (parcel.readInt() == 0) null else parcel.readInt()
            val dueDate = parcel.readString()
            val rewardAvailable = parcel.readInt() != 0
            val rewardIcon = parcel.readString()
            val rewardsSize = parcel.readInt()
            // Reads exactly rewardsSize items in sequence, each consuming its own bytes before the
            // next.
            val rewards = MutableList(rewardsSize) { RewardItem.CREATOR.createFromParcel(parcel) }
            val progressDetails = if (parcel.readInt() == 0) null else parcelableCreator<Conditions>().createFromParcel(parcel)
            return LevelItem(
                id,
                title,
                description,
                icon,
                state,
                progress,
                dueDate,
                rewardAvailable,
                rewardIcon,
                rewards,
                progressDetails
            )
        }

        override fun newArray(size: Int): Array<LevelItem?> = arrayOfNulls(size)
    }
}
