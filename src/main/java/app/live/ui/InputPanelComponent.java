package app.live.ui;

import com.obratec.ting.android.live.common.input.model.HotWordModel;
import com.obratec.ting.android.live.common.lib.entity.LiveNewbieGuideMsg;

/**
 * The room's input panel component ("InputPanelComponent"), as other components and the room page
 * reach it: input clicks and sends, mentions, hot words, bullet state and the back key.
 */
public interface InputPanelComponent {

    void onInputClick();

    void onSendAction();

    void onSendText(String text);

    void sendSavedText();

    void onMentionUser(long mid, String nickname);

    void onMentionWithText(String nickname, String text);

    void onMentionCommand(String command);

    void onTopHotWordClick(String content);

    void onHotWordPanelClick();

    void setHotWordModel(HotWordModel model);

    void onFirstCommentChanged(boolean isFirst);

    void updateOrdinaryBullet(int minBulletDiscount, int bullets, int price);

    void onUnlockHighestBullet();

    void onNewbieGuide(LiveNewbieGuideMsg.GuideModel model);

    boolean isPanelShowing();

    void onPanelBackPressed();

    boolean canHandleBack();

    void clearInputText();

    /** Re-reads the room's input state (first comment, bullet templates, balance). */
    void resetState();
}
