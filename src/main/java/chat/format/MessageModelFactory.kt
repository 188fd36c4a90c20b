/*
 * Builds the two LiveChatTagModel kinds that SpanFormatter.formatMessage renders: "content_tag"
 * for message text and "nickname_tag" for the sender. formatMessage dispatches on that type
 * string. Each model keeps its display text in the extend model's content and separate tag text in
 * its description.
 */
package chat.format

import app.chatlist.model.ChatColors
import app.livechat.model.LiveChatTagExtendModel
import app.livechat.model.LiveChatTagModel
import app.text.StyledUserNickSpan
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage

class MessageModelFactory {

    companion object{

        /**
         * "content_tag"
         */
        fun buildContentModel(
            msg: CommonChatMessage?,
            startPosition: Int?,
        ): LiveChatTagModel {

            // Stays empty when msg is null or its msgContent is null or blank, so a missing
            // message gives an empty content tag.
            var messageContent = ""

            msg?.apply {

                if (!msgContent.isNullOrBlank()) {
                    messageContent = mMsgContent.trim()
                }
            }

            val extendModel = LiveChatTagExtendModel(
                emptyList(), messageContent
            )

            return LiveChatTagModel(
                type = "content_tag",
                startPosition = startPosition,
                chatTagExtendModel = extendModel,
                description = messageContent
            )
        }


        fun buildNicknameModel(
            msg: CommonChatMessage?,
            startPosition: Int?,
        ): LiveChatTagModel {

            val userName = msg?.senderName ?: ""

            // For sender "Ann", description is "Ann: " (5 chars) and becomes the extend model's
            // displayed content, while content, "Ann说 ", becomes the model's description.
            val description = "$userName: "
            val content = "${userName}说 "

            val spans = listOf(
                StyledUserNickSpan(
                    uid = msg?.senderUid ?: -1,
                    nickname = userName,
                    color = ChatColors.lightCyan
                )
            )

            // One length per span: for "Ann: " the nickname span ends at 5, covering the colon and
            // trailing space too.
            val spanLengthList = listOf(description.length)

            val extendModel = LiveChatTagExtendModel(
                spans, description,
                length = spanLengthList
            )

            return LiveChatTagModel(
                type = "nickname_tag",
                startPosition = startPosition,
                chatTagExtendModel = extendModel,
                description = content
            )
        }
    }
}
