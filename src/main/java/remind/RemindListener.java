package remind;

/**
 * 聊天区 PK 提醒卡片的点击回调
 */
public interface RemindListener {

    /**
     * 点击“开始匹配”
     */
    void onStartMatchClick();
}
