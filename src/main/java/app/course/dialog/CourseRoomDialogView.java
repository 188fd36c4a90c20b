package app.course.dialog;

import live.course.ResolutionChangeListener;

/**
 * View contract for the user card dialog. It also receives resolution changes.
 */
public interface CourseRoomDialogView extends ResolutionChangeListener {
    /**
     * 是否有消息框显示
     *
     * @return 如果有显示，获取到 true
     */
    boolean isDialogShowing();

    /**
     * 显示对应的消息框
     *
     * @param positionId   麦序id
     * @param liveRoomId   直播间id
     * @param mOperatorRole 操作角色
     * @param userId       用户id
     * @param myUserId     当前用户 id
     */
    void showDialog(long positionId, long liveRoomId, int mOperatorRole, long userId, long myUserId);
    
    /**
     * 退出当前消息页面
     */
    void dismiss();

}
