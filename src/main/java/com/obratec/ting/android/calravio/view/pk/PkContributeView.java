/*
 * Shows the two PK contributor leaderboards side by side plus a contribute icon, and routes taps
 * on them. Each side has its own horizontal RecyclerView and PkContributeUserListAdapter, fed by
 * updateScores; tapping a list opens either the H5 callback or a slide-in contributor dialog, and
 * tapping the icon goes to a listener or opens the gift panel. onPkStateChange and handleMediaType
 * decide from the PK state, media type and pkMode whether the whole view is shown and whether
 * collecting props is allowed. That flag and the panel's collect gift id are passed on when the
 * dialog or gift panel opens, so the ids, fragment and panel should be set before taps arrive.
 */
package com.obratec.ting.android.calravio.view.pk;

import PK.Draberex.MediaType;
import PK.Draberex.UserScoreInfo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import login.UserInfoManager;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.live.common.lib.utils.ActivityContextHelper;
import com.obratec.ting.android.live.common.view.clearScreen.LiveClearScreenManager;
import com.obratec.ting.android.calravio.adapter.pk.PkContributeUserListAdapter;
import com.obratec.ting.android.calravio.fragment.pk.PkContributeDialogFragment;

import uihelper.GradientDrawableFactory;
import uihelper.VerticalSlideHelper;

import app.router.BundleRouter;

import app.stats2.ClickDebouncer;

import app.stats2.DensityUtils;

import app.resources4.LiveViewIds;

import java.util.ArrayList;
import java.util.List;

public class PkContributeView extends RelativeLayout implements View.OnClickListener {

    private RecyclerView leftRecycler;
    private RecyclerView rightRecycler;
    private ImageView contributeIv;
    private boolean isAudience;
    private boolean anonymousRoom;
    private long hostUid;
    private long matchHostUid;
    private long pkId;
    private BaseFragment2 fragment;
    private Context context;
    private PkContributeUserListAdapter leftAdapter;
    private PkContributeUserListAdapter rightAdapter;
    private int pkMode;
    /**
     * Notified of list taps and icon taps; it only observes and does not replace the default
     * action.
     */
    private PkPanelView.PkPanelListener contributeClickListener;
    /**
     * When set, takes over icon taps entirely, so the gift panel is not opened here.
     */
    private ContributeListener contributeViewListener;
    private PkPanelView pkPanelView;
    /**
     * When set, replaces the contributor dialog for list taps on both sides.
     */
    private PkContributeH5Callback h5Callback;

    public interface PkContributeH5Callback {
        void onLeftClick();
        void onRightClick();
    }

    public interface ContributeListener{
        void onContributeClicked();
    }

    public PkContributeView(Context context) {
        this(context, null);
    }

    public PkContributeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkContributeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Hides this entire view, not just the icon, then runs the onRegistered hook.
     */
    private void registerBus() {
        ViewUtils.hideViews(PkContributeView.this);
        onRegistered();
    }

    private void initView(Context context) {
        this.context = context;
        // Two-argument inflate with a non-null root attaches the layout to this view.
        View view = LayoutInflater.from(context).inflate(R.layout.calravio_view_pk_contribute, this);
        leftRecycler = (RecyclerView)view.findViewById(LiveViewIds.live_rv_pk_contribute_left);
        rightRecycler = (RecyclerView)view.findViewById(LiveViewIds.live_rv_pk_contribute_right);
        contributeIv = (ImageView)view.findViewById(LiveViewIds.live_iv_pk_contribute);
        contributeIv.setOnClickListener(this);
        initAdapters();
    }

    private void initAdapters() {
        //左侧贡献榜
        leftAdapter = new PkContributeUserListAdapter(context,new ArrayList<>(), 0);
        // Reverse layout on a horizontal list puts the first item at the right end, mirroring the
        // right list, whose first item sits at its left end. The left adapter is built with 0 and
        // the right with 1 as its last argument.
        LinearLayoutManager leftLayoutManager = new LinearLayoutManager(context);
        leftLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        leftLayoutManager.setReverseLayout(true);
        leftRecycler.setLayoutManager(leftLayoutManager);
        leftRecycler.setAdapter(leftAdapter);
        // The tapped position is ignored. A logged-out user is sent to login and nothing else
        // happens; otherwise the panel listener is told first, then the H5 callback or the dialog
        // opens with the left side selected.
        leftAdapter.setClickListener(new PkContributeUserListAdapter.OnItemClickListener(){
            @Override
            public void onClick(int position) {
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(getContext());
                    return;
                }
                if(contributeClickListener != null){
                    contributeClickListener.onContributeListClick();
                }
                if (h5Callback != null) {
                    h5Callback.onLeftClick();
                } else{
                    showContributeDialog(false);
                }
            }
        });

        //右侧贡献榜
        rightAdapter = new PkContributeUserListAdapter(context,new ArrayList<>(),1);
        LinearLayoutManager rightLayoutManager = new LinearLayoutManager(context);
        rightLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rightRecycler.setLayoutManager(rightLayoutManager);
        rightRecycler.setAdapter(rightAdapter);
        // Same flow as the left list, but the dialog opens with the right side selected.
        rightAdapter.setClickListener(new PkContributeUserListAdapter.OnItemClickListener(){
            @Override
            public void onClick(int position) {
                if (!UserInfoManager.isLoggedIn()) {
                    UserInfoManager.loginWithDefault(getContext());
                    return;
                }
                if(contributeClickListener != null){
                    contributeClickListener.onContributeListClick();
                }
                if (h5Callback != null) {
                    h5Callback.onRightClick();
                } else {
                    showContributeDialog(true);
                }
            }
        });
    }

    public void setAnonymousRoom(boolean anonymousRoom) {
        this.anonymousRoom = anonymousRoom;
    }

    public void setAudience(boolean audience) {
        isAudience = audience;
    }

    public interface PrileTecContributeCallback{

    }

    public void setPrileTecContributeCallback(PkContributeView.PrileTecContributeCallback prileTecContributeCallback) {
    }

    public void setHostUid(long hostUid) {
        this.hostUid = hostUid;
    }

    /**
     * Both adapters always get the same flag.
     */
    public void setRemoveChairView(boolean removeChairView) {
        leftAdapter.setQualifierMode(removeChairView);
        rightAdapter.setQualifierMode(removeChairView);
    }

    public void setMatchHostUid(long matchHostUid) {
        this.matchHostUid = matchHostUid;
    }
    public ImageView getPkContributeIv() {
        return contributeIv;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public void setFragment(BaseFragment2 fragment) {
        this.fragment = fragment;
    }

    public void setOnContributeClickListener(PkPanelView.PkPanelListener listener){
        contributeClickListener = listener;
    }
    public void setPkContributeViewListener(ContributeListener listener){
        contributeViewListener=listener;
    }

    /**
     * States 1, 5 and 6 hide the whole view for non-video PKs and otherwise defer to
     * handleMediaType. State 3 shows the icon only to the audience and disables collecting; states
     * 4, 7 and 200 hide the icon and enable collecting, and both then defer to handleMediaType.
     * Any other state changes only video PKs. Example: state 3 with a non-video type leaves the
     * view shown, because handleMediaType shows it for non-video types.
     */
    public void onPkStateChange(int pkState, int mediaType) {
        if (pkState == 1) {
            if (mediaType == MediaType.MediaType_Video.getValue()) {
                handleMediaType(mediaType);
            } else {
                registerBus();
            }
        } else if (pkState == 6) {
            if (mediaType == MediaType.MediaType_Video.getValue()) {
                handleMediaType(mediaType);
            } else {
                registerBus();
            }
        } else if (pkState == 3) {
            ViewUtils.setViewsVisibleOrGone(isAudience, contributeIv);
            collectEnabled = false;
            handleMediaType(mediaType);
        } else if (pkState == 4) {
            ViewUtils.hideViews(contributeIv);
            collectEnabled = true;
            handleMediaType(mediaType);
        } else if (pkState == 5) {
            if (mediaType == MediaType.MediaType_Video.getValue()) {
                handleMediaType(mediaType);
            } else {
                registerBus();
            }
        } else if (pkState == 200) {
            ViewUtils.hideViews(contributeIv);
            collectEnabled = true;
            handleMediaType(mediaType);
        }else if (pkState == 7){
            ViewUtils.hideViews(contributeIv);
            collectEnabled = true;
            handleMediaType(mediaType);
        }else {
            if(mediaType == MediaType.MediaType_Video.getValue()){
                handleMediaType(mediaType);
            }
        }
    }

    /**
     * Passed to the dialog; false until state 4, 7 or 200 arrives, cleared again by state 3, and
     * left unchanged by other states.
     */
    private boolean collectEnabled;  //收集道具权限

    /**
     * Hides the whole view only for a video PK in pkMode 1; every other combination shows it.
     */
    private void handleMediaType(int mediaType) {

        if (mediaType == MediaType.MediaType_Video.getValue() && pkMode == 1) {//视频PK
            registerBus();
        }else{
            ViewUtils.showViews(PkContributeView.this);
            onUnregistered();
        }
    }

    private void onRegistered() {
    }

    /**
     * Reads the id from the panel only while its PK TV is active, otherwise resets it to 0; both
     * the dialog and the gift panel call this just before use, so they get the current value.
     */
    private void getCollectGiftId() {
        if (pkPanelView != null && pkPanelView.isPkTvActive()) {
            collectGiftId = pkPanelView.getCollectGiftId();
        } else {
            collectGiftId = 0;
        }
    }

    private long collectGiftId; //收集道具的礼物id
    private void onUnregistered() {

    }

    /***
     * 单独面板贡献榜展示 dialog
     * @param selectRight 是否从右侧贡献榜打开
     */
    private void showContributeDialog(boolean selectRight) {
        // The dialog is shown through this fragment's child fragment manager, so without a
        // fragment that can update UI nothing is opened.
        if (fragment == null || !fragment.canUpdateUi()) {
            return;
        }
        getCollectGiftId();//添加收集道具
        GradientDrawable backgroundDrawableAll = new GradientDrawableFactory.GradientDrawableBuilder()
                .setSolidColor(Color.WHITE)
                .setCornerRadii(DensityUtils.dp2px(context,20), 0, DensityUtils.dp2px(context,20), 0).build();
            // In clear-screen mode the dialog is skipped.
            if (LiveClearScreenManager.getInstance().isClear()) {
                return;
            }
            // The collect gift id and collectEnabled refreshed above travel with the PK and host
            // ids into the dialog.
            PkContributeDialogFragment contributionFragment =
                    PkContributeDialogFragment.newInstance(pkId, hostUid, matchHostUid, isAudience,selectRight, collectGiftId ,collectEnabled);
            contributionFragment.setRankMode(anonymousRoom);
            Context dialogContext = ActivityContextHelper.getContextOrApp(context);
            // Example: a 1080px-wide screen at density 3 gives 1080 - 840 = 240 as the offset.
            int slideOffset = DensityUtils.getMetricsWidth(dialogContext) - DensityUtils.dp2px(dialogContext,280) ;
            // Not draggable and dismissed by a tap outside; the returned handle is kept in
            // dialogConfig.
            dialogConfig = VerticalSlideHelper
                    .wrapFragment(contributionFragment)
                    .setSlideOffset(slideOffset)
                    .setBackground(backgroundDrawableAll)
                    .setDraggable(false)
                    .setDismissOnTouchOutside(true);
            dialogConfig.show(fragment.getChildFragmentManager(), "pk_contribute_list");
    }
    private VerticalSlideHelper.VerticalSlideHandle dialogConfig;

    public void updateScores(List<UserScoreInfo> leftRankInfo,
                             List<UserScoreInfo> rightRankInfo,
                             UserScoreInfo leftPkMySelfInfo,
                             UserScoreInfo rightPkMySelfInfo) {
        // When both lists are empty, the icon is shown to the audience and hidden for others; a
        // non-empty list leaves its visibility as it was. The adapters are updated in every case,
        // empty lists included.
        if (CommonUtils.isCollectionEmpty(leftRankInfo)
                && CommonUtils.isCollectionEmpty(rightRankInfo)) {
            ViewUtils.setViewsVisibleOrGone(isAudience, contributeIv);
        }

        leftAdapter.updateData(leftRankInfo, leftPkMySelfInfo);
        rightAdapter.updateData(rightRankInfo, rightPkMySelfInfo);
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickDebouncer rejects are dropped.
        if(!ClickDebouncer.getInstance().onClick(v)){
            return;
        }
        int viewId = v.getId();
        if (viewId == LiveViewIds.live_iv_pk_contribute){
            // contributeViewListener takes precedence; without it the panel listener is told and
            // the gift panel opens with the current collect gift id.
            if (contributeViewListener != null){
                contributeViewListener.onContributeClicked();
            } else {
                if(contributeClickListener!=null){
                    contributeClickListener.onContributeClicked();
                }
                //点击进入礼物面板
                try {
                    // If fragment is unset, the getActivity call below throws and the catch only
                    // prints the exception, so the tap opens nothing.
                    getCollectGiftId();//添加收集道具
                    ((LiveActionRouter) BundleRouter.getActionRouter("live")).getFunctionAction().openGiftPanel(fragment.getActivity(), 0, 0, 0, collectGiftId, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setIPkContributeH5Interface(PkContributeH5Callback h5Interface) {
        this.h5Callback = h5Interface;
    }

    /**
     * 随机PK类型
     */
    public void setRandomPkType(int pkType) {
        // Both adapters always get the same PK type.
        leftAdapter.setPkType(pkType);
        rightAdapter.setPkType(pkType);
    }

    /**
     * 设置当前PK模式
     */
    public void setPkMode(int pkMode) {
        // Adapters are updated only on a real change; pkMode starts at 0, so an initial
        // setPkMode(0) leaves their rank type as constructed.
        if(this.pkMode != pkMode){//pk类型有改变
            leftAdapter.setRankType(pkMode);
            rightAdapter.setRankType(pkMode);
            this.pkMode=pkMode;
        }
    }

    /**
     * Source of the collect gift id; until it is set, collectGiftId stays 0.
     */
    public void setPkPanelView(PkPanelView panelView) {
        this.pkPanelView = panelView;
    }

}
