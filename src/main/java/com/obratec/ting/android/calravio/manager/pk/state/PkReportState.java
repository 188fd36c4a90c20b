/*
 * Shows the end-of-PK result. Constructing it tells every registered visibility listener that the
 * report is showing, initViews wires the report button, and bindData renders a report payload.
 * When the payload asks for the result effect, a win, loss or tie image based on the host's lead
 * score shows for 3 seconds before the MVP section replaces it. Otherwise the MVP section shows at
 * once. showMvpInfo sets alreadyShown, and bindData ignores payloads after that. The report button
 * opens a reused dialog keyed by the PK id and anchor.
 */
package com.obratec.ting.android.calravio.manager.pk.state;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.async.TaskScheduler;

import app.live.ids2.DrawableIds;
import app.resources4.LiveViewIds;
import app.stats2.ClickDebouncer;
import app.stats2.ToastUtil;

import live.audience.tracking.ResultCallback;

import login.UserInfoManager;

import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.manager.LiveGlobalDispatcher;
import com.obratec.ting.android.live.common.lib.utils.LiveCommonUtils2;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.lib.chatroom.entity.BaseCommonChatUser;
import com.obratec.ting.android.calravio.entity.proto.pk.CommonPkPropPanelNotify;
import com.obratec.ting.android.calravio.friends.FriendsModeHelper;
import com.obratec.ting.android.calravio.view.dialog.PrileTecResultReportDialog;
import com.obratec.ting.android.calravio.view.pk.PkPanelView;

import java.util.Set;

public class PkReportState extends BasePkState<CommonPkPropPanelNotify.PkReport2> {

    /**
     * Result images selected by getResultType: 1 is success, 2 is failed, 3 is tie.
     */
    public static final int successResId = DrawableIds.live_img_pk_result_success;
    public static final int failedResId = DrawableIds.live_img_pk_result_failed;
    public static final int tieResId = DrawableIds.live_img_pk_result_tie;

    private PkPanelView.PkPanelListener resultListener;

    private ImageView resultImage;
    private View mvpLayout;
    private ImageView mvpHeaderImage;
    private View mvpView;
    protected TextView mvpNameText;
    private TextView reportClickText;

    /**
     * Set once the MVP section has been rendered; bindData returns early afterwards.
     */
    private boolean alreadyShown;

    /**
     * Created on the first click and reused for later clicks.
     */
    protected PrileTecResultReportDialog reportDialog;

    public PkReportState(@NonNull PkState.PkStateParams params, PkPanelView.PkPanelListener resultListener) {
        super(params);
        // Every listener registered for ReportVisibilityListener receives true as soon as the
        // state is built, before any data is bound.
        notifyReportListeners();
        this.resultListener = resultListener;
    }

    @Override
    public void initViews() {
        super.initViews();
        resultImage = (ImageView) findView(LiveViewIds.live_pk_result_msg);
        mvpHeaderImage = (ImageView) findView(LiveViewIds.live_iv_mvp_header);
        mvpLayout = findView(LiveViewIds.live_mvp_layout);
        mvpView = findView(LiveViewIds.live_iv_mvp);
        mvpNameText = (TextView) findView(LiveViewIds.live_mvp_name_tv);

        reportClickText = (TextView) findView(LiveViewIds.live_click_show_report_tv);
        reportClickText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The debouncer filters rapid repeat taps. The panel listener hears every accepted
                // click, even when no valid PK id exists. The dialog opens only for a bound state
                // with a positive PK id; otherwise a toast reports the failure.
                if (ClickDebouncer.getInstance().onClick(v)) {
                    if (resultListener != null) {
                        resultListener.onReportClick();
                    }
                    if (getData() != null && getTvView().getPkId() > 0) {
                        showReportDialog();
                    } else {
                        ToastUtil.showToast("获取 pk id 失败");
                    }
                }

            }
        });
    }

    /**
     * Entering this state runs nothing here; this empty body replaces any base entry behaviour.
     */
    @Override
    protected void onEntered() {}

    @Override
    public void bindData(CommonPkPropPanelNotify.PkReport2 data) {
        LiveCommonUtils2.logPk("report: " + data + ", alReadyShowedResult: " + alreadyShown);
        if (alreadyShown || data == null) {
            return;
        }
        final CommonPkPropPanelNotify.PkReport2 report = data;
        // The result image and the MVP section get opposite visibility, so exactly one of them
        // shows first.
        boolean showResultEffect = FriendsModeHelper.booleanOrFalse(report.showResultEffect);
        ViewUtils.setViewsVisibleOrGone(showResultEffect, resultImage);
        ViewUtils.setViewsVisibleOrGone(!showResultEffect, mvpLayout);
        if (showResultEffect) {
            // The result type comes from the host view's lead score, not from the report payload.
            int resultType = getResultType();
            LiveCommonUtils2.logPk("devuser-debug-pk [   show result getFromScoreIfNull ]: " + resultType);
            ViewUtils.setImagesResource(getResultImageRes(resultType), resultImage);
            // show the MVP info after the result effect has been visible for a while
            TaskScheduler.postMainDelayed(new Runnable() {
                @Override
                public void run() {
                    showMvpInfo(report);
                }
            }, 3000);

        } else {
            showMvpInfo(report);
        }
    }

    private void showMvpInfo(CommonPkPropPanelNotify.PkReport2 report) {
        LiveCommonUtils2.logPk("[showMVPInfo:] " + report);
        if (report == null) {
            return;
        }
        // The flag is set here rather than in bindData, so the guard takes effect once the MVP
        // info is displayed.
        alreadyShown = true;
        ViewUtils.hideViews(resultImage);
        ViewUtils.showViews(mvpLayout);

        // A valid MVP needs a non-empty nickname and a positive uid; anything else falls to the
        // no-MVP branch.
        if (isMvpValid(report.vipUser)) {

            BaseCommonChatUser vipUser = report.vipUser;
            // An invisible MVP who is the current user sees their own login nickname. Other
            // viewers get the payload nickname, and the fallback text covers an empty name.
            String mvpName = vipUser.mInvisible && vipUser.mUid == UserInfoManager.getUid2()
                    ? UserInfoManager.getCurrentInstance().awaitLoginInfo().getNickname()
                    : report.vipUser.mNickname;
            ViewUtils.setTextWithFallback(mvpNameText, mvpName, "神秘嘉宾");

            ViewUtils.showViews(mvpHeaderImage);
            // Other viewers see the mystery image instead of an invisible MVP's avatar. Visible
            // MVPs, and the MVP themselves, get the real avatar by uid.
            if (report.vipUser.mInvisible &&
                    (report.vipUser.mUid != UserInfoManager.getUid2())) {
                mvpHeaderImage.setImageResource(DrawableIds.live_img_nobility_mystical);
            } else {
                ViewUtils.loadAvatar(mvpHeaderImage, null, report.vipUser.mUid);
            }

        } else {
            // No MVP: the payload's bye text, or a fallback, is shown with the MVP icon and avatar
            // hidden and the name tinted.
            ViewUtils.setTextWithFallback(mvpNameText, report.byeContent, "本场无MVP");

            ViewUtils.hideViews(mvpView, mvpHeaderImage);
            resetMvpName();
        }

    }

    /**
     * Protected so subclasses can restyle the no-MVP name; the default is a translucent light
     * colour.
     */
    protected void resetMvpName() {
        ViewUtils.setTextColorSafely(mvpNameText, Color.parseColor("#99F8F5FF"));
    }

    /**
     * A positive lead returns 1 (win), a negative lead 2 (loss), and zero 3 (tie); with no bound
     * data it defaults to 1. For example, a lead of -30 gives 2 and the failed image.
     */
    private int getResultType() {
        if (getData() != null) {
            long leadScore = getTvView().getLeadScore();
            if (leadScore > 0) {
                return 1;
            } else if (leadScore < 0) {
                return 2;
            } else {
                return 3;
            }
        }
        return 1;
    }

    /**
     * Any type outside 1 to 3 falls back to the tie image.
     */
    private int getResultImageRes(int resultType) {
        if (resultType == 1) {
            return successResId;
        } else if (resultType == 2) {
            return failedResId;
        } else if (resultType == 3) {
            return tieResId;
        }
        return tieResId;
    }

    private boolean isMvpValid(BaseCommonChatUser user) {
        boolean validUser = user != null && !TextUtils.isEmpty(user.mNickname)
                && user.mUid > 0;
        return validUser;
    }

    @Override
    int getLayoutId() {
        return R.layout.calravio_pk_state_report;
    }

    /**
     * Marker type used as the key for looking up listeners in the global dispatcher.
     */
    public interface ReportVisibilityListener extends ResultCallback<Boolean> {}

    private void notifyReportListeners() {
        // A null set means no listener is registered, so nothing is notified.
        Set<ReportVisibilityListener> listeners = LiveGlobalDispatcher.getInstance().getListeners(ReportVisibilityListener.class);
        if (listeners == null) {
            return;
        }
        for (ReportVisibilityListener listener: listeners) {
            listener.onResult(true);
        }
    }

    /**
     * The PK id and anchor uid are reapplied on every show, so a reused dialog reflects the
     * current host view.
     */
    protected void showReportDialog() {
        if (reportDialog == null) {
            reportDialog = new PrileTecResultReportDialog(getContext());
        }
        reportDialog.setPkId(getTvView().getPkId()).setAnchorUid(getTvView().getAnchorUid());
        reportDialog.show();
    }
}
