/*
 * Shows the lucky silk bag result in a centered dialog, and picks one of three layouts from the
 * message's winner status. onCreate builds the views, a six-column grid and its adapter, so
 * showResult can run only after the dialog has been created. For the losing-week progress text,
 * setPrizeModel must be called before showResult. showResult sets the icon, the text, the list
 * height and the adapter's display mode, refills the adapter's list in place, and sends one trace
 * event per handled status. The right button opens the package item whose id the third status
 * stored, then resets that id.
 */
package com.obratec.ting.android.live.common.lib.gift.panel.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.StyleIds;
import app.resources2.ViewIds;
import app.router.BundleRouter;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.manager.bundleframework.route.router.LiveActionRouter;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.R;
import com.obratec.ting.android.live.common.dialog.base.LiveXmBaseDialog;
import com.obratec.ting.android.live.common.lib.entity.LiveLuckySilkBagMessage;
import com.obratec.ting.android.live.common.lib.entity.LiveSilkBagPrizeModel;
import com.obratec.ting.android.live.common.lib.manager.LiveRoomInfoManager;
import com.obratec.ting.android.live.common.lib.utils.ViewUtils;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import java.util.ArrayList;
import java.util.List;

import app.resources2.DrawableIds;

/**
 * 幸运锦囊结果弹窗
 */
public class LiveLuckySilkBagDialog extends LiveXmBaseDialog implements View.OnClickListener {

    private FragmentActivity activity;
    private ImageView resultIcon;
    private TextView resultText;
    private RecyclerView resultList;
    private TextView knowButton;
    private RelativeLayout resultLayout;
    private TextView leftButton;
    private TextView rightButton;
    private GridLayoutManager layoutManager;


    /**
     * Supplied by setPrizeModel and read only in the status 0 branch; when it is null that branch
     * falls back to a fixed 0/7 progress text and an empty list.
     */
    private LiveSilkBagPrizeModel prizeModel;
    private LuckySilkBagAdapter adapter;
    /**
     * Set from the first prize in status 2, then used by the right button in onClick and reset to
     * 0 once the open call returns.
     */
    private long packageItemId;

    public LiveLuckySilkBagDialog(FragmentActivity activity) {
        super(activity, StyleIds.LivePackageItemInfoDialog);
        this.activity = activity;
    }

    /**
     * dialog埋点
     */
    private void trackDialog(String dialogType){
        // Sends one trace event with the fixed meta id, the current page, the given dialog type
        // and the room parameters built by LiveRoomInfoManager.
        new ZalviDorManager.TraceBuilder()
                .setMetaId(46796)
                .setServiceId("slipPage")
                .put("currPage", "liveRoom")
                .put("dialogType", dialogType)
                .putAll(LiveRoomInfoManager.getInstance().buildLiveParams())
                .put("isDuplicateView", "2")
                .createTrace();
    }

    /**
     * Needs the views and adapter created in onCreate. Each handled branch clears adapter.prizes
     * before adding to it, so a repeat call replaces the prizes instead of stacking them. Statuses
     * other than 0, 1 and 2 change nothing and send no trace.
     */
    public void showResult(LiveLuckySilkBagMessage message) {
        switch (message.getWinnerStatus()) {
            case 0:
                resultIcon.setImageResource(DrawableIds.live_ic_title_lucky_silk_bag_lose);
                ViewUtils.hideViews(resultLayout);
                ViewUtils.showViews(knowButton);

                // The list height is set on every call, to 140dp for statuses 0 and 1 and 156dp
                // for status 2, so a height from an earlier result does not carry over.
                ViewGroup.LayoutParams layoutParams = resultList.getLayoutParams();
                layoutParams.height = DensityUtils.dp2px(activity, 140);
                resultList.setLayoutParams(layoutParams);

                // In LOSE_WEEK mode, prices show where the item allows it and descView stays gone.
                adapter.setDisplayMode(LuckySilkBagAdapter.DISPLAY_MODE_LOSE_WEEK);
                adapter.prizes.clear();
                // Notifying with the emptied list first means no stale prizes remain on screen,
                // even when prizeModel is null and nothing is added.
                adapter.notifyDataSetChanged();
                if (prizeModel != null) {
                    // Example: currentProgress 3 and totalProgress 7 put "(已连续3/7)" into the
                    // sentence.
                    resultText.setText("连续7天未中奖(已连续" + prizeModel.getCurrentProgress() + "/" + prizeModel.getTotalProgress() + ")，必得以下礼物之一");
                    // addPrizes appends and never clears, so the list is cleared above before
                    // each call.
                    adapter.addPrizes(prizeModel.getPrizeDtoList());
                    adapter.notifyDataSetChanged();
                } else {
                    resultText.setText("连续7天未中奖(已连续0/7)，必得以下礼物之一");
                }

                trackDialog("没中奖");
                break;
            case 1:
                resultIcon.setImageResource(DrawableIds.live_ic_title_lucky_silk_bag_win);
                resultText.setText("恭喜获得");
                knowButton.setText("我收下啦");
                ViewUtils.hideViews(resultLayout);
                ViewUtils.showViews(knowButton);

                // The new model gets an empty prize list, and convert receives it together with
                // the message; the model that convert returns supplies the prizes shown.
                LiveSilkBagPrizeModel winPrizeModel = new LiveSilkBagPrizeModel();
                winPrizeModel.setPrizeDtoList(new ArrayList<LiveSilkBagPrizeModel.PrizeDtoList>());
                winPrizeModel = winPrizeModel.convert(winPrizeModel, message);

                layoutParams = resultList.getLayoutParams();
                layoutParams.height = DensityUtils.dp2px(activity, 140);
                resultList.setLayoutParams(layoutParams);

                // WIN mode blanks every price line in onBindViewHolder, so only names and icons
                // appear.
                adapter.setDisplayMode(LuckySilkBagAdapter.DISPLAY_MODE_WIN);
                adapter.prizes.clear();
                adapter.addPrizes(winPrizeModel.getPrizeDtoList());
                adapter.notifyDataSetChanged();

                trackDialog("中奖");
                break;
            case 2:
                resultIcon.setImageResource(DrawableIds.live_ic_title_lucky_silk_bag_lose);
                resultText.setText("由于您连续7天未中奖，获得");
                LiveSilkBagPrizeModel loseSixModel = new LiveSilkBagPrizeModel();
                loseSixModel.setPrizeDtoList(new ArrayList<LiveSilkBagPrizeModel.PrizeDtoList>());
                loseSixModel = loseSixModel.convert(loseSixModel, message);

                // Only the first prize's package item id is kept, so getPrizeList() must hold at
                // least one element here.
                packageItemId = message.getPrizeList().get(0).getPackageItemId();

                layoutParams = resultList.getLayoutParams();
                // 156dp instead of 140dp leaves room for descView, which onBindViewHolder shows
                // only in LOSE_SIX mode.
                layoutParams.height = DensityUtils.dp2px(activity, 156);
                resultList.setLayoutParams(layoutParams);
                adapter.setDisplayMode(LuckySilkBagAdapter.DISPLAY_MODE_LOSE_SIX);
                adapter.prizes.clear();
                adapter.addPrizes(loseSixModel.getPrizeDtoList());
                adapter.notifyDataSetChanged();

                // Replaces the single confirm button with the two-button row; its right button
                // leads to the package item.
                ViewUtils.hideViews(knowButton);
                ViewUtils.showViews(resultLayout);

                trackDialog("连续7天没中奖");
                break;
            default:
                break;
        }
    }

    public void setPrizeModel(LiveSilkBagPrizeModel prizeModel) {
        this.prizeModel = prizeModel;
    }

    @Override
    public void onClick(View v) {
        // A click is handled only when ClickDebouncer.onClick returns true. The know button and
        // the left button only dismiss the dialog.
        if (ClickDebouncer.getInstance().onClick(v)) {
            int viewId = v.getId();
            if (viewId == ViewIds.live_tv_result_know) {
                dismiss();
            } else if (viewId == ViewIds.live_tv_result_left) {
                dismiss();
            } else if (viewId == ViewIds.live_tv_result_right) {
                //去背包
                dismiss();
                // The dialog is dismissed first. The router lookup, the cast and the open call sit
                // inside try, so any exception is printed instead of propagating, and
                // packageItemId is reset only when the open call returns normally.
                try {
                    LiveActionRouter liveActionRouter = (LiveActionRouter) BundleRouter.getActionRouter("live");
                    liveActionRouter.getFunctionAction().openGiftPackageItem(activity, packageItemId, 0L);
                    packageItemId = 0L;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.live_dialog_lucky_silk_bag);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(com.obratec.ting.android.host.StyleIds.host_popup_window_from_bottom_animation);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            // The window is a fixed 325dp wide, wraps its content in height and is centered, using
            // the host's bottom pop-up animation.
            layoutParams.width = DensityUtils.dp2px(activity, 325);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        resultIcon = (ImageView) findViewById(ViewIds.live_iv_result_icon);
        resultText = (TextView) findViewById(ViewIds.live_tv_result);
        resultList = (RecyclerView) findViewById(ViewIds.live_rv_result);

        knowButton = (TextView) findViewById(ViewIds.live_tv_result_know);
        knowButton.setOnClickListener(this);

        resultLayout = (RelativeLayout) findViewById(ViewIds.live_rl_result);
        leftButton = (TextView) findViewById(ViewIds.live_tv_result_left);
        leftButton.setOnClickListener(this);
        rightButton = (TextView) findViewById(ViewIds.live_tv_result_right);
        rightButton.setOnClickListener(this);

        // Six spans per row let addPrizes split a row into 1, 2 or 3 equal cells, with span sizes
        // 6, 3 or 2.
        layoutManager = new GridLayoutManager(activity, 6);
        resultList.setLayoutManager(layoutManager);

        List<LiveSilkBagPrizeModel.PrizeDtoList> prizes = new ArrayList<>();
        // The adapter keeps this same list instance; showResult clears and refills it in place.
        adapter = new LuckySilkBagAdapter(activity, prizes);
        resultList.setAdapter(adapter);
    }

    /**
     * A non-static inner class, so it can reach the dialog's layoutManager and change span sizes
     * whenever prizes are added.
     */
    class LuckySilkBagAdapter extends RecyclerView.Adapter<LuckySilkBagAdapter.ViewHolder> {
        public static final int DISPLAY_MODE_WIN = 1;
        public static final int DISPLAY_MODE_LOSE_WEEK = 0;
        public static final int DISPLAY_MODE_LOSE_SIX = 2;
        /**
         * Starts at 0, which equals DISPLAY_MODE_LOSE_WEEK, until setDisplayMode is called.
         */
        private int displayMode;
        private List<LiveSilkBagPrizeModel.PrizeDtoList> prizes;
        private Context context;

        public LuckySilkBagAdapter(Context context, List<LiveSilkBagPrizeModel.PrizeDtoList> datas) {
            this.context = context;
            this.prizes = datas;
        }

        @Override
        public int getItemCount() {
            if(prizes != null){
                return prizes.size();
            }
            return 0;
        }

        /**
         * Appends the given prizes, then picks the span lookup from the new total. A null or empty
         * input returns before both steps and leaves the previous lookup in place.
         */
        public void addPrizes(List<LiveSilkBagPrizeModel.PrizeDtoList> prizes) {
            if (CommonUtils.isCollectionEmpty(prizes)) {
                return;
            }
            this.prizes.addAll(prizes);

            if (this.prizes.size() < 3) {
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // The size is read at layout time with integer division: 1 prize spans all
                        // 6 columns, and 2 prizes span 3 each.
                        return 6 / LuckySilkBagAdapter.this.prizes.size();
                    }
                });
            } else {
                //每个礼物占2格，一行3个
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return 2;
                    }
                });
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            LiveSilkBagPrizeModel.PrizeDtoList item = prizes.get(position);
            holder.nameView.setText(item.getName());
            // The price shows as "<price>钻石" only outside WIN mode and only when getShowPrice is
            // true; otherwise the text is emptied, so a reused holder keeps no old price.
            if (displayMode != DISPLAY_MODE_WIN && item.getShowPrice()) {
                holder.priceView.setText(item.getPrice() + "钻石");
            } else {
                holder.priceView.setText("");
            }
            // descView is visible only in LOSE_SIX mode and gone in the other modes.
            ViewUtils.setViewsVisibleOrGone(displayMode == DISPLAY_MODE_LOSE_SIX, holder.descView);

            ImageManager.getInstance(context).displayImageDefault(holder.iconView, item.getAvatar(), DrawableIds.live_common_ic_gift_default_dark);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.live_item_lucky_silk_bag, parent, false);
            return new ViewHolder(view);
        }

        public void setDisplayMode(int displayMode) {
            this.displayMode = displayMode;
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            ImageView iconView;
            TextView nameView;
            TextView priceView;
            TextView descView;

            public ViewHolder(View itemView) {
                super(itemView);
                iconView = (ImageView) itemView.findViewById(ViewIds.live_iv_item_prize_icon);
                nameView = (TextView) itemView.findViewById(ViewIds.live_tv_item_prize_name);
                priceView = (TextView) itemView.findViewById(ViewIds.live_tv_item_prize_value);
                descView = (TextView) itemView.findViewById(ViewIds.live_tv_item_prize_desc);
            }
        }
    }
}
