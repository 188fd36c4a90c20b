/*
 * Shows a list of NewbieUserItem rows, each with an avatar, a name, small info icons, register
 * time and two action buttons. setItems replaces the adapter's own list and asks for a full
 * rebind; onCreateViewHolder inflates a row and the holder looks up its child views once.
 * onBindViewHolder and convert both hand an item and a position to NewbieViewHolder.bind. bind
 * resets every view's state for the reused holder, starts an asynchronous level-icon download, and
 * wires click listeners to the two nullable callbacks. dataSourceType picks between a greeting
 * mode (0) and a reply mode (any other value), which changes both the button labels and which
 * callback fires.
 */
package com.obratec.ting.android.live.common.lib.chat.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.framework.view.image.RoundImageView
import com.obratec.ting.android.live.common.R
import com.obratec.ting.android.live.common.lib.chat.model.NewbieUserItem
import com.obratec.ting.android.host.adapter.base.BaseRecyclerAdapter
import com.obratec.ting.android.host.adapter.base.viewholder.BaseViewHolder
import app.resources2.DrawableIds
import app.resources2.ViewIds
import app.stats2.DensityUtils

/**
 * dataSourceType 0 selects the greeting buttons; any other value selects the reply buttons, where
 * the main button leads to chat.
 */
class LiveNewbieListAdapter(
    private val context: Context,
    private val dataSourceType: Int
) : BaseRecyclerAdapter<NewbieUserItem, LiveNewbieListAdapter.NewbieViewHolder>() {

    /**
     * Backing list read by getItemCount and onBindViewHolder; being private, it changes only
     * through setItems.
     */
    private val items = ArrayList<NewbieUserItem>()
    /**
     * Both callbacks receive the position captured at bind time and the bound item; when a
     * callback is null, the click does nothing.
     */
    var sayHiClickListener: ((Int, NewbieUserItem) -> Unit)? = null
    var chatClickListener: ((Int, NewbieUserItem) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun convert(holder: NewbieViewHolder, item: NewbieUserItem) {
        // Passes the holder's bindingAdapterPosition rather than an index into items, so it is
        // RecyclerView.NO_POSITION (-1) while the holder is not bound to the adapter.
        holder.bind(item, holder.bindingAdapterPosition)
    }

    override fun onBindViewHolder(
        holder: NewbieViewHolder,
        position: Int
    ) {
        // position stays below items.size because getItemCount reports that size to RecyclerView.
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NewbieViewHolder {
        // attachToRoot is false: the parent supplies layout params, and RecyclerView adds the view
        // itself.
        val view = LayoutInflater.from(context).inflate(
            R.layout.live_item_newbie_user,
            parent,
            false
        )
        return NewbieViewHolder(view)
    }

    /**
     * Copies newItems, so later edits to the caller's list are not shown until the next call; an
     * empty list clears every row.
     */
    fun setItems(newItems: List<NewbieUserItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Child views are found once per holder. Because holders are reused across rows, bind must set
     * every view's visibility again on each call.
     */
    inner class NewbieViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val parentView: ConstraintLayout = itemView.findViewById<ConstraintLayout>(ViewIds.live_newbie_parent_view)
        private val avatarImage: RoundImageView = itemView.findViewById<RoundImageView>(ViewIds.live_newbie_item_avatar_iv)
        private val onlineIndicator: View = itemView.findViewById<View>(ViewIds.live_newbie_item_online_indicator)
        private val nameText: TextView = itemView.findViewById<TextView>(ViewIds.live_newbie_item_name_tv)
        private val platformIcon: ImageView = itemView.findViewById<ImageView>(ViewIds.live_newbie_item_platform_iv)
        private val genderIcon: ImageView = itemView.findViewById<ImageView>(ViewIds.live_newbie_item_gender_iv)
        private val levelIcon: ImageView = itemView.findViewById<ImageView>(ViewIds.live_newbie_item_level_iv)
        private val registerTimeText: TextView = itemView.findViewById<TextView>(ViewIds.live_newbie_item_register_time_tv)
        private val sayHiButton: TextView = itemView.findViewById<TextView>(ViewIds.live_newbie_item_say_hi_btn)
        private val hiBadge: ImageView = itemView.findViewById<ImageView>(ViewIds.live_newbie_item_hi_badge)
        private val alreadySaidHiButton: TextView = itemView.findViewById<TextView>(ViewIds.live_newbie_item_already_said_hi_btn)
        private val infoContainer = itemView.findViewById<LinearLayout>(ViewIds.live_newbie_item_info_container)

        @SuppressLint("SetTextI18n")
        fun bind(
            item: NewbieUserItem,
            position: Int
        ) {
            onlineIndicator.setVisibility(if (item.isOnline) View.VISIBLE else View.GONE)
            // When hasSaidHi is false and userName is empty, firstOrNull gives null and the name
            // shows as six asterisks; "Lee" shows as "L*****".
            if (item.hasSaidHi) {
                nameText.setText(item.userName)
                // The blur tag is set back to false because this avatar view may have been tagged
                // for blurring while bound to an ungreeted row.
                avatarImage.setTag(ViewIds.framework_blur_image, false)
            } else {
                // Until greeted, only the first character of the name is shown and the avatar is blurred
                nameText.setText((item.userName.firstOrNull() ?: '*').toString() + "*****")
                avatarImage.setTag(ViewIds.framework_blur_image, true)
                avatarImage.setTag(ViewIds.framework_blur_lightness, 10)
                avatarImage.setTag(ViewIds.framework_blur_radius, 10)
            }
            // A null avatarUrl is passed as an empty string, and the gray avatar drawable is given
            // as the default image.
            ImageManager.getInstance(context)
                .displayImageDefault(
                    avatarImage,
                    item.avatarUrl ?: "",
                    DrawableIds.host_common_default_gray_avatar
                )
            // A remote sourcePic wins over the bundled platformIcon resource id; with neither, the
            // icon is hidden, which counts toward hiding infoContainer below.
            if (item.sourcePic.length > 0) {
                platformIcon.visibility = View.VISIBLE
                ImageManager.getInstance(context)
                    .displayImageDefault(platformIcon, item.sourcePic, 0)
            } else if (item.platformIcon != 0) {
                platformIcon.visibility = View.VISIBLE
                platformIcon.setImageResource(item.platformIcon)
            } else {
                platformIcon.visibility = View.GONE
            }
            // Gender 1 and 2 pick the two icons; any other value hides the icon.
            when (item.gender) {
                1 -> {
                    genderIcon.setBackgroundResource(DrawableIds.live_icon_item_man)
                    genderIcon.visibility = View.VISIBLE
                }

                2 -> {
                    genderIcon.setBackgroundResource(DrawableIds.live_icon_item_woman)
                    genderIcon.visibility = View.VISIBLE
                }

                else -> genderIcon.visibility = View.GONE
            }
            // The download runs only when all three conditions hold. The view is cleared and
            // hidden first, so a recycled row never shows the previous user's icon while the
            // download is pending.
            if (item.level > 0 && item.iconCoverPath.length > 0 && !item.invisible) {
                // The user id tag lets a late load for a recycled row be ignored
                levelIcon.setTag(ViewIds.framework_view_holder_data, item.userId)
                levelIcon.setImageBitmap(null)
                levelIcon.visibility = View.GONE
                val options = ImageManager.DisplayOptions()
                // The requested height is 15 dp in pixels for the current density, e.g. 45 px at
                // density 3.
                options.height = DensityUtils.dip2px(BaseApplication.mAppInstance, 15)
                ImageManager.getInstance(BaseApplication.getMyApplicationContext())
                    .downloadImageWithOptions(
                        item.iconCoverPath,
                        options,
                        object : ImageManager.DisplayListener {
                            override fun onCompleteDisplay(lastUrl: String?, bmp: Bitmap?) {
                                // The tag check drops results for a holder now bound to another
                                // user. On success it also forces infoContainer visible, because
                                // the check at the end of bind ran while levelIcon was still
                                // hidden and may have hidden the container.
                                if (bmp != null && levelIcon.getTag(ViewIds.framework_view_holder_data) == item.userId) {
                                    levelIcon.visibility = View.VISIBLE
                                    infoContainer.visibility = View.VISIBLE
                                    levelIcon.setImageBitmap(bmp)
                                }
                            }
                        }
                    )
            } else {
                // Clearing the tag means a download started for an earlier user with a non-null
                // userId no longer matches in onCompleteDisplay.
                levelIcon.setTag(ViewIds.framework_view_holder_data, null)
                levelIcon.setImageBitmap(null)
                levelIcon.visibility = View.GONE
            }
            // TextUtils.isEmpty treats null and "" alike, so both hide the register time.
            if (!TextUtils.isEmpty(item.registerTime)) {
                registerTimeText.visibility = View.VISIBLE
                registerTimeText.setText(item.registerTime)
            } else {
                registerTimeText.visibility = View.GONE
            }
            // In mode 0 the greet button and badge show until hasSaidHi, then the second button
            // takes their place. Other modes hide the badge and choose by isAnswer. INVISIBLE
            // keeps the hidden button's space in the layout, unlike GONE.
            if (dataSourceType == 0) {
                if (item.hasSaidHi) {
                    sayHiButton.visibility = View.INVISIBLE
                    hiBadge.visibility = View.INVISIBLE
                    alreadySaidHiButton.visibility = View.VISIBLE
                    alreadySaidHiButton.setText("已打招呼")
                } else {
                    sayHiButton.visibility = View.VISIBLE
                    sayHiButton.setText("打招呼")
                    hiBadge.visibility = View.VISIBLE
                    alreadySaidHiButton.visibility = View.GONE
                }
            } else {
                hiBadge.visibility = View.GONE
                if (item.isAnswer) {
                    sayHiButton.visibility = View.VISIBLE
                    sayHiButton.setText("去聊天")
                    alreadySaidHiButton.visibility = View.INVISIBLE
                } else {
                    sayHiButton.visibility = View.INVISIBLE
                    alreadySaidHiButton.visibility = View.VISIBLE
                    alreadySaidHiButton.setText("未回复")
                }
            }
            // levelIcon is always GONE here while its download is pending, so a row whose only
            // info is the level icon starts with the container hidden until the callback shows it.
            if (registerTimeText.visibility == View.GONE
                && levelIcon.visibility == View.GONE
                && genderIcon.visibility == View.GONE
                && platformIcon.visibility == View.GONE
            ) {
                infoContainer.visibility = View.GONE
            } else {
                infoContainer.visibility = View.VISIBLE
            }
            // Listeners are set again on every bind so they capture this row's position and item.
            // The second button routes to chatClickListener in every mode.
            alreadySaidHiButton.setOnClickListener { v: View ->
                if (chatClickListener != null) {
                    chatClickListener!!.invoke(position, item)
                }
            }
            // In mode 0 the main button greets; in other modes it opens chat, matching the label
            // set above.
            sayHiButton.setOnClickListener { v: View ->
                if (dataSourceType == 0) {
                    if (sayHiClickListener != null) {
                        sayHiClickListener!!.invoke(position, item)
                    }
                } else {
                    if (chatClickListener != null) {
                        chatClickListener!!.invoke(position, item)
                    }
                }
            }
        }

    }

}
