/*
 * Builds LiveChatTagModel values for two chat tags: a fans-group tag that wraps a supplied View,
 * and a nickname tag whose drawable is a TextBadgeDrawable showing the sender's name. Each factory
 * returns null when there is nothing to show, either a null view or a blank name, so callers must
 * handle a missing tag. Both pass startPosition through unchanged.
 */
package chat

import android.content.Context
import android.graphics.Typeface
import android.view.View
import app.chatlist.model.ChatColors
import app.livechat.model.LiveChatTagModel
import app.stats2.DensityUtils
import app.text.TextBadgeDrawable
import com.obratec.ting.android.framework.BaseApplication
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage
import RM.Base.NameColor

class FansCardTagFactory {
    companion object {

        /**
         * 粉丝团标签
         */
        fun createFansGradeTag(
            context: Context,
            view: View?,
            startPosition: Int?
        ): LiveChatTagModel? {
            // view?.let yields null for a null view, and the inner return exits createFansGradeTag
            // directly. The gap is 3dp converted to pixels for the given context.
            return view?.let {
                return LiveChatTagModel(
                    type = "fansGrade_tag",
                    gapSize = DensityUtils.dp2px(context, 3f),
                    tagMark = "[fanscard]",
                    key = "fans_grade",
                    view = view,
                    description = "粉丝团标签",
                    startPosition = startPosition
                )
            }
        }


        /**
         * 创建昵称标签
         */
        fun createNicknameTag(
            msg: CommonChatMessage?,
            startPosition: Int?,
            roomType: Int
        ): LiveChatTagModel? {
            // Blank names fall back to an empty string, which the next check
            // turns into null.
            val senderName = msg?.senderName?.takeUnless { it.isBlank() } ?: ""
            if (senderName.isBlank()) {
                return null
            }
            return LiveChatTagModel(
                type = "nickname_tag",
                drawable = TextBadgeDrawable.Builder(BaseApplication.mAppInstance)
                    .apply {
                        // A sender whose mNameColor equals NameColor.COLOR_WEALTH_LEVEL gets a
                        // bold ChatColors.yellowLight name with a trailing space. Other senders
                        // keep the default typeface, with ChatColors.whiteAlpha80 when roomType is
                        // 1 and ChatColors.lightCyan otherwise. All cases use size 12f.
                        if (msg?.mSender?.mNameColor == NameColor.COLOR_WEALTH_LEVEL.value) {
                            setText("$senderName ", ChatColors.yellowLight, 12f)
                            setTypeface(Typeface.DEFAULT_BOLD)
                        } else {
                            if (1 == roomType) {
                                setText(senderName, ChatColors.whiteAlpha80, 12f)
                            } else {
                                setText(senderName, ChatColors.lightCyan, 12f)
                            }
                            setTypeface(Typeface.DEFAULT)
                        }
                    }.build(),
                description = senderName,
                tagMark = "[nickname]",
                key = "nickname",
                startPosition = startPosition
            )
        }


    }
}
