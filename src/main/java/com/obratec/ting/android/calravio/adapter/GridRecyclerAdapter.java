/*
 * Fills a grid of live channels, choosing for each row between a static icon cell and an animated
 * cell. Static rows load their icon through ImageManager with an ImageLoadCallback. An animated
 * FrameSequenceDrawable result plays once, and each finish leads through AnimationEndListener and
 * scheduleAnim to a replay 10 seconds later. Animated rows give the channel's recommended anchor
 * records to an AutoSwitchImageView, and one shared AvatarSwitchTask posted on the host view
 * drives the switching. Each click sends a trace event with the 1-based position and the adapter's
 * params, then routes the linked URL.
 */
package com.obratec.ting.android.calravio.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.R;
import com.obratec.ting.android.live.common.lib.utils.TraceProps;
import com.obratec.ting.android.calravio.data.model.home.AnchorRecord;
import com.obratec.ting.android.calravio.data.model.home.LiveChannel;
import com.obratec.ting.android.calravio.view.AutoSwitchImageView;
import com.obratec.ting.android.calravio.view.AvatarSwitchTask;
import com.obratec.ting.android.zalvidor.ZalviDorManager;
import com.obratec.ting.android.xmutil.Logger;

import android.support.rastermill.FrameSequenceDrawable;

import app.navigation.LiveUrlUtils;
import app.live.res.DrawableIds;
import app.resources4.LiveViewIds;
import app.listview.CountDownHelper;

import app.async.TaskScheduler;

import app.stats2.DensityUtils;

import app.abtest.ConfigCenterImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GridRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    LayoutInflater inflater;
    Context context;
    List<LiveChannel> channels;

    /**
     * One task shared by all animated rows; each bind of such a row removes its queued runs from
     * the host view before re-attaching it, so earlier binds leave no pending run of it behind.
     */
    private final AvatarSwitchTask autoSwitchTask = new AvatarSwitchTask();
    /**
     * Supplies the enable flag and the view that switch tasks are posted on; while it is null,
     * every row is type 0.
     */
    private AnimationHost animHost;
    /**
     * Extra trace properties merged into every click event; set through setParams and held by
     * reference.
     */
    private Map<String, String> params;
    private final Activity activity;

    /**
     * Read once from the config key, with a default of 0; it is used only as a gate in
     * getItemViewType, where any positive value or -1 allows animated rows.
     */
    private final long repeatTimes;

    public GridRecyclerAdapter(LayoutInflater inflater, Context context, List<LiveChannel> channels) {
        this.inflater = inflater;
        this.context = context;
        this.channels = channels;
        this.repeatTimes = ConfigCenterImpl.getInstance().getIntOrDefault("live", "live_home_channel_avatar_animation_repeat_times", 0);
        // The main activity serves as the image-loading context, for dp conversion and for the
        // placeholder drawable.
        this.activity = BaseApplication.getMainActivity();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 inflates the static cell; any other value (getItemViewType only returns 1
        // otherwise) inflates the animated cell.
        return (RecyclerView.ViewHolder)(viewType == 0 ? new GridRecyclerAdapter.GridHolder(this.inflater.inflate(R.layout.calravio_live_category_item_room_gridview, parent, false)) : new GridRecyclerAdapter.GridAnimHolder(this.inflater.inflate(R.layout.calravio_live_category_item_anim_room_gridview, parent, false)));
    }

    /**
     * Requests the channel icon at 36dp square; the result goes to an ImageLoadCallback tied to
     * this holder, which shows it, animates it or falls back to the placeholder.
     */
    private void loadIcon(@NonNull GridRecyclerAdapter.GridHolder holder, int position) {
        ImageManager.getInstance(this.activity).displayImageWithListener(holder.icon, this.channels.get(position).getIconUrl(), -1, DensityUtils.dp2px(this.activity, 36.0F), DensityUtils.dp2px(this.activity, 36.0F), new ImageLoadCallback(this, holder));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        final LiveChannel channel = this.channels.get(position);
        if (channel != null) {
            if (this.getItemViewType(position) == 0) {
                final GridRecyclerAdapter.GridHolder holder = (GridRecyclerAdapter.GridHolder)viewHolder;
                holder.title.setText(channel.getName());
                // The tag holds the icon URL stored at this holder's previous bind, or null on a
                // fresh holder.
                Object tag = holder.icon.getTag();
                if (tag == null) {
                    this.loadIcon(holder, position);
                } else if (tag instanceof String && !((String)tag).equals(channel.getIconUrl())) {
                    this.loadIcon(holder, position);
                }

                holder.icon.setTag(channel.getIconUrl());
                this.loadIcon(holder, position);
                // The whole row opens the channel's jump URL; position + 1 makes the traced
                // position 1-based, so adapter position 0 is sent as "1".
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        (new ZalviDorManager.TraceBuilder()).click(38772).put("Item", channel.getName()).put("position", position + 1 + "").put("currPage", "liveAudio").putAll(GridRecyclerAdapter.this.params).putAll(TraceProps.createClickTraceProps(channel.getXmRequestId())).createTrace();
                        LiveUrlUtils.routeScheme(channel.getJumpUrl());
                    }
                });
            } else {
                // Reached only for type 1, which getItemViewType returns only with a non-null
                // animHost, so the animHost.getView() calls below have a host.
                GridRecyclerAdapter.GridAnimHolder animHolder = (GridRecyclerAdapter.GridAnimHolder)viewHolder;
                animHolder.title.setText(channel.getName());
                List<AnchorRecord> records = channel.getRecAnchorRecords();
                // A copy of the channel's records list is used. Each bind appends one entry built
                // from the channel's own icon and jump URL to that copy.
                if (records != null && records.size() > 0) {
                    records = new ArrayList<AnchorRecord>(records);
                    // the channel's own icon and link take part in the switching as well
                    AnchorRecord record = new AnchorRecord();
                    record.setIting(channel.getJumpUrl());
                    record.setLogoPic(channel.getIconUrl());
                    records.add(record);
                    // Cancels any queued run of the shared task before pointing it at this row's
                    // AutoSwitchImageView.
                    this.animHost.getView().removeCallbacks(this.autoSwitchTask);
                    this.autoSwitchTask.attach(animHolder.animIcon, this.animHost.getView());
                    // Example: two anchor records plus the appended channel entry give the view
                    // three items to cycle through.
                    animHolder.animIcon.setData(records);
                    // Without this post no switching starts for the row; the delay comes from the
                    // view's own switch time.
                    if (animHolder.animIcon.hasMoreToSwitch()) {
                        this.animHost.getView().postDelayed(this.autoSwitchTask, animHolder.animIcon.getMSwitchTime());
                    }

                    // Clicks route to the clicked record's own link, so the appended entry opens
                    // the channel's jump URL while anchor entries open theirs.
                    animHolder.animIcon.setMOnClickListener(new AutoSwitchImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int index, AnchorRecord clickedRecord) {
                            if (clickedRecord != null) {
                                (new ZalviDorManager.TraceBuilder()).click(38772).put("Item", channel.getName()).put("position", position + 1 + "").put("currPage", "liveAudio").putAll(GridRecyclerAdapter.this.params).putAll(TraceProps.createClickTraceProps(channel.getXmRequestId())).createTrace();
                                LiveUrlUtils.routeScheme(clickedRecord.getIting());
                                CountDownHelper.TraceLogger.log("测试anim", "pos:" + index);
                            }
                        }
                    });
                } else {
                    // Fallback when the channel has no records at bind time: the plain icon is
                    // shown with the gray placeholder and the whole row is made clickable.
                    ImageManager.getInstance(this.activity).displayImageDefault(animHolder.animIcon, channel.getIconUrl(), DrawableIds.live_icon_home_grid_gray);
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            (new ZalviDorManager.TraceBuilder()).click(38772).put("Item", channel.getName()).put("position", position + 1 + "").put("currPage", "liveAudio").putAll(GridRecyclerAdapter.this.params).putAll(TraceProps.createClickTraceProps(channel.getXmRequestId())).createTrace();
                            LiveUrlUtils.routeScheme(channel.getJumpUrl());
                        }
                    });
                }
            }
        }

    }

    /**
     * Stored by reference and merged into every click trace; returns this for chaining.
     */
    public GridRecyclerAdapter setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    /**
     * Without a host getItemViewType never returns 1, so animated rows need the host set before
     * the list is bound; returns this for chaining.
     */
    public GridRecyclerAdapter setAnimHost(AnimationHost host) {
        this.animHost = host;
        return this;
    }

    /**
     * Schedules the next play of an animated icon. It installs a finished listener that calls this
     * method again, then starts the drawable 10000 ms later on the main handler. Example: a play
     * ends, 10 s pass, it plays and ends, 10 s pass, and so on. A null drawable schedules nothing.
     */
    private void scheduleAnim(final FrameSequenceDrawable drawable) {
        if (drawable != null) {
            drawable.setOnFinishedListener(new FrameSequenceDrawable.OnFinishedListener() {
                @Override
                public void onFinished(FrameSequenceDrawable finished) {
                    GridRecyclerAdapter.this.scheduleAnim(drawable);
                }
            });
            TaskScheduler.mainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawable.start();
                }
            }, 10000L);
        }
    }

    /**
     * Replaces the list by reference and redraws every row; no diff is computed.
     */
    public void setChannels(List<LiveChannel> channels) {
        this.channels = channels;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        LiveChannel channel = this.channels.get(position);
        // Example: with an enabled host and a channel holding 2 records, the type is 1 when
        // repeatTimes is 3 or -1, and 0 when it is 0 (the config default) or -2.
        if (this.animHost != null && this.animHost.isEnableAnchorAnim() && channel.getRecAnchorRecords() != null && channel.getRecAnchorRecords().size() > 0 && (this.repeatTimes > 0L || this.repeatTimes == -1L)) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return this.channels.size();
    }

    /**
     * Implemented by the screen that hosts the grid: isEnableAnchorAnim turns animated rows on,
     * and getView is the view that switch tasks are posted on and removed from.
     */
    public interface AnimationHost {
        boolean isEnableAnchorAnim();

        ViewGroup getView();
    }

    /**
     * Static accessors give classes in the same package access to the adapter's private state.
     */
    static Activity getActivity(GridRecyclerAdapter adapter) {
        return adapter.activity;
    }

    static Map getParams(GridRecyclerAdapter adapter) {
        return adapter.params;
    }

    /**
     * Used by AnimationEndListener to enter the 10-second replay cycle for a drawable that has
     * finished.
     */
    static void restartAnim(GridRecyclerAdapter adapter, FrameSequenceDrawable drawable) {
        adapter.scheduleAnim(drawable);
    }

    /**
     * Holder for static cells; it listens to its own item view's attach state so it can stop
     * animated icons that leave the window.
     */
    static class GridHolder extends RecyclerView.ViewHolder implements View.OnAttachStateChangeListener {
        TextView title;
        ImageView icon;

        public GridHolder(@NonNull View view) {
            super(view);
            // Registering here makes the two callbacks below run each time this row's view is
            // attached or detached.
            view.addOnAttachStateChangeListener(this);
            this.title = (TextView)view.findViewById(LiveViewIds.live_tv);
            this.icon = (ImageView)view.findViewById(LiveViewIds.live_iv);
        }

        @Override
        public void onViewAttachedToWindow(View view) {
            if (view != null) {
                ImageView imageView = (ImageView)view.findViewById(LiveViewIds.live_iv);
                if (imageView != null && imageView.getDrawable() instanceof FrameSequenceDrawable) {
                    FrameSequenceDrawable drawable = (FrameSequenceDrawable)imageView.getDrawable();
                    if (drawable != null && drawable.isRunning()) {
                        drawable.start();
                        Logger.i("GridHolder", "onViewDetachedFromWindow, FrameSequenceDrawable stop");
                    }
                }
            }
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            // Stops a running animated icon when the row leaves the window, so it does not keep
            // drawing off screen.
            if (view != null) {
                ImageView imageView = (ImageView)view.findViewById(LiveViewIds.live_iv);
                if (imageView != null && imageView.getDrawable() instanceof FrameSequenceDrawable) {
                    FrameSequenceDrawable drawable = (FrameSequenceDrawable)imageView.getDrawable();
                    if (drawable != null && drawable.isRunning()) {
                        drawable.stop();
                        Logger.i("GridHolder", "onViewDetachedFromWindow, FrameSequenceDrawable stop");
                    }
                }
            }
        }
    }

    /**
     * Holder for animated cells; its AutoSwitchImageView is found under the same id as the static
     * cell's icon.
     */
    static class GridAnimHolder extends RecyclerView.ViewHolder implements View.OnAttachStateChangeListener {
        TextView title;
        AutoSwitchImageView animIcon;

        public GridAnimHolder(@NonNull View view) {
            super(view);
            this.title = (TextView)view.findViewById(LiveViewIds.live_tv);
            this.animIcon = (AutoSwitchImageView)view.findViewById(LiveViewIds.live_iv);
        }

        @Override
        public void onViewAttachedToWindow(View view) {
            if (view != null) {
                ImageView imageView = (ImageView)view.findViewById(LiveViewIds.live_iv);
                if (imageView != null && imageView.getDrawable() instanceof FrameSequenceDrawable) {
                    FrameSequenceDrawable drawable = (FrameSequenceDrawable)imageView.getDrawable();
                    if (drawable != null && drawable.isRunning()) {
                        drawable.start();
                        Logger.i("GridHolder", "onViewDetachedFromWindow, FrameSequenceDrawable stop");
                    }
                }
            }
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            if (view != null) {
                ImageView imageView = (ImageView)view.findViewById(LiveViewIds.live_iv);
                if (imageView != null && imageView.getDrawable() instanceof FrameSequenceDrawable) {
                    FrameSequenceDrawable drawable = (FrameSequenceDrawable)imageView.getDrawable();
                    if (drawable != null && drawable.isRunning()) {
                        drawable.stop();
                        Logger.i("GridHolder", "onViewDetachedFromWindow, FrameSequenceDrawable stop");
                    }
                }
            }
        }
    }
}
