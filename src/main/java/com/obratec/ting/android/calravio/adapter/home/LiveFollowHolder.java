/*
 * Binds the followed-anchors row on the live home page: a horizontal RecyclerView of live records,
 * three status text views and a "look more" label. The caller must assign audioInfoList before
 * calling bind. bind shares that list with the adapter, sets the anchor-animation flag, restyles
 * the texts through updateStatusViews and then shows or hides the record list. Clicking the root
 * opens LiveFollowListFragment and, when there are living records, sends a click trace built from
 * the attention data.
 */
package com.obratec.ting.android.calravio.adapter.home;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.stats2.DensityUtils;
import app.resources4.LiveViewIds;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.common.lib.utils.TraceProps;
import com.obratec.ting.android.calravio.data.model.LiveHomeMyAttention;
import com.obratec.ting.android.calravio.data.model.LiveRecord;
import com.obratec.ting.android.calravio.data.model.home.LiveAudioInfoHolderList;
import com.obratec.ting.android.calravio.fragment.homepage.LiveFollowListFragment;
import com.obratec.ting.android.zalvidor.ZalviDorManager;

import java.util.List;

public class LiveFollowHolder {



    private final View rootView;
    ConstraintLayout parentLayout;
    RecyclerView recyclerView;
    TextView firstText,secondText,thirdText,lookMoreText;

    HomeAttentionRecyclerAdapter9160 adapter;
    public LiveAudioInfoHolderList audioInfoList = null;

    /**
     * Captured when the holder is constructed and used as the layout manager's context.
     */
    Activity activity = BaseApplication.getMainActivity();
    int redColor = Color.parseColor("#ff3030");
    int darkColor = Color.parseColor("#111111");
    int grayColor = Color.parseColor("#999999");
    /**
     * 2dp converted to pixels; used as spacing between the three texts for statuses 3 and 6, and
     * for status 5 when getInReserveAb is false.
     */
    int smallPadding = DensityUtils.dp2px(BaseApplication.getMyApplicationContext(),2);

    public LiveFollowHolder(View rootView) {
        this.rootView = rootView;

        parentLayout = (ConstraintLayout)rootView.findViewById(LiveViewIds.live_home_follow_item_parent);
        recyclerView = (RecyclerView) rootView.findViewById(LiveViewIds.live_home_follow_rv);
        firstText = (TextView) rootView.findViewById(LiveViewIds.live_tv_first);
        secondText = (TextView) rootView.findViewById(LiveViewIds.live_tv_second);
        thirdText = (TextView) rootView.findViewById(LiveViewIds.live_tv_third);
        lookMoreText = (TextView) rootView.findViewById(LiveViewIds.live_home_follow_look_more);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false));

        // The adapter comes from createAdapter, which a subclass can override.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The main activity is fetched at click time rather than reusing the field, and a
                // null result ends the click with nothing done.
                MainActivity activity = (MainActivity) BaseApplication.getMainActivity();
                if (activity == null) {
                    return;
                }

                // The fragment opens before the data checks, so navigation happens even when the
                // trace is skipped for having no living records.
                activity.startFragment(new LiveFollowListFragment());

                LiveHomeMyAttention mHomeMyAttention = audioInfoList.mHomeMyAttention;
                if (mHomeMyAttention == null || CommonUtils.isCollectionEmpty(mHomeMyAttention.getLivingRecords())) {
                    return;
                }

                int status = mHomeMyAttention.getStatus();

                // "Item" carries the living count when it is positive, otherwise "-1"; for example
                // a count of 3 sends "3", and a count of 0 sends "-1".
                new ZalviDorManager.TraceBuilder()
                        .click(44131)
                        .put("currPage", "liveAudio")
                        .put("status", status + "")
                        .put("Item", mHomeMyAttention.getLivingCount() > 0 ? String.valueOf(mHomeMyAttention.getLivingCount()) : "-1")
                        .putAll(TraceProps.createClickTraceProps(mHomeMyAttention.getXmRequestId()))
                        .createTrace();
            }
        });
    }

    public void bind(int position){

        if (audioInfoList!=null){
            // Once data is present, the parent gets 18dp of top padding and 10dp of bottom
            // padding.
            parentLayout.setPadding(0,DensityUtils.dp2px(BaseApplication.getMyApplicationContext(),18),0,DensityUtils.dp2px(BaseApplication.getMyApplicationContext(),10));
        }
        // The adapter holds the same list object, so the isEnableAnchorAnim flag set below is
        // visible to it.
        adapter.audioInfoList = audioInfoList;

        LiveHomeMyAttention mHomeMyAttention = audioInfoList.mHomeMyAttention;
        if(mHomeMyAttention != null) {
            List<LiveRecord> liveRecords = mHomeMyAttention.getLivingRecords();
            // The flag is true only for fewer than three records: 2 records give true, and 3 give
            // false.
            audioInfoList.isEnableAnchorAnim = liveRecords.size() < 3;
            updateStatusViews();
            // An empty record list clears the adapter and hides the row; otherwise the records are
            // handed over and the whole list is refreshed.
            if(liveRecords.size() <= 0) {
                adapter.clearRecords();
                recyclerView.setVisibility(View.GONE);
            }else {
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setRecords(liveRecords);
                adapter.notifyDataSetChanged();
            }
        }
    }

    protected HomeAttentionRecyclerAdapter9160 createAdapter() {
        return new HomeAttentionRecyclerAdapter9160();
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Restyles the three texts and the look-more label from the attention status. Statuses 4, 3, 5
     * and 6 are handled; any other status leaves text, colors and padding as a previous bind left
     * them on this reused view.
     */
    public void updateStatusViews(){
        int status = audioInfoList.mHomeMyAttention.getStatus();

        switch (status) {
            case 4:
                firstText.setTextColor(redColor);
                firstText.setText(String.valueOf(audioInfoList.mHomeMyAttention.getLivingCount()));
                secondText.setText("");
                thirdText.setText(audioInfoList.mHomeMyAttention.getAction());

                // Padding is zeroed because the other branches add smallPadding, and the views may
                // carry it from an earlier bind.
                firstText.setPadding(0,0,0,0);
                secondText.setPadding(0, 0, 0, 0);
                thirdText.setPadding(0, 0, 0, 0);
                lookMoreText.setText("查看全部");
                break;
            case 3:
                lookMoreText.setText("");

                firstText.setPadding(smallPadding,0,0,0);
                secondText.setPadding(smallPadding, 0, smallPadding, 0);
                thirdText.setPadding(0, 0, smallPadding, 0);

                firstText.setTextColor(grayColor);
                secondText.setTextColor(darkColor);

                firstText.setText(audioInfoList.mHomeMyAttention.getAction());
                secondText.setText("");
                thirdText.setText("");

                break;
            case 5:
                // Status 5 takes the status-4 layout (red count, action, look-more label) when
                // getInReserveAb is true, and otherwise the status-6 layout (time, name, action).
                if (audioInfoList.mHomeMyAttention.getInReserveAb()) {
                    firstText.setTextColor(redColor);
                    firstText.setText(String.valueOf(audioInfoList.mHomeMyAttention.getLivingCount()));
                    secondText.setText("");
                    thirdText.setText(audioInfoList.mHomeMyAttention.getAction());

                    firstText.setPadding(0,0,0,0);
                    secondText.setPadding(0, 0, 0, 0);
                    thirdText.setPadding(0, 0, 0, 0);
                    lookMoreText.setText("查看全部");
                } else {
                    lookMoreText.setText("");

                    firstText.setPadding(smallPadding,0,0,0);
                    secondText.setPadding(smallPadding, 0, smallPadding, 0);
                    thirdText.setPadding(0, 0, smallPadding, 0);

                    firstText.setTextColor(grayColor);
                    secondText.setTextColor(darkColor);

                    firstText.setText(audioInfoList.mHomeMyAttention.getTime());
                    secondText.setText(audioInfoList.mHomeMyAttention.getName());
                    thirdText.setText(audioInfoList.mHomeMyAttention.getAction());
                }
                break;
            case 6:
                lookMoreText.setText("");

                firstText.setPadding(smallPadding,0,0,0);
                secondText.setPadding(smallPadding, 0, smallPadding, 0);
                thirdText.setPadding(0, 0, smallPadding, 0);

                firstText.setTextColor(grayColor);
                secondText.setTextColor(darkColor);

                firstText.setText(audioInfoList.mHomeMyAttention.getTime());
                secondText.setText(audioInfoList.mHomeMyAttention.getName());
                thirdText.setText(audioInfoList.mHomeMyAttention.getAction());
                break;
            default:
                break;
            }
    }
}
