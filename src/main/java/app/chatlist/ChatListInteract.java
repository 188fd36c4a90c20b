package app.chatlist;

/**
 * Lets the host check where the list is and whether an item can be moved.
 */
public interface ChatListInteract {

    /**
     * 是否在消息流顶部
     *
     * @return true-在顶部
     */
    boolean isAtTop();

    /**
     * 是否在消息流底部
     *
     * @return true-在底部
     */
    boolean isAtBottom();

    /**
     * 当前消息流是否可移动item
     *
     * @param fromPos 待移动item位置
     * @param toPos   目标位置
     * @return true-可移动
     */
    boolean canMoveItem(int fromPos, int toPos);
}
