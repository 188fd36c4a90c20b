/*
 * Shows the device's images in a grid, grouped into buckets, and lets the user pick up to
 * maxSelectCount of them from the grid, from the zoom screen, or by taking a photo. Loading waits
 * on a permission check, after which LoadImagesTask fetches buckets off the main thread and hands
 * them to onBucketsLoaded. That method fills the shared items list for the current bucket and
 * points the selection at the new instances. selectedItems is the one selection that grid clicks,
 * zoom-screen callbacks via dispatch and the camera result all update, and onDestroy hands it back
 * as finish data. Permission requests set permissionRequested, and tryLoadData uses that flag to
 * reload once, discarding the cached bucket popup so it is rebuilt from the new list.
 */
package com.obratec.ting.android.host.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;

import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.framework.adapter.HolderAdapter;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.StyleIds;
import com.obratec.ting.android.host.activity.MainActivity;
import com.obratec.ting.android.host.adapter.BucketAdapter;
import com.obratec.ting.android.host.adapter.ImageGridAdapter;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.host.model.image.ImgBucket;
import com.obratec.ting.android.host.model.image.ImgItem;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.util.common.DeviceUtil;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.BackgroundExecutor;
import app.util3.TingDataHelper;

import app.progress.DelayedProgressDialog;
import app.stats2.ClickDebouncer;
import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import app.stats2.UriFileUtil;
import app.async.TaskScheduler;
import app.permissions.PermissionMaps;
import app.chat.message.ActivityResultCallback;
import app.chat.message.ReflectiveDispatcher;
import app.callback7.ReadyListener;
import app.ui.util.TitleBar;
import app.support2.ImageBucketLoader;
import broadcast.LocalBroadcastHelper;
import androidx.activity.result.contract.ActivityResultContracts;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ImageMultiPickFragment extends BaseFragment2 implements View.OnClickListener, ReflectiveDispatcher, ImageGridAdapter.OnImageClickListener, ActivityResultCallback {
    /**
     * Registered while the field is initialised because AndroidX requires result launchers to be
     * registered before the fragment is started. The multi-permission result always routes to
     * onPermissionResult, whatever was granted.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            this::onPermissionResult
    );

    private String bucketName;
    private TextView bucketButton;
    private TextView previewButton;
    private int maxSelectCount;
    private HolderAdapter adapter;
    private GridView gridView;
    /**
     * Replaced as a whole on each load, so a BucketPopup built earlier keeps the old list until
     * tryLoadData drops it.
     */
    private List<ImgBucket> buckets = new ArrayList<>();
    /**
     * Images of the bucket now shown. The grid adapter holds this same instance, so it is cleared
     * and refilled in place rather than reassigned.
     */
    private final List<ImgItem> items = new ArrayList<>();
    /**
     * Selection in click order. Entries share instances with items, so toggling isSelected on one
     * is visible to the grid. It is passed out as finish data and broadcast extras.
     */
    private final ArrayList<ImgItem> selectedItems = new ArrayList<>();
    private int maxLoadSize;
    /**
     * When true, the chosen bucket name is read from and saved to TingDataHelper under
     * "image_bucket_name", so the last bucket is reopened next time.
     */
    private boolean useLocalBucket = false;
    /**
     * Together with backPressed this decides whether onDestroy empties the selection. The finish
     * action, the camera result and the zoom screen's confirm set it to false to keep what was
     * picked.
     */
    private boolean clearOnDestroy = true;
    private boolean backPressed = false;
    private BucketPopup bucketPopup;
    private View dimView;
    private boolean showCamera = false;
    private TextView finishButton;
    /**
     * Fixed once per instance, so the file the camera writes to and the file onActivityResult
     * reads back share the same name.
     */
    private final String tempFileName = System.currentTimeMillis() + "temp.jpg";
    private boolean finishInZoom = false;
    private String confirmLabel;
    /**
     * Set when a permission request has been launched and when its result arrives. tryLoadData
     * consumes it, so only a real permission round trip triggers a reload.
     */
    private boolean permissionRequested = false;
    /**
     * Time of the last reload, on the elapsedRealtime clock, used to ignore a second reload within
     * 500 ms.
     */
    private long lastClickTime = 0L;
    /**
     * Makes the automatic request for an empty album happen at most once per fragment instance.
     */
    private boolean emptyAlbumPermissionRequested = false;
    private int extraImageFrom;
    private long fromId;

    public ImageMultiPickFragment() {
        super(true, null);
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.host_fra_image_picker;
    }

    @Override
    protected String getPageLogicName() {
        return "图片选择页面";
    }

    @Override
    public int getTitleBarResourceId() {
        return HostResourceIds.host_rl_top_bar;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        // Arguments override the defaults of zero, false and null. Without arguments
        // maxSelectCount stays 0, so every selection attempt hits the limit toast.
        setTitle("选择图片");
        bucketButton = (TextView) findViewById(HostResourceIds.host_btn_select_bucket);
        if (getArguments() != null) {
            maxSelectCount = getArguments().getInt("can_add_size");
            maxLoadSize = getArguments().getInt("max_load_size");
            confirmLabel = getArguments().getString("confirm_action_label");
            useLocalBucket = getArguments().getBoolean("need_local_bucket_name");
            showCamera = getArguments().getBoolean("image_select_show_camera", false);
            finishInZoom = getArguments().getBoolean("should_finish_in_zoom_fragment", false);
            extraImageFrom = getArguments().getInt("extra_image_from", 0);
            fromId = getArguments().getLong("fromId");
        }

        // Any bucket name that is empty or was never saved falls back to "所有图片". onBucketsLoaded
        // also falls back to the first bucket when no bucket matches the name.
        if (!useLocalBucket) {
            bucketName = "所有图片";
        } else {
            bucketName = TingDataHelper.getInstance(mContext).getString("image_bucket_name");
        }
        if (TextUtils.isEmpty(bucketName)) {
            bucketName = "所有图片";
        }
        bucketButton.setText(bucketName);
        previewButton = (TextView) findViewById(HostResourceIds.host_btn_preview);
        gridView = (GridView) findViewById(HostResourceIds.host_gridview);
        // A fully transparent selector removes the default grid highlight; cells draw their own
        // selection state.
        gridView.setSelector(new ColorDrawable(0));

        this.adapter = new ImageGridAdapter(mContext, items, showCamera, this);

        gridView.setAdapter(this.adapter);
        // Sets whether the extra "more" cell is shown before any data arrives, so grid positions
        // and getExtraCount are consistent from the start.
        updateAdapterMode();
        dimView = findViewById(HostResourceIds.host_bg_dim);
        // finishButton must already have been assigned by setTitleBar, or this call fails on a
        // null view.
        updateFinishButton();
        bindListeners();
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    public void onBucketsLoaded(List<ImgBucket> data) {
        // Loads complete asynchronously, so results that arrive after the view is gone are
        // dropped.
        if (!canUpdateUi()) {
            return;
        }
        // A null result, which doInBackground returns once the fragment is gone, is treated like
        // an empty album.
        this.buckets = data != null ? data : new ArrayList<>();
        items.clear();
        if (!this.buckets.isEmpty()) {
            ImgBucket imgBucket = findBucket(this.buckets, bucketName);
            if (imgBucket == null) {
                items.addAll(this.buckets.get(0).getImageList());
            } else {
                items.addAll(imgBucket.getImageList());
            }
        }
        // Items are new instances after each load, so the selection is rebuilt by path before the
        // grid redraws, keeping checkmarks and counts consistent.
        relinkSelectedItems();
        updateAdapterMode();
        // With an empty list and no read permission, the user is asked once here, because an empty
        // grid would otherwise give no way forward.
        requestEmptyAlbumPermission();
        // The redraw waits for the page transition to finish and checks the view again, since the
        // fragment may have been closed in between.
        doAfterAnimation(new ReadyListener() {
            @Override
            public void onReady() {
                if (!canUpdateUi()) {
                    return;
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void dispatch(Class<?> target, int what, Object... objects) {
        // A single List from the zoom screen carries the items whose selected flags may have
        // changed. They are copied onto the current instances, and the grid and finish button are
        // refreshed.
        if (target == ImageMultiPickZoomFragment.class && objects != null && objects.length == 1) {
            Object object = objects[0];
            if (object instanceof List) {
                postSyncSelectedItems((List) object);
                adapter.notifyDataSetChanged();
                updateFinishButton();
                return;
            }
        }
        // A List plus Boolean true means the user confirmed inside the zoom screen, so the synced
        // selection is kept and this page closes too.
        if (target == ImageMultiPickZoomFragment.class && objects != null && objects.length == 2) {
            Object arg0 = objects[0];
            Object arg1 = objects[1];
            if (arg0 instanceof List && arg1 instanceof Boolean && ((Boolean) arg1)) {
                clearOnDestroy = false;
                postSyncSelectedItems((List) arg0);
                finish();
            }
        }
    }

    @Override
    protected void loadData() {
        checkImagePermission(new IMainFunctionAction.PermissionCallback() {
            @Override
            public void onGranted() {
                LoadImagesTask task = new LoadImagesTask(ImageMultiPickFragment.this);
                // Runs only after the permission check grants access. On denial nothing is loaded
                // and the page closes 300 ms after the toast.
                task.execute();
            }

            @Override
            public void onDenied(Map<String, Integer> grantResults) {
                ToastUtil.showToast(R.string.host_deny_perm_read_sdcard);
                TaskScheduler.postMainDelayed(() -> finishAfterDenied(), 300L);
            }

            private void finishAfterDenied() {
                finishFragment();
            }
        });
    }

    @Override
    public void onDismissed() {

    }

    @Override
    public boolean onBackPressed() {
        // Marks the exit as a back navigation so onDestroy discards the selection unless a
        // confirming path already cleared clearOnDestroy.
        backPressed = true;
        return super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (ClickDebouncer.getInstance().onClick(view)) {
            final int id = view.getId();
            if (id == HostResourceIds.host_btn_preview) {
                // Preview opens the zoom screen on the selection itself, starting at index 0 with
                // the current count and limit. Results return through dispatch because this
                // fragment is registered as the finish callback.
                BaseFragment2 fragment = ImageMultiPickZoomFragment.newInstance(finishInZoom, 0, selectedItems.size(), maxSelectCount, selectedItems, confirmLabel);
                fragment.setCallbackFinish(this);
                startFragment(fragment, view);
            } else if (id == HostResourceIds.host_btn_select_bucket) {
                // The bucket button toggles the popup, so a second tap closes it.
                if (bucketPopup != null && bucketPopup.isShowing()) {
                    bucketPopup.dismiss();
                    return;
                }

                // The popup is built once from the bucket list current at that moment and reused
                // afterwards. Making it focusable again undoes the setFocusable(false) applied
                // when it was closed by a touch.
                if (bucketPopup == null)
                    bucketPopup = new BucketPopup(getActivity(), gridView, buckets);
                else
                    bucketPopup.setFocusable(true);

                dimView.setVisibility(View.VISIBLE);
                // Shown from the bottom, lifted 50 dp, with the dim layer shown until the popup's
                // dismiss listener hides it.
                bucketPopup.showAtLocation(gridView, Gravity.BOTTOM, 0, DensityUtils.dp2px(mContext, 50));
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Cell size depends on screen width, so it is recomputed after rotation or resize.
        if (adapter instanceof ImageGridAdapter) {
            ((ImageGridAdapter) adapter).updateItemSize();
        }
    }

    @Override
    public void onDestroy() {
        // Back exits with clearOnDestroy still true, so the selection is emptied before it is
        // handed back. Every other exit keeps it.
        if (clearOnDestroy && backPressed) {
            selectedItems.clear();
        }
        setFinishCallBackData(selectedItems);
        // When opened with extra_image_from of 1, the result is also broadcast locally as
        // "action_image_ready" with the images and fromId. Factories that pass 0 skip this.
        if (extraImageFrom == 1) {
            Intent intent = new Intent("action_image_ready");
            intent.putParcelableArrayListExtra("images", selectedItems);
            intent.putExtra("fromId", fromId);
            LocalBroadcastHelper.getInstance(mContext).sendBroadcast(intent);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        // Request code 10 is the one launchCamera uses. The photo is added without checking
        // maxSelectCount here, because the camera cell already enforces that before launching.
        if (requestCode == 10 && showCamera) {
            ImgItem image = new ImgItem();
            // If the cache file cannot be resolved, the item is still added, but with no path set.
            if (CommonUtils.getImageCacheFile(tempFileName) != null) {
                image.setPath(CommonUtils.getImageCacheFile(tempFileName).getAbsolutePath());
            }
            selectedItems.add(image);
            // Keeping the selection ensures the new photo reaches the caller when the page closes
            // right away.
            clearOnDestroy = false;
            finishFragment();
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in onMyResume and detaches the adapter's click listener, so
        // neither refers to this view after it is gone.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).removePhotoActionListener(this);
        }
        if (adapter != null && adapter instanceof ImageGridAdapter) {
            ((ImageGridAdapter) adapter).setListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onImageClick(int position) {
        // Rejects positions outside items. Position is an index into items, not a grid position.
        // For example, with 3 items, position 3 fails because 3 + 1 > 3.
        if (position < 0 || position + 1 > items.size()) {
            return;
        }
        ImgItem imageItem = items.get(position);
        if (imageItem.isSelected()) {
            imageItem.setSelected(false);
            selectedItems.remove(imageItem);
        } else {
            // Deselecting is always allowed, but a new selection stops at maxSelectCount. For
            // example, with a limit of 9 and 9 chosen, the tenth tap only shows the toast.
            if (selectedItems.size() >= maxSelectCount) {
                ToastUtil.showToast("最多选择" + maxSelectCount + "张图片");
                return;
            }
            imageItem.setSelected(true);
            selectedItems.add(imageItem);
        }
        updateFinishButton();
        if (gridView != null) {
            // Extra cells such as camera or "more" sit before the images, so the grid position is
            // shifted. For example, with one extra cell, item 5 is grid position 6, and if
            // position 4 is first visible, its view is child 2.
            int adapterPosition = position + ((this.adapter instanceof ImageGridAdapter) ? ((ImageGridAdapter) this.adapter).getExtraCount() : 0);
            int firstVisiblePosition = gridView.getFirstVisiblePosition();
            int lastVisiblePosition = gridView.getLastVisiblePosition();
            // Only a visible cell is redrawn in place. Off-screen cells pick up the new state when
            // they are rebound.
            if (adapterPosition >= firstVisiblePosition && adapterPosition <= lastVisiblePosition) {
                View itemView = gridView.getChildAt(adapterPosition - firstVisiblePosition);
                adapter.refreshItemView(itemView, adapterPosition);
            }
        }
    }

    @Override
    public void onMyResume() {
        tabIdInBugly = 38388;
        super.onMyResume();
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).addPhotoActionListener(this);
        }
        // Permission access may have changed while the page was in the background, so the "more"
        // cell is updated. tryLoadData reloads only if a permission request is pending.
        updateAdapterMode();
        tryLoadData();
    }

    @Override
    protected void onNoContentButtonClick(View v) {

    }

    @Override
    protected boolean onPrepareNoContentView() {
        return false;
    }

    @Override
    protected boolean setNetworkErrorButtonVisiblity() {
        return false;
    }

    @Override
    protected void setTitleBar(TitleBar mInfo) {
        super.setTitleBar(mInfo);
        // The default back item is replaced by one that sets backPressed first, so leaving through
        // the title bar discards the selection just like the system back does.
        mInfo.removeItem("back");
        mInfo.addAction(TitleBar.TitleAction.createBack(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backPressed = true;
                finishFragment();
            }
        });
        TitleBar.TitleAction titleAction = new TitleBar.TitleAction("tagFinish", 1, R.string.host_imge_picker_finish, 0, DrawableIds.host_titlebar_send_btn_text_color, TextView.class);
        titleAction.setTextSize(16);
        mInfo.addAction(titleAction, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing through the title action keeps the selection for onDestroy to hand
                // back.
                clearOnDestroy = false;
                finishFragment();
            }
        });
        mInfo.relayout();
        if (mInfo.getBackButton() != null) {
            mInfo.getBackButton().setContentDescription("返回");
        }
        // This view is the one updateFinishButton enables and relabels.
        finishButton = (TextView) mInfo.findItemView("tagFinish");
    }

    @Override
    public void onRetry() {

    }

    /**
     * Stores the limit under "max_size". initUi reads "can_add_size" as the selection limit and
     * "max_load_size" as the load limit.
     */
    public static ImageMultiPickFragment newInstance(int maxSize, int canAddSize, String confirmLabel) {
        Bundle args = new Bundle();
        args.putInt("can_add_size", canAddSize);
        args.putInt("max_size", maxSize);
        args.putString("confirm_action_label", confirmLabel);
        ImageMultiPickFragment fragmentImageMultiPick = new ImageMultiPickFragment();
        fragmentImageMultiPick.setArguments(args);
        return fragmentImageMultiPick;
    }

    public static ImageMultiPickFragment newInstanceWithCamera(int maxSize, int canAddSize, boolean showCamera, String confirmLabel) {
        // Passes extra_image_from 0 and fromId 0, so onDestroy sends no broadcast.
        return newInstanceFull(maxSize, canAddSize, showCamera, confirmLabel, 0, 0L);
    }

    public static ImageMultiPickFragment newInstanceFull(int maxSize, int canAddSize, boolean showCamera, String confirmLabel, int extraImageFrom, long fromId) {
        Bundle bundle = new Bundle();
        bundle.putInt("can_add_size", canAddSize);
        bundle.putInt("max_size", maxSize);
        bundle.putString("confirm_action_label", confirmLabel);
        bundle.putBoolean("image_select_show_camera", showCamera);
        bundle.putInt("extra_image_from", extraImageFrom);
        bundle.putLong("fromId", fromId);
        ImageMultiPickFragment fragmentImageMultiPick = new ImageMultiPickFragment();
        fragmentImageMultiPick.setArguments(bundle);
        return fragmentImageMultiPick;
    }

    public static ImageMultiPickFragment newInstanceForZoom(boolean finishInZoom, int maxSize, int canAddSize, boolean showCamera, String confirmLabel) {
        Bundle bundle = new Bundle();
        // Both animation arguments are set to -1. With finishInZoom set, the zoom screen receives
        // the flag it uses for closing.
        bundle.putInt("out_anim", -1);
        bundle.putInt("in_anim", -1);
        bundle.putBoolean("should_finish_in_zoom_fragment", finishInZoom);
        bundle.putInt("can_add_size", canAddSize);
        bundle.putInt("max_size", maxSize);
        bundle.putBoolean("image_select_show_camera", showCamera);
        bundle.putString("confirm_action_label", confirmLabel);
        ImageMultiPickFragment fragmentImageMultiPick = new ImageMultiPickFragment();
        fragmentImageMultiPick.setArguments(bundle);
        return fragmentImageMultiPick;
    }

    private void bindListeners() {
        previewButton.setOnClickListener(this);
        bucketButton.setOnClickListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ImageGridAdapter adp = getImageGridAdapter();
                if (adp == null) {
                    return;
                }
                // The "more" cell only asks for permissions. Loading happens later in tryLoadData
                // when the result arrives.
                if (adp.isMorePosition(position)) {
                    requestMorePermission();
                    return;
                }
                if (adp.isCameraPosition(position)) {
                    // The camera cell checks the limit before launching, so a photo taken cannot
                    // exceed maxSelectCount.
                    if (selectedItems.size() >= maxSelectCount) {
                        ToastUtil.showToast("最多选择" + maxSelectCount + "张图片");
                        return;
                    }
                    launchCamera();
                    return;
                }
                // Converts the grid position to an index in items. For example, with one camera
                // cell, grid position 1 is item 0, and position 0 never gets here.
                int realPosition = position - adp.getExtraCount();
                if (realPosition < 0 || realPosition >= items.size()) {
                    return;
                }
                // Unlike preview, the zoom screen receives the whole current bucket and starts at
                // the tapped image.
                BaseFragment2 fragment = ImageMultiPickZoomFragment.newInstance(finishInZoom, realPosition, selectedItems.size(), maxSelectCount, items, confirmLabel);
                fragment.setCallbackFinish(ImageMultiPickFragment.this);
                startFragment(fragment, view);
            }
        });
    }

    private void updateFinishButton() {
        // Preview and finish are both disabled while nothing is selected. The text colour also
        // follows dark mode, since a disabled state alone does not change the colour here.
        previewButton.setEnabled(!selectedItems.isEmpty());
        finishButton.setEnabled(!selectedItems.isEmpty());
        if (selectedItems.isEmpty()) {
            finishButton.setTextColor(Color.parseColor(BaseFragmentActivity.sIsDarkMode ? "#888888" : "#bdc6d6"));
        } else {
            finishButton.setTextColor(Color.parseColor(BaseFragmentActivity.sIsDarkMode ? "#cfcfcf" : "#000000"));
        }
        // Without a custom label, the button shows the count against the limit. For example, 2
        // picked out of 9 reads "完成 2/9".
        if (TextUtils.isEmpty(confirmLabel)) {
            String finishText = String.format(Locale.getDefault(), "完成 %d/%d", selectedItems.size(), maxSelectCount);
            finishButton.setText(finishText);
        } else {
            finishButton.setText(confirmLabel);
        }
    }

    /**
     * Inner class so item clicks can change the enclosing fragment's bucket, items and adapter
     * directly. Any dismissal hides the dim layer.
     */
    public class BucketPopup extends PopupWindow {
        final ListView listView;
        final BucketAdapter adapter;

        public BucketPopup(Context context, View parent, List<ImgBucket> buckets) {
            super(context, null, StyleIds.host_popup_window_animation_fade);
            View rootView = View.inflate(context, R.layout.host_item_bucket_popup, null);
            this.listView = (ListView) rootView.findViewById(HostResourceIds.main_listview_popup);
            this.adapter = new BucketAdapter(context, buckets);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    // Positions count header views, so the list index is pos minus the header
                    // count. Anything outside 0 to buckets.size() - 1 is ignored.
                    if (pos - listView.getHeaderViewsCount() < 0 || pos + 1 - listView.getHeaderViewsCount() > buckets.size()) {
                        return;
                    }

                    ImgBucket imgBucket = buckets.get(pos - listView.getHeaderViewsCount());
                    bucketButton.setText(imgBucket.getBucketName());
                    bucketName = imgBucket.getBucketName();
                    // Switching buckets refills items but leaves selectedItems alone, so picks
                    // from other buckets stay selected.
                    items.clear();
                    items.addAll(imgBucket.getImageList());
                    ImageMultiPickFragment.this.adapter.notifyDataSetChanged();
                    if (useLocalBucket) {
                        TingDataHelper.getInstance(context).putString2("image_bucket_name", imgBucket.getBucketName());
                    }
                    dismiss();
                }
            });
            // Any key event on the list, including a key release, closes the popup; returning
            // false lets the key be handled further.
            listView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    dismiss();
                    return false;
                }
            });
            setWidth(-1);
            // Integer division happens before multiplying. For example, 1920 px gives 640 * 2 =
            // 1280, and 1000 px gives 333 * 2 = 666.
            setHeight(DensityUtils.getScreenHeight(context) / 3 * 2);
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(rootView);
            setAnimationStyle(StyleIds.host_popup_window_animation_fade);
            update();
            // A touch that reaches the content view closes the popup. It first drops focus, which
            // the bucket button restores before showing it again.
            getContentView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    setFocusable(false);
                    dismiss();
                    return true;
                }
            });
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    dimView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Holds the fragment only weakly, so each step looks it up again and skips its work once the
     * fragment has been collected.
     */
    static class LoadImagesTask extends BackgroundExecutor<Void, Void, List<ImgBucket>> {
        DelayedProgressDialog progressDialog;

        int maxLoad;
        WeakReference<ImageMultiPickFragment> fragmentRef;

        public LoadImagesTask(ImageMultiPickFragment f) {
            fragmentRef = new WeakReference<>(f);
            // The load limit is captured when the task is built. Changes to maxLoadSize later do
            // not affect a running load.
            maxLoad = f.maxLoadSize;
        }

        private ImageMultiPickFragment getFragment() {
            return fragmentRef != null ? fragmentRef.get() : null;
        }

        @Override
        protected List<ImgBucket> doInBackground(Void... unused) {
            Context context = getFragment() != null ? getFragment().mContext : null;
            if (context != null) {
                // ImageBucketLoader does the media query on the background thread, bounded by
                // maxLoad.
                return ImageBucketLoader.getInstance(context).getBuckets(maxLoad);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<ImgBucket> buckets) {
            super.onPostExecute(buckets);
            if (getFragment() != null) {
                // The result goes to onBucketsLoaded before the dialog is dismissed, and that
                // method checks again whether the UI can still be updated.
                getFragment().onBucketsLoaded(buckets);
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }

        @Override
        protected void onPreExecute() {
            if (getFragment() == null) {
                return;
            }
            if (getFragment().canUpdateUi() && getFragment().getActivity() != null) {
                if (progressDialog == null) {
                    progressDialog = new DelayedProgressDialog(getFragment().getActivity());
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(true);
                }
                progressDialog.setMessage("加载中");
                // The dialog is only requested after a delay, so a short load may finish and
                // dismiss it before it appears.
                progressDialog.showDelayed();
            }
        }
    }

    private void onPermissionResult(Map<String, Boolean> result) {
        // Every result, granted or not, marks a reload as pending. Partial access changes what the
        // loader can see, so a reload is needed either way.
        permissionRequested = true;
        tryLoadData();
    }

    // Reloads once after a permission request, at most every 500 ms.
    private void tryLoadData() {
        // Clearing the flag first means a second trigger for the same request returns early.
        // Examples are the permission result followed by onMyResume.
        if (!permissionRequested) {
            return;
        }
        permissionRequested = false;
        long now = SystemClock.elapsedRealtime();
        // Triggers less than 500 ms after the previous reload are dropped, and their flag has
        // already been consumed.
        if (now - lastClickTime < 500L) {
            return;
        }
        lastClickTime = now;
        // The popup holds the old bucket list, so it is discarded here to be rebuilt from the new
        // data on its next opening.
        if (bucketPopup != null) {
            if (bucketPopup.isShowing()) {
                bucketPopup.dismiss();
            }
            bucketPopup = null;
        }
        loadData();
    }

    private void requestEmptyAlbumPermission() {
        if (emptyAlbumPermissionRequested) {
            return;
        }
        // The request is made only for an empty album when read permission is missing, and only
        // once, because emptyAlbumPermissionRequested is not reset.
        if (!items.isEmpty()) {
            return;
        }
        if (PermissionMaps.hasReadPermission(mContext)) {
            return;
        }
        List<String> permissions = getRequiredPermissions();
        if (permissions.isEmpty()) {
            return;
        }
        emptyAlbumPermissionRequested = true;
        try {
            permissionLauncher.launch(permissions.toArray(new String[0]));
        } catch (Exception e) {
            Logger.d("ImageMultiPick", "launch empty album permission failed: " + e);
        }
    }

    private void requestMorePermission() {
        // A request already in flight blocks repeated taps on the "more" cell. The flag is set
        // before launching and reset if the launch throws, so a failed launch can be retried.
        if (permissionRequested) {
            return;
        }
        List<String> permissions = getRequiredPermissions();
        if (permissions.isEmpty()) {
            return;
        }
        try {
            permissionRequested = true;
            permissionLauncher.launch(permissions.toArray(new String[0]));
        } catch (Exception e) {
            permissionRequested = false;
            Logger.d("ImageMultiPick", "launch select more permission failed: " + e);
        }
    }

    private List<String> getRequiredPermissions() {
        // Copied into a new list so adding the user-selected permission does not modify the list
        // PermissionMaps returns.
        List<String> permissions = new ArrayList<>(
                PermissionMaps.getPermissions(PermissionMaps.PermissionGroup.IMAGE_AND_VIDEO)
        );
        if (PermissionMaps.isVisualMediaSelectable()) {
            permissions.add("android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        }
        return permissions;
    }

    private void updateAdapterMode() {
        ImageGridAdapter adp = getImageGridAdapter();
        if (adp == null) {
            return;
        }
        // The "more" cell is shown only while access is partial, letting the user widen or change
        // what images are visible.
        adp.setShowMore(PermissionMaps.isPartialAccessGranted(mContext));
    }

    private ImageGridAdapter getImageGridAdapter() {
        if (adapter instanceof ImageGridAdapter) {
            return (ImageGridAdapter) adapter;
        }
        return null;
    }

    /**
     * Exact, null-aware name match. The first matching bucket wins when names repeat.
     */
    private ImgBucket findBucket(List<ImgBucket> data, String name) {
        for (ImgBucket imgBucket : data) {
            if (TextUtils.equals(imgBucket.getBucketName(), name)) {
                return imgBucket;
            }
        }
        return null;
    }

    private void postSyncSelectedItems(final List<ImgItem> selected) {
        // Sync always runs on the main thread because it changes selectedItems and the shared item
        // flags that the grid reads.
        TaskScheduler.runOnMain(new Runnable() {
            @Override
            public void run() {
                syncSelectedItems(selected);
            }
        });
    }

    // Points the selection at the freshly loaded item instances, matched by path.
    private void relinkSelectedItems() {
        if (selectedItems.isEmpty() || buckets.isEmpty()) {
            return;
        }
        // Every bucket is indexed, so a selection is found again whichever bucket it came from. On
        // duplicate paths the later bucket's instance wins.
        Map<String, ImgItem> path2ItemMap = new HashMap<>();
        for (ImgBucket bucket : buckets) {
            if (bucket == null || bucket.getImageList() == null) {
                continue;
            }
            for (ImgItem it : bucket.getImageList()) {
                if (it == null || TextUtils.isEmpty(it.getPath())) {
                    continue;
                }
                path2ItemMap.put(it.getPath(), it);
            }
        }
        if (path2ItemMap.isEmpty()) {
            return;
        }
        // When maxLoadSize is positive, selections whose path is in no loaded bucket are kept as
        // they are; otherwise they are dropped. Null entries are always dropped.
        boolean keepUnmapped = maxLoadSize > 0;
        List<ImgItem> rebuilt = new ArrayList<>(selectedItems.size());
        for (ImgItem selected : selectedItems) {
            if (selected == null) {
                continue;
            }
            ImgItem mapped = TextUtils.isEmpty(selected.getPath()) ? null : path2ItemMap.get(selected.getPath());
            if (mapped == null) {
                if (keepUnmapped) {
                    rebuilt.add(selected);
                }
                continue;
            }
            // The new instance is marked selected because freshly loaded items start out
            // unselected in the grid.
            mapped.setSelected(true);
            rebuilt.add(mapped);
        }
        selectedItems.clear();
        selectedItems.addAll(rebuilt);
    }

    private void syncSelectedItems(List<ImgItem> selected) {
        try {
            List<ImgBucket> data = buckets;
            if (selected == null || selected.isEmpty() || data == null || data.isEmpty()) {
                return;
            }
            // Only the first bucket is searched, so returned items whose path is missing from it
            // are ignored.
            ImgBucket bucket = data.get(0);
            if (bucket == null || bucket.getImageList() == null || bucket.getImageList().isEmpty()) {
                return;
            }
            Map<String, ImgItem> path2ItemMap = new HashMap<>();
            for (ImgItem it : bucket.getImageList()) {
                if (it == null || TextUtils.isEmpty(it.getPath())) {
                    continue;
                }
                path2ItemMap.put(it.getPath(), it);
            }
            if (path2ItemMap.isEmpty()) {
                return;
            }
            // Iterates a copy so later changes to the caller's list cannot disturb the loop.
            for (ImgItem selectedItem : new ArrayList<>(selected)) {
                if (selectedItem == null || TextUtils.isEmpty(selectedItem.getPath())) {
                    continue;
                }
                ImgItem current = path2ItemMap.get(selectedItem.getPath());
                if (current == null) {
                    continue;
                }
                // The zoom screen's flag is copied onto the current instance. Adding is skipped
                // when the item is already in selectedItems, so entries are never duplicated.
                current.setSelected(selectedItem.isSelected());
                if (current.isSelected()) {
                    if (!selectedItems.contains(current)) {
                        selectedItems.add(current);
                    }
                } else {
                    selectedItems.remove(current);
                }
            }
        } catch (Exception e) {
            Logger.d("ImageMultiPick", "syncDataInner error: " + e);
        }
    }

    private void launchCamera() {
        // The photo is written to the cache file named by tempFileName, and the result returns
        // with request code 10, which onActivityResult checks.
        DeviceUtil.takePhotoWithCameraPermission(mActivity, UriFileUtil.getUriDefault(CommonUtils.getImageCacheFile(tempFileName)), 10);
    }
}
