/*
 * Offers the host a choice of how to start a PK match. It inflates its layout into itself,
 * registers itself as click listener for its entry views, and routes each debounced click to an
 * ordinary, ranked or qualifier match, the rule page, prediction or the settings panel. Callers
 * set room data and pkMode through chainable setters, hand in the fragment with setFragment, and
 * push config through setNewPkFlag, setPkFitContent, setQualifierEnterInfo and setRankPKShow.
 * Panel switching toggles sibling containers found through the parent ViewGroup, so it has an
 * effect only once this view is attached. Several fragment-backed actions are skipped, or take
 * another path, while no fragment is set.
 */
package com.obratec.ting.android.calravio.view.pk.host;

import PK.Draberex.Mode;
import PK.Draberex.RandomPkType;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.navigation.LiveUrlUtils;

import app.playback.NetworkUtils2;

import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.configcenter.entity.PKModeSetting;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.calravio.data.model.pk.PrileTecRankConfig;
import com.obratec.ting.android.calravio.data.model.pk.LiveQualifierEnterInfo;
import com.obratec.ting.android.calravio.fragment.pk.PkStartMatchFragment;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import app.stats2.ClickDebouncer;

import app.stats2.ToastUtil;

import app.live.mode.RoomModeManager;

import java.lang.ref.WeakReference;
import java.util.List;

import live.pk.PrileTecHelper;

import live.setting.LiveSettingManager;

import app.resources4.LiveViewIds;

/**
 * 开始匹配pk时，表示可以选择匹配方式的View
 */
public class PKStartEntryView extends RelativeLayout implements View.OnClickListener {

    /**
     * 普通PK开始
     */
    private View normalPkStartView;

    /**
     * 排位PK开始
     */
    private View rankPkStartView;

    /**
     * 资格赛
     */
    private View qualifierEnterView;

    private long targetUserId;//目标用户id
    /**
     * Read by updatePredictVisibility and by startRandomPk, which takes the fragment path for
     * value 2, and passed to both direct startPkMatch calls; only the values 1 and 2 get their own
     * handling here.
     */
    private int pkMode;
    private long roomId;
    private long pkId;

    /**
     * Null until setFragment. Most uses check it and then skip the action or take another path,
     * while the rule page gets it in a WeakReference even when it is null.
     */
    private PkStartMatchFragment mFragment;
    private ConstraintLayout startMatchRoot;
    private TextView qualifierTitle;
    private TextView qualifierSubTitle, pkFitText;
    private TextView rankSubTitle;
    private TextView pkPredictView;
    /**
     * Makes the ranked button use MODE_SIMPLE_DIVISION instead of MODE_DIVISION; it is set only by
     * setNewPkFlag, which leaves it false when the config or its flag is null.
     */
    private boolean pkRankFlag = false;

    public PKStartEntryView(Context context) {
        this(context, null);
    }

    public PKStartEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so the layout is inflated and the listeners are
     * attached exactly once per instance.
     */
    public PKStartEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Records a dialogClick trace tagged with the item name and the current live-room params. It
     * runs after the ordinary start and the direct ranked start, while the rule click builds its
     * own trace without an item.
     */
    private void traceDialogClick(String itemName) {
        new ZalviDorManager.TraceBuilder()
                .setMetaId(33504)
                .setServiceId("dialogClick").put("Item", itemName)
                .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                .createTrace();
    }

    /**
     * Looks the id up in the parent's subtree, which holds the sibling panel containers; it
     * returns null while this view has no ViewGroup parent, and callers then skip that panel.
     */
    private View findParentViewById(int id) {
        View parent = this.getParent() != null && this.getParent() instanceof ViewGroup ? ((ViewGroup) this.getParent()).findViewById(id):null;
        return parent;
    }

    /**
     * 根据直播间配置的pk模式更新UI
     */
    private void updateDisplayModeViews() {
        // With no setting, or with a list that is null or holds 0, both entry views keep their
        // current visibility.
        PKModeSetting pkModeSetting = LiveSettingManager.getPkModeSetting();
        if (pkModeSetting != null) {
            // Example: displaymode [2] hides only the normal view, [1] hides only the ranked view,
            // [1, 2] hides neither, and an empty list hides both.
            List<Integer> pkModes = pkModeSetting.displaymode;
            //包含0时全部展示
            if (pkModes != null && !pkModes.contains(0)) {
                //默认都显示，当某个类型的pk没有配置，则需要隐藏相应的view
                if (!pkModes.contains(1)) {
                    ViewUtils.hideViews(normalPkStartView);
                }
                // This method only hides views, so a view hidden by an earlier call stays hidden
                // here; setRankPKShow can show the ranked view again.
                if (!pkModes.contains(2)) {
                    ViewUtils.hideViews(rankPkStartView);
                }
            }
        }
    }

    private void initViews(Context context) {
        // Passing this as root attaches the layout to this view and returns this view, so
        // inflate.findViewById and the findViewById calls below search the same tree.
        View inflate = LayoutInflater.from(context).inflate(R.layout.calravio_view_pk_start_match, this);

        //普通pk+排位pk公共的规则区域的文字
        TextView ruleDescView = inflate.findViewById(LiveViewIds.live_tv_action_go_rule_desc);
        // Keeps its layout visibility until setPkFitContent sets it.
        pkFitText = findViewById(LiveViewIds.pk_fit_tv);

        ruleDescView.setOnClickListener(this);
        // Kept as a field because updatePredictVisibility changes its visibility whenever pkMode
        // is set.
        pkPredictView = findViewById(LiveViewIds.live_tv_pk_predict);
        pkPredictView.setOnClickListener(this);
        TextView pkSettingView = findViewById(LiveViewIds.live_tv_pk_setting);
        pkSettingView.setOnClickListener(this);

        // Shown or hidden later by setQualifierEnterInfo.
        qualifierEnterView = findViewById(LiveViewIds.pk_qualifier_enter);
        qualifierEnterView.setOnClickListener(this);

        //普通PK
        normalPkStartView = findViewById(LiveViewIds.live_normal_pk_start);
        normalPkStartView.setOnClickListener(this);

        //排位PK
        rankPkStartView = findViewById(LiveViewIds.live_rank_pk_start);
        rankPkStartView.setOnClickListener(this);

        qualifierTitle = (TextView) findViewById(LiveViewIds.pk_qualifier_title);
        qualifierSubTitle = (TextView) findViewById(LiveViewIds.pk_qualifier_sub_title);
        ImageView tipsImg = findViewById(LiveViewIds.pk_qualifier_tips);
        tipsImg.setOnClickListener(this);
        // Made visible by showStartMatchRoot.
        startMatchRoot = findViewById(LiveViewIds.live_pk_start_match_root);

        // Its text is replaced by setNewPkFlag.
        rankSubTitle = (TextView) findViewById(LiveViewIds.pk_rank_sub_title);
    }


    /**
     * 根据pk模式更新预测入口的显示
     */
    private void updatePredictVisibility(){
        // pkMode 1 ties the entry to whether prediction is enabled in settings. pkMode 2 uses
        // INVISIBLE, so the slot keeps its space. Any other value leaves the entry untouched.
        if(pkMode == 1){
            ViewUtils.setViewsVisibleOrGone(LiveSettingManager.isPkPredictionEnabled(), pkPredictView);
        }else if(pkMode == 2){
            if(pkPredictView != null){
                pkPredictView.setVisibility(INVISIBLE);
            }
        }
    }

    public PKStartEntryView setRoomId(long roomId) {
        this.roomId = roomId;
        return this;
    }

    public PKStartEntryView setTargetUserId(long userId) {
        this.targetUserId = userId;
        return this;
    }

    /**
     * pkMode is stored first because updatePredictVisibility reads it. Both updates run on every
     * call, so calling it again reapplies the rules.
     */
    public PKStartEntryView setPkMode(int pkMode) {
        this.pkMode = pkMode;
        updatePredictVisibility();
        updateDisplayModeViews();
        return this;
    }

    public PKStartEntryView setPkId(long pkId) {
        this.pkId = pkId;
        return this;
    }

    public void showStartMatchRoot(){
        ViewUtils.showViews(startMatchRoot);
    }

    /**
     * With appointment enabled, swaps the match entry container for the common-mode container in
     * the parent. Otherwise it asks the fragment for a random match, and does nothing if no
     * fragment is set.
     */
    public void startNormalPk() {
        //用户选择普通PK时，如果支持预约PK的话，走预约，否则发起pk
        if (LiveSettingManager.isPkAppointEnabled()) {
            View matchEntryView = findParentViewById(LiveViewIds.live_pk_start_match_container);
            View commonModeParentView = findParentViewById(LiveViewIds.live_pk_common_mode_container);
            if (null != matchEntryView) {
                matchEntryView.setVisibility(View.GONE);
            }
            if (null != commonModeParentView) {
                commonModeParentView.setVisibility(View.VISIBLE);
            }
        } else {
            //非预约模式直接走普通PK
            if (mFragment != null) {
                mFragment.startRandomMatch();
            }
        }
    }

    /**
     * Hides the match entry and common-mode containers and shows the settings container; any
     * container not found under the parent is skipped.
     */
    public void showPkSetting() {
        View matchEntryView = findParentViewById(LiveViewIds.live_pk_start_match_container);
        View commonModeParentView = findParentViewById(LiveViewIds.live_pk_common_mode_container);
        View pkSettingParentView = findParentViewById(LiveViewIds.live_pk_common_PK_setting);
        if (null != matchEntryView) {
            matchEntryView.setVisibility(View.GONE);
        }
        if (null != commonModeParentView) {
            commonModeParentView.setVisibility(View.GONE);
        }
        if (null != pkSettingParentView) {
            pkSettingParentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // A click is handled only when ClickDebouncer returns true for it.
        if (ClickDebouncer.getInstance().onClick(v)) {
            int viewId = v.getId();
            if (viewId == LiveViewIds.live_normal_pk_start) {
                //小游戏检测
                if (RoomModeManager.isMode12Active()) {
                    ToastUtil.showToast("小游戏模式不支持PK哦～");
                    return;
                }
                
                // In mode 5 the fragment handles the start with MODE_DIVISION and no trace is
                // sent; without a fragment the click falls through to startNormalPk.
                if (RoomModeManager.isMode5Active() && mFragment != null) {
                    mFragment.onMatchClick(false,false,Mode.MODE_DIVISION.getValue());
                    return;
                }
                
                startNormalPk();
                // Traced even when startNormalPk does nothing because no fragment is set.
                traceDialogClick("普通PK");
            } else if (viewId == LiveViewIds.live_rank_pk_start) {
                //排位PK:默认 MODE_DIVISION ,如果配置返回标记，用 MODE_SIMPLE_DIVISION
                int mode = Mode.MODE_DIVISION.getValue();
                if(pkRankFlag){
                    mode = Mode.MODE_SIMPLE_DIVISION.getValue();
                }
                startRandomPk(mode);
            } else if (viewId == LiveViewIds.live_tv_action_go_rule_desc) {
                View matchEntryView = findParentViewById(LiveViewIds.live_pk_start_match_container);
                // The cast needs the view at this id to be a PKHostRuleContentView, or it throws
                // ClassCastException.
                PKHostRuleContentView ruleContentView = (PKHostRuleContentView) findParentViewById(LiveViewIds.live_pk_rule_desc_container);
                if (null != matchEntryView) {
                    matchEntryView.setVisibility(View.GONE);
                }
                if (null != ruleContentView) {
                    // loadRulePage then gets the fragment wrapped in a WeakReference, which is
                    // built even when mFragment is null.
                    ruleContentView.setVisibility(View.VISIBLE);
                    //显示规则页面数据
                    ruleContentView.loadRulePage(new WeakReference<>(mFragment));
                }

                // This rule-page trace uses its own meta id and carries no Item, unlike
                // traceDialogClick.
                new ZalviDorManager.TraceBuilder()
                        .setMetaId(33506)
                        .setServiceId("dialogClick")
                        .put(LiveRoomInfoManager.getInstance().buildLiveParams())
                        .createTrace();

            } else if (viewId == LiveViewIds.live_tv_pk_predict) {
                if (mFragment != null) {
                    mFragment.openPkPredict();
                }
            } else if (viewId == LiveViewIds.live_tv_pk_setting) {
                showPkSetting();

            } else if (viewId == LiveViewIds.pk_qualifier_tips) {
                // Opens a fixed route through LiveUrlUtils; this view's state and panels stay as
                // they are.
                LiveUrlUtils.routeScheme("iting://open?msg_type=184&showClose=0&position=bottom&width=375&height=630" +
                        "&animationFrom=bottom&transparent=0&extraUrl=https://pages.example/mkt/act/0a1134892f9fa48c");
            } else if (viewId == LiveViewIds.pk_qualifier_enter) {
                //小游戏检测
                if (RoomModeManager.isMode12Active()) {
                    ToastUtil.showToast("小游戏模式不支持PK哦～");
                    return;
                }
                
                // In mode 5 the qualifier start goes to the fragment with MODE_MIC_RANDOM, and
                // nothing happens without a fragment. Otherwise PrileTecHelper starts the match
                // directly with the qualifier random type and the current pkMode. Neither path
                // sends a trace.
                if (RoomModeManager.isMode5Active()) {
                    if (mFragment != null) {
                        mFragment.onMatchClick(false,true,Mode.MODE_MIC_RANDOM.getValue());
                    }
                } else {
                    PrileTecHelper.getInstance().startPkMatch(Mode.MODE_MIC_RANDOM.getValue(), 0,
                            pkMode, RandomPkType.RANDOM_PK_QUALIFIER.getValue());
                }


            }
        }
    }

    /**
     * Ends with a failure toast when the network is unavailable, before any mode check.
     */
    private void startRandomPk(int mode) {
        if(!NetworkUtils2.isNetworkAvailable(getContext())){
            ToastUtil.showFailToast("网络不可用，请检查网络设置");
            return;
        }
        // The fragment takes the start only when mode 5 is active and pkMode is 2, and then no
        // trace is sent. Example: pkMode 1 in mode 5 still goes to PrileTecHelper below, and so
        // does any case without a fragment.
        if(RoomModeManager.isMode5Active() && pkMode == 2){
            if (mFragment != null) {
                mFragment.onMatchClick(true,false,mode);
                return;
            }
        }
        // Direct start with the ordinary random type; this is the only path that sends the ranked
        // trace.
        PrileTecHelper.getInstance().startPkMatch(mode, 0, pkMode, RandomPkType.RANDOM_PK_ORDINARY.getValue());
        traceDialogClick("排位PK");
    }

    public void setFragment(PkStartMatchFragment mFragment) {
        this.mFragment = mFragment;
    }

    /**
     * A null config resets the flag to false and restores the default ranked subtitle.
     */
    public void setNewPkFlag(@Nullable PrileTecRankConfig pConfig) {
        if (pConfig == null) {
            pkRankFlag = false;
            rankSubTitle.setText(R.string.liveaudi_pk_rank_sub_title_string);
            return;
        }
        // Checked first because unboxing a null Boolean into the boolean field would throw
        // NullPointerException.
        if (pConfig.getPkRankFlag() == null) {
            pkRankFlag = false;
        } else {
            pkRankFlag = pConfig.getPkRankFlag();
        }

        // Null or empty content falls back to the default subtitle string.
        if (TextUtils.isEmpty(pConfig.getPkRankContent())) {
            rankSubTitle.setText(R.string.liveaudi_pk_rank_sub_title_string);
        } else {
            rankSubTitle.setText(pConfig.getPkRankContent());
        }
    }

    /**
     * Null or empty content hides the text with GONE; otherwise the text is shown with the given
     * content.
     */
    public void setPkFitContent(@Nullable String content) {
        if (TextUtils.isEmpty(content)) {
            pkFitText.setVisibility(GONE);
        } else {
            pkFitText.setVisibility(VISIBLE);
            pkFitText.setText(content);
        }
    }

    /**
     * A null info hides the qualifier entry; otherwise the entry is shown with the host title and
     * subtitle from the info.
     */
    public void setQualifierEnterInfo(@Nullable LiveQualifierEnterInfo qualifierInfo) {
        if (qualifierInfo == null) {
            ViewUtils.hideViews(qualifierEnterView);
            return;
        }

        ViewUtils.showViews(qualifierEnterView);
        qualifierTitle.setText(qualifierInfo.getHostTitle());
        qualifierSubTitle.setText(qualifierInfo.getSubtitle());
    }

    /**
     * The Boolean is unboxed in the if, so a null argument throws NullPointerException. This can
     * show the ranked view again after updateDisplayModeViews hid it.
     */
    public void setRankPKShow(Boolean rankPKShow) {
        if (rankPKShow) {
            ViewUtils.showViews(this.rankPkStartView);
        } else {
            ViewUtils.hideViews(this.rankPkStartView);
        }
    }
}
