/*
 * Lets a course live room viewer choose whether all comments are shown. The choice lives in one
 * flag that starts true and is reported by isShowAllComments. Showing the dialog seeds it with
 * that flag and registers this panel as its listener. The dialog's filter callback then stores the
 * new value and forwards it to a ShowAllMsgListener component when one is found. Both the dialog
 * opening and the choice are recorded with tracing calls.
 */
package app.message2;

import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.video.fragment.dialog.CommentSettingDialogFragment;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import live.course.CourseLiveRoom;

public class CommentSettingPanel extends CourseLiveRoom implements CommentSettingView, CommentSettingDialogFragment.MsgFilterListener {


    private CommentSettingDialogFragment dialog;
    /**
     * Starts true, so all comments show until the user picks the other option in the dialog.
     */
    private boolean showAllComments=true;

    @Override
    public void onOrientationChanged(int mMarginRight, boolean mMarginBottom) {
        super.onOrientationChanged(mMarginRight, mMarginBottom);
        // The field is null until the first showCommentSettingDialog call, and after that it keeps
        // the last dialog created.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showCommentSettingDialog() {
        // When the UI cannot be updated, the method returns before creating the dialog, so no
        // trace is sent either.
        if (!canUpdateUi()) {
            return;
        }

        dialog=  CommentSettingDialogFragment.newInstance(getActivityContext(), showAllComments);
        dialog.setListener(this);
        dialog.show(getChildFragmentManager(), "CommentSettingDialogFragment");

        new ZalviDorManager.TraceBuilder()
                .setMetaId(16689)
                .setServiceId("dialogView")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace();
    }

    @Override
    public boolean isShowAllComments() {
        return showAllComments;
    }

    @Override
    public void onMsgFilterChanged(boolean showAllMsg) {
        showAllComments=showAllMsg;
        // The listener is optional: with no matching component, only the stored flag changes, and
        // it is still traced below.
        ShowAllMsgListener listener = findComponent(ShowAllMsgListener.class);
        if (listener != null) {
           listener.onShowAllMsgChanged(showAllMsg);
        }

        new ZalviDorManager.TraceBuilder()
                .setMetaId(16690)
                .setServiceId("dialogClick")
                .put("item", showAllMsg ? "显示全员弹幕" : "仅显示主播和管理员弹幕")
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace();
    }


}
