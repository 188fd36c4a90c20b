/*
 * Feeds a RecyclerView with a list of FriendUser entries given to setData. An entry that is a
 * PageState becomes a full-width empty or network-error placeholder, and any other entry becomes a
 * user card. getItemViewType picks the holder type for each position, onCreateViewHolder inflates
 * the same item layout for both types, and onBindViewHolder passes the entry and its position to
 * the holder's bind. User cards fill in the avatar, nickname, labels, description and a
 * gender-styled age badge, and send taps to the chat and item listeners held by the adapter.
 * Placeholder views come from the owning fragment, which must be usable while rows are bound.
 */
package com.obratec.ting.android.live.home.friendtab.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.live.res4.LiveDrawableIds
import app.live.res4.LiveViewIds
import app.stats2.DensityUtils
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.framework.manager.ImageManager
import com.obratec.ting.android.live.common.lib.utils.gone
import com.obratec.ting.android.live.common.lib.utils.showView
import com.obratec.ting.android.live.home.R
import com.obratec.ting.android.live.home.friendtab.MakeFriendFragment
import com.obratec.ting.android.live.home.friendtab.model.FriendUser
import com.obratec.ting.android.live.home.friendtab.model.PageState

class MakeFriendAdapter(
    val fragment: MakeFriendFragment
) : RecyclerView.Adapter<MakeFriendAdapter.UserViewHolder>() {

    companion object {
        private const val TYPE_NORMAL = 0
        private const val TYPE_PAGE_STATE = 1
    }

    /**
     * Replaced only as a whole through setData; both null and an empty list give zero rows.
     */
    var users: List<FriendUser>? = null
        private set

    /**
     * Called with the user and its bound position when a card's chat button is tapped; while null,
     * those taps do nothing.
     */
    private var chatClickListener: ((FriendUser, Int) -> Unit)? = null

    /**
     * Read by the row tap handler set in bind; while null, tapping a card does nothing.
     */
    private var itemClickListener: ((FriendUser) -> Unit)? = null

    override fun getItemCount(): Int = users?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        // Uses get rather than getOrNull, so position must lie inside users; RecyclerView only
        // asks about positions below getItemCount.
        return if (users?.get(position) is PageState) {
            TYPE_PAGE_STATE
        } else {
            TYPE_NORMAL
        }
    }

    fun getChatClickListener(): ((FriendUser, Int) -> Unit)? {
        return chatClickListener
    }

    fun getItemClickListener(): ((FriendUser) -> Unit)? {
        return itemClickListener
    }

    /**
     * Returns null instead of throwing when no list is set or the position is out of range.
     */
    fun getUser(position: Int):FriendUser?{
        return users?.getOrNull(position)
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        holder.bind(users?.getOrNull(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_PAGE_STATE) {
            // The placeholder reuses the user item layout, so the base constructor still finds the
            // card views by id; the root is cast to ViewGroup because PageStateHolder clears it
            // and adds fragment views to it.
            PageStateHolder(
                inflater.inflate(
                    R.layout.livehome_item_make_friend_user,
                    parent,
                    false
                ) as ViewGroup
            )
        } else {
            UserViewHolder(
                inflater.inflate(
                    R.layout.livehome_item_make_friend_user,
                    parent,
                    false
                )
            )
        }
    }

    fun setData(users: List<FriendUser>?) {
        this.users = users
        // Full refresh: any change rebinds every visible row.
        notifyDataSetChanged()
    }

    /**
     * Open so PageStateHolder can override bind and still share the view lookups done at
     * construction.
     */
    open inner class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val avatarView: ImageView = itemView.findViewById(LiveViewIds.livehome_make_friend_user_avatar)
        private val nicknameView: TextView = itemView.findViewById(LiveViewIds.livehome_make_friend_user_nickname)
        private val labelLayout: LinearLayout = itemView.findViewById(LiveViewIds.live_friend_label_layout)
        private val ageView: TextView = itemView.findViewById(LiveViewIds.live_home_friend_age)
        private val liveStatusView: TextView = itemView.findViewById(LiveViewIds.livehome_make_friend_user_live_status)
        private val liveChatButton: ImageView = itemView.findViewById(LiveViewIds.livehome_make_friend_user_live_chat)
        private val descView: TextView = itemView.findViewById(LiveViewIds.live_friend_description)

        open  fun bind(user: FriendUser?, position: Int) {
            // A null entry returns before touching any view, so a recycled row keeps its previous
            // content.
            user ?: return
            ImageManager.getInstance(avatarView.context).displayImageDefault(
                avatarView,
                user.avatar,
                0
            )
            nicknameView.text = user.nickname
            val labels = user.labels
            if (labels.isNullOrEmpty()) {
                labelLayout.gone()
            } else {
                labelLayout.showView()
                val size = labelLayout.childCount
                // Label views are rebuilt only when the child count differs from labels.size;
                // otherwise the recycled TextViews are kept and only their text changes. Example:
                // a row that last showed 3 labels, bound to a user with 2, drops all 3 and creates
                // 2; bound to a user with 3, it rewrites the three texts.
                if (size != labels.size) {
                    labelLayout.removeAllViews()
                    labels.forEach {
                        val textView = TextView(labelLayout.context)
                        // 8dp horizontal and 3dp vertical padding, converted with the application
                        // context, plus one line ellipsized at the end so a long label never
                        // wraps.
                        textView.setPadding(
                            DensityUtils.dp2px(BaseApplication.mAppInstance, 8f),
                            DensityUtils.dp2px(BaseApplication.mAppInstance, 3f),
                            DensityUtils.dp2px(BaseApplication.mAppInstance, 8f),
                            DensityUtils.dp2px(BaseApplication.mAppInstance, 3f)
                        )
                        textView.setLines(1)
                        textView.setTextColor(Color.parseColor("#555B66"))
                        textView.textSize = 10f
                        textView.ellipsize = TextUtils.TruncateAt.END
                        textView.text = it
                        textView.setBackgroundResource(LiveDrawableIds.live_bg_1a8d8d91_corner_12)
                        val lp = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        lp.marginEnd = DensityUtils.dp2px(BaseApplication.mAppInstance, 4f)
                        labelLayout.addView(textView, lp)
                    }
                } else {
                    // The cast holds because only the branch above adds children to labelLayout;
                    // each child's index selects its label.
                    labelLayout.children.forEach {
                        (it as TextView).text = labels[labelLayout.indexOfChild(it)] ?: ""
                    }
                }
            }
            descView.text = user.desc
            // sex gender  0为女  1为男
            if (user.age <= 0) {
                ageView.text = ""
            } else {
                ageView.text = "${user.age}"
            }
            // Listeners are set again on every bind so a recycled row reports the user and
            // position from its latest bind.
            liveChatButton.setOnClickListener {
                chatClickListener?.invoke(user, position)
            }
            itemView.setOnClickListener {
                itemClickListener?.invoke(user)
            }
            // Any gender value other than 1 takes the female styling branch.
            if (user.gender == 1) {
                //男生显示蓝色Icon
                ageView.setTextColor(Color.parseColor("#34C9FF"))
                ageView.setBackgroundResource(LiveDrawableIds.livehome_bg_friend_sex_male)
                ageView.setCompoundDrawablesWithIntrinsicBounds(
                    LiveDrawableIds.live_home_friend_tab_user_list_sex_male, 0, 0, 0
                )

            } else {
                //女生显示粉色Icon
                ageView.setTextColor(Color.parseColor("#FF84CA"))
                ageView.setBackgroundResource(LiveDrawableIds.livehome_bg_friend_sex_female)
                ageView.setCompoundDrawablesWithIntrinsicBounds(
                    LiveDrawableIds.live_home_friend_tab_user_list_sex_female, 0, 0, 0
                )
            }
        }

    }

    /**
     * Placeholder row whose root is emptied on each bind and then filled with a view supplied by
     * the fragment.
     */
    inner class PageStateHolder(
        private val container: ViewGroup
    ) : UserViewHolder(container) {
        override fun bind(user: FriendUser?, position: Int) {
            // Clearing first keeps at most one placeholder in the row across rebinds.
            if (container.childCount != 0) {
                container.removeAllViews()
            }
            // Row height is 40% of the screen height, e.g. 800 px on a 2000 px screen; it is set
            // before the type check, so a non-PageState entry also gets this height.
            container.layoutParams.height =
                (DensityUtils.getScreenHeight(container.context) * 0.4f).toInt()
            // An entry that is not a PageState leaves the row empty.
            val state = user as? PageState ?: return
            // isEmpty is checked first, so a state with both flags set shows the no-content view.
            if (state.isEmpty) {
                val noContent = fragment.getNoContentContainer()
                noContent.findViewById<ImageView>(LiveViewIds.image_no_content)
                    .setImageResource(LiveDrawableIds.live_home_friend_no_content)
                // MATCH_PARENT constrained to all four parent edges makes the placeholder fill the
                // row; these params match a ConstraintLayout root.
                val lp = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                lp.topToTop = ConstraintSet.PARENT_ID
                lp.leftToLeft = ConstraintSet.PARENT_ID
                lp.rightToRight = ConstraintSet.PARENT_ID
                lp.bottomToBottom = ConstraintSet.PARENT_ID
                // addView throws if noContent still has another parent, so the fragment's view
                // must be detached before it is added here.
                container.addView(noContent, lp)
            } else if (state.isError) {
                // Same layout as the empty case, without an image change; a state with neither
                // flag set leaves the row blank at 40% height.
                val netErrorContainer = fragment.getNetworkErrorContainer()
                val lp = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                lp.topToTop = ConstraintSet.PARENT_ID
                lp.leftToLeft = ConstraintSet.PARENT_ID
                lp.rightToRight = ConstraintSet.PARENT_ID
                lp.bottomToBottom = ConstraintSet.PARENT_ID
                container.addView(netErrorContainer, lp)
            }
        }
    }

    /**
     * Passing null removes the chat callback.
     */
    fun setChatClickListener(listener: ((FriendUser, Int) -> Unit)?) {
        chatClickListener = listener
    }
}
