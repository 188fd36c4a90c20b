/*
 * Shows the comment filter dialog and reads its current setting.
 */
package app.message2;

import live.course.ResolutionChangeListener;

public interface CommentSettingView extends ResolutionChangeListener {

    void showCommentSettingDialog();

    boolean isShowAllComments();

}
