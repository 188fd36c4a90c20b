package live.keyboard;

import live.course.ResolutionChangeListener;

/**
 * Input contract that the room uses to drive the video page's input area.
 */
public interface VideoInputCallback extends ResolutionChangeListener
{

    /**
     * 绑定更多按钮
     */
    void bindMoreActions();

    /**
     * 展示表情的input
     */
    void showEmotionInput();

    /**
     * 在输入框中@用户
     *
     * @param rid   用户id
     * @param rname 用户名
     */
    void mentionUser(long rid, String rname);

    /**
     * 输入区域是否显示
     *
     * @return 是否显示
     */
    boolean isInputVisible();

    /**
     * 展开键盘
     */
    void openInput();

    /**
     * 隐藏输入区域
     */
    void dismissInput();

}
