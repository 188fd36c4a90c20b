/*
 * Bottom input bar for bullet chat in the live room, built on the shared keyboard layout. It
 * supplies the hint text, app id 5 and the hint for normal bullets. The other overrides only call
 * the base class.
 */
package com.obratec.ting.android.live.hall.view.input;

import android.content.Context;
import android.util.AttributeSet;

import com.obratec.ting.android.live.common.input.LiveCommonKeyBoardLayout;
import com.obratec.ting.android.live.common.input.emoji.IEmojiManager;

/**
 * 文件描述：直播间弹幕底部输入框
 */
public class BulletEmotionInput extends LiveCommonKeyBoardLayout {

    public BulletEmotionInput(Context context) {
        super(context);
    }

    public BulletEmotionInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getInputHint() {
        return "聊聊天吧";
    }

    @Override
    protected long getAppId() {
        return 5;
    }

    @Override
    public String getDefaultNormalBulletHint() {
        // Contains a %d placeholder, so it must be formatted with one integer argument before it
        // is shown.
        return "发送普通弹幕（%d钻石/条）";
    }

    @Override
    public void hideEmotionPanel() {
        super.hideEmotionPanel();
    }

    @Override
    public IEmojiManager getEmotionManager() {
        return super.getEmotionManager();
    }

    @Override
    public void showSoftInput() {
        super.showSoftInput();
    }

    @Override
    public void hideSoftInput() {
        super.hideSoftInput();
    }
}
