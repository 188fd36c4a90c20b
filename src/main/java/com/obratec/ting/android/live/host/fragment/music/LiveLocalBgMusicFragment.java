/*
 * Lets the user pick local audio tracks as live background music, combining a MediaStore scan with
 * files imported through the system picker. A ScanTask queries external and internal audio on a
 * background thread, filters and sorts the results, and hands them to loadPageOfSounds, which
 * feeds the list ten at a time into displayedSounds for the list adapter. Picked files go through
 * importUri, which validates the format, reads the duration, optionally copies the file into the
 * download folder, and appends it via addSoundFile on the UI thread. Selections live in the
 * ordered selectedSounds map, shared with the list adapter and, when source is 2, mirrored in a
 * draggable horizontal strip; the confirm button returns that map through the finish callback.
 */
package com.obratec.ting.android.live.host.fragment.music;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.activity.BaseFragmentActivity;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListView;
import com.obratec.ting.android.framework.view.refreshload.RefreshLoadMoreListener;
import com.obratec.ting.android.host.activity.base.BaseFragmentActivity2;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.manager.bundleframework.route.action.main.IMainFunctionAction;
import com.obratec.ting.android.host.model.live.BgSound;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.live.host.R;
import com.obratec.ting.android.live.host.adapter.LiveLocalBgMusicAdapter;
import com.obratec.ting.android.live.host.adapter.LiveSelectedMusicAdapter;
import com.obratec.ting.android.routeservice.service.storage.IStoragePathManager;
import com.obratec.ting.android.xmutil.Logger;

import app.activityresult.ActivityResultHandler;
import app.activityresult.ActivityResultHelper;
import audio.bgsound.BgSoundPlayer;
import app.callback7.ReadyListener;
import app.chat.message.ReflectiveDispatcher;
import app.util3.BackgroundExecutor;
import app.live.music.BgSoundListener;
import app.live.music.SelectedMusicDragCallback;
import app.mediapath.MediaFormatHelper;
import app.permissions.PermissionRequestHelper;
import app.live.res.ViewIds;
import app.routing.ServiceRouter;
import app.ui.util.TitleBar;
import app.ui.util.ViewUtils;
import app.stats2.DensityUtils;
import app.stats2.FileUtil2;
import app.stats2.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LiveLocalBgMusicFragment extends BaseFragment2 implements RefreshLoadMoreListener, LiveLocalBgMusicAdapter.BgMusicMarker, BgSoundListener, ActivityResultHandler {


    /**
     * Paged list of sounds; load-more is driven by onLoadMore and the pick footer is appended once
     * no more pages remain.
     */
    private RefreshLoadMoreListView listView;
    /**
     * Full, sorted result of the last scan; null when the scan failed, which loadPageOfSounds
     * treats like an empty scan.
     */
    private List<BgSound> scannedSounds;
    /**
     * Rows actually shown: scanned pages plus imported files, the same list instance handed to the
     * adapter in loadData.
     */
    private List<BgSound> displayedSounds;
    private LiveLocalBgMusicAdapter adapter;

    /**
     * Chosen sounds keyed by id in insertion order; this order is what the confirm button returns
     * and what the selected strip shows.
     */
    private Map<Long, BgSound> selectedSounds;
    /**
     * Holds a copy of each initially selected sound, made with the BgSound copy constructor in
     * initSounds.
     */
    private Map<Long, BgSound> soundCopies;
    /**
     * Caller-supplied mode; 2 enables background mode, multi-file import, the wider extension list
     * and the permission check before picking.
     */
    private int source;

    private ViewGroup confirmBar;
    private TextView addNumText;
    private Button confirmButton;


    private RecyclerView selectedRecyclerView;



    private static final int REQUEST_CODE_IMPORT_MUSIC = 10011;
    private static final String[] MEDIA_PROJECTION = new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST};
    private static final String TAG = "LiveLocalBgMusicFragment";


    /**
     * Derived once in newInstance as source == 2; gates the confirm bar animation and the
     * selected-music strip.
     */
    private boolean isBackgroundMode;


    private View shadowView;

    /**
     * 标记分页
     */
    private int pageIndex = 0;
    private static final int PAGE_LIMIT = 10;
    /**
     * Time of the last handled import result, used to drop a second delivery of the same result
     * arriving within 100 ms.
     */
    private long lastImportTime = 0;

    /**
     * Appends the pick-local-music view to the list footer at most once, detected by looking up
     * the footer's pick text view id; -1 and -2 are match-parent width and wrap-content height.
     */
    private void addPickFooter() {
        if (listView != null) {
            ViewGroup footerView = (ViewGroup) listView.getFooterView();
            if (footerView != null && footerView.findViewById(ViewIds.drabevan_tv_pick_local_music) == null) {
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(-1, -2);
                View pickView = createPickFooterView();
                if (pickView != null) {
                    footerView.addView(pickView, lp);
                }
            }
        }
    }

    /**
     * Lets the selected-music strip reorder items by drag through SelectedMusicDragCallback.
     */
    private ItemTouchHelper itemTouchHelper;


    /**
     * Builds the fragment with its initial selection; initSounds must run here so selectedSounds
     * exists before loadData passes it to the adapter. A null callback leaves any existing finish
     * callback untouched.
     */
    public static LiveLocalBgMusicFragment newInstance(ReflectiveDispatcher callbackFinish, List<BgSound> selectSounds, int source) {
        LiveLocalBgMusicFragment fragment = new LiveLocalBgMusicFragment();
        fragment.initSounds(selectSounds);
        if (callbackFinish != null) {
            fragment.setCallbackFinish(callbackFinish);
        }
        fragment.source = source;
        fragment.isBackgroundMode = source == 2;
        fragment.fid = 22001;
        return fragment;
    }

    /**
     * Runs the whole import on BackgroundExecutor because header reads, metadata extraction and
     * copying do I/O. Local readable paths are used in place; anything else, including an empty
     * resolved path, is copied first through importFile. Any exception is only reported to the
     * stats collector, so the user sees no message in that case.
     */
    private void importUri(Uri uri) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (mActivity == null) {
                    return;
                }
                String path = MediaFormatHelper.getPathFromUri(uri);
                if (source == 2) {
                    // In source 2 the content type is checked against the helper's supported
                    // extensions; other sources accept only the two header signatures below.
                    if (!MediaFormatHelper.matchesAudioType(uri, MediaFormatHelper.getSupportedExtensions())) {
                        ToastUtil.showToast("文件格式不支持或已损坏");
                        return;
                    }
                } else {
                    // 494433：ID3格式的mp3文件，FFFB50：mp3文件
                    String hexString = readFileHeader(uri);
                    // toHexString yields lowercase digits, so equalsIgnoreCase is what lets the
                    // mixed-letter signature match; a null header from a failed read fails both
                    // checks and is rejected.
                    if (!"494433".equals(hexString) && !"FFFB50".equalsIgnoreCase(hexString)) {
                        ToastUtil.showToast("暂不支持此格式，请选择mp3文件导入");
                        return;
                    }
                }
                String fileName = extractFileName(path);
                long miTime = System.currentTimeMillis();
                // Duration is read before deciding how to add the file; a value of 0 from a failed
                // read still lets addSoundFile accept the file on size alone.
                long duration = retrieveDurationSeconds(uri, path);
                try {
                    //如果不是本地文件，先复制到本地内存里面
                    if (TextUtils.isEmpty(path)) {
                        importFile(fileName, miTime, duration, uri);
                        return;
                    }
                    File file = new File(path);
                    if (file.exists() && file.canRead()) {
                        //直接用本地文件
                        addSoundFile(path, fileName, miTime, duration);
                    } else {
                        importFile(fileName, miTime, duration, uri);
                    }

                } catch (Exception exception) {
                    XDCSCollectUtil.statErrorToXDCS("LiveMusicPick", "文件解析错误");
                }
            }
        });
    }

    /**
     * 处理返回的拾取的文件
     */
    @Override
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        // With EXTRA_ALLOW_MULTIPLE the picker returns ClipData, and each non-null item URI is
        // imported separately; otherwise the single data URI is used. If this and onActivityResult
        // both receive the same result within 100 ms, only the first one imports it.
        if (REQUEST_CODE_IMPORT_MUSIC == requestCode && null != data) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastImportTime < 100) {
                // 时间间隔太短，不处理
                return;
            }
            lastImportTime = currentTime;
            //多文件导入
            if (null != data.getClipData()) {
                ClipData clipData = data.getClipData();
                int itemCount = clipData.getItemCount();
                for (int i = 0; i < itemCount; i++) {
                    Uri uri = clipData.getItemAt(i).getUri();
                    if (null != uri) {
                        importUri(uri);
                    }
                }

            } else {
                if (null != data.getData()) {
                    //单导入文件
                    Uri uri = data.getData();
                    importUri(uri);
                }
            }

        }
    }


    @Override
    public void onMyResume() {
        super.onMyResume();
        // Re-syncs the selected strip and counter on each resume, but only in background mode,
        // where they are shown.
        if (isBackgroundMode) {
            refreshSelectedView();
        }
    }

    /**
     * Builds both maps even for a null list, so later code can rely on selectedSounds being
     * non-null; a repeated id keeps its first position with the last item's value.
     */
    private void initSounds(List<BgSound> selectSounds) {
        selectedSounds = new LinkedHashMap<>();
        soundCopies = new HashMap<>();
        if (selectSounds != null) {
            for (BgSound item : selectSounds) {
                selectedSounds.put(item.id, item);
                soundCopies.put(item.id, new BgSound(item));
            }
        }
    }

    /**
     * Scanning waits for the audio permission; a new ScanTask is started only when none exists or
     * the previous one has finished, so repeated calls never run two scans at once.
     */
    private void startScan() {
        requestAudioPermission(this, new IMainFunctionAction.PermissionCallback() {
            @Override
            public void onGranted() {
                if (scanTask == null || scanTask.getStatus() == AsyncTask.Status.FINISHED) {
                    scanTask = new ScanTask(new SoftReference<>(LiveLocalBgMusicFragment.this));
                    scanTask.execute(new String[0]);
                }
            }

            @Override
            public void onDenied(Map<String, Integer> grantedMap) {
                ToastUtil.showFailToast("未获取到扫描本地音乐权限");
            }
        });
    }

    @Override
    public void onSoundReplaced(final BgSound unplayed, final BgSound played) {
        postOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    if (unplayed != null) {
                        adapter.onSoundChanged(unplayed);
                    }
                    if (played != null) {
                        adapter.onSoundChanged(played);
                    }
                }
            }
        });
    }

    /**
     * Pages scannedSounds into displayedSounds. Trace with 25 scanned items: page 0 adds 0–9 with
     * hasMore true (25 > 10), page 1 adds 10–19 (25 > 20), page 2 adds 20–24 with hasMore false
     * (25 > 30 fails) and appends the pick footer. Page 0 always clears the displayed list first,
     * and with ten or fewer items it shows them all at once.
     */
    private void loadPageOfSounds() {
        if (displayedSounds == null) {
            return;
        }
        // Null or empty scan: nothing to page, so the footer goes up immediately and the page
        // leaves its loading state.
        if (scannedSounds == null || scannedSounds.size() == 0) {
            listView.setHasMore(false);
            addPickFooter();
            onPageLoadingCompleted(PageState2.OK);
            return;
        }
        int scanCount = scannedSounds.size();
        int index = pageIndex * PAGE_LIMIT;
        int loadCount = index + PAGE_LIMIT;
        Logger.i(TAG, "LiveLocalBgMusicFragment loadLocalMusicWithPageLimit   index: " + index + ", loadCount: " + loadCount + ", scanCount: " + scanCount);
        if (pageIndex == 0) {
            listView.setHasMore(true);
            displayedSounds.clear();
            if (scanCount <= PAGE_LIMIT) {
                displayedSounds.addAll(scannedSounds);
                listView.setHasMore(false);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                addPickFooter();
                onPageLoadingCompleted(PageState2.OK);
                return;
            }
        }
        listView.setHasMore(scanCount > loadCount);
        for (int i = index; i < scanCount && i < index + PAGE_LIMIT; i++) {
            displayedSounds.add(scannedSounds.get(i));
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The footer is only added after the last page so it stays at the end of the list.
        if (!listView.getHasMore()) {
            addPickFooter();
        }
        onPageLoadingCompleted(PageState2.OK);
    }

    /**
     * Advances the page before loading; pageIndex is reset to 0 only when a new scan result
     * arrives.
     */
    @Override
    public void onLoadMore() {
        Logger.i(TAG, "LiveLocalBgMusicFragment onMore ");
        pageIndex++;
        loadPageOfSounds();
    }

    /**
     * Holds the fragment through a SoftReference and re-reads it at every use, so a running scan
     * never keeps the fragment reachable on its own.
     */
    private static class ScanTask extends BackgroundExecutor<String, Void, List<BgSound>>{
        private ScanTask(SoftReference<LiveLocalBgMusicFragment> reference) {
            fragmentRef = reference;
        }

        private final SoftReference<LiveLocalBgMusicFragment> fragmentRef;

        @Override
        protected List<BgSound> doInBackground(String... params) {
            List<BgSound> list = new ArrayList<>();
            ContentResolver resolver = BaseApplication.getMyApplicationContext().getContentResolver();
            Cursor audioCursor = null;
            Cursor interalCursor = null;
            try {
                audioCursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MEDIA_PROJECTION, null, null, "title_key");
                interalCursor = resolver.query(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, MEDIA_PROJECTION, null, null, "title_key");
                collectSounds(audioCursor, list);
                collectSounds(interalCursor, list);
                // Sounds with downLoadState 1 come first, newest downLoadTime first; two state-3
                // sounds are also ordered newest first; every other pair compares equal and, since
                // the sort is stable, keeps its title order.
                Collections.sort(list, new Comparator<BgSound>() {
                    @Override
                    public int compare(BgSound lhs, BgSound rhs) {
                        if (lhs.downLoadState == 1 && rhs.downLoadState != 1) {
                            return -1;
                        }
                        if (lhs.downLoadState == 1 && rhs.downLoadState == 1) {
                            // lhs 如果比较大于0，则排前面，根据时间先后排列
                            return lhs.downLoadTime > rhs.downLoadTime ? -1 : 1;
                        }
                        if (lhs.downLoadState != 1 && rhs.downLoadState == 1) {
                            return 1;
                        }
                        if (lhs.downLoadState == 3 && rhs.downLoadState == 3) {
                            return lhs.downLoadTime > rhs.downLoadTime ? -1 : 1;
                        } else {
                            return 0;
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                XDCSCollectUtil.statErrorToXDCS("live_music", "扫描本地音乐错误: " + Log.getStackTraceString(e));
                return null;
            } finally {
                if (audioCursor != null) {
                    audioCursor.close();
                }
                if (interalCursor != null) {
                    interalCursor.close();
                }
            }
            return list;
        }

        /**
         * Reads each row and keeps only files with a supported extension, an existing file, and a
         * duration over 10 seconds. The extension check is the fragment's isSupportedFormat, so
         * the accepted formats follow the fragment's source; a cleared reference ends the scan
         * with whatever was collected.
         */
        void collectSounds(Cursor cursor, List<BgSound> data) {
            if (cursor == null || fragmentRef == null) {
                return;
            }
            LiveLocalBgMusicFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                if (!fragment.isSupportedFormat(path)) {
                    Logger.i(TAG, "add background not support type: " + path);
                    continue;
                }
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                //获得歌手名
                String singer = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                //没有歌手名时用默认值
                if (TextUtils.isEmpty(singer) || "<unknown>".equals(singer)) {
                    singer = "佚名";
                }
                //获得音乐的总时长
                long duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                //总时长是毫秒级别的 把它转换成秒
                duration = duration / 1000;
                BgSound sound = new BgSound(name, id, path, singer, duration);
                File file = new File(sound.path);
                if (duration > 10 && file.exists()) {
                    data.add(sound);
                }
            }
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (fragmentRef != null && fragmentRef.get() != null) {
                fragmentRef.get().onPageLoadingCompleted(PageState2.LOADING);
            }
        }

        @Override
        protected void onPostExecute(List<BgSound> sounds) {
            super.onPostExecute(sounds);
            if (fragmentRef != null) {
                LiveLocalBgMusicFragment fragment = fragmentRef.get();
                if (fragment == null) {
                    return;
                }
                fragment.doAfterAnimation(new ReadyListener() {
                    @Override
                    public void onReady() {
                        if(fragment.canUpdateUi()){
                            fragment.pageIndex = 0;
                            fragment.scannedSounds = sounds;
                            fragment.loadPageOfSounds();
                       }
                    }
                });
            }
        }
    }

    private ScanTask scanTask;

    @Override
    public int getContainerLayoutId() {
        return R.layout.drabevan_fra_local_bg_music;
    }

    @Override
    protected String getPageLogicName() {
        return "直播配乐";
    }

    @Override
    public int getTitleBarResourceId() {
        return ViewIds.live_music_title_bar;
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        setTitle("导入");
        listView = (RefreshLoadMoreListView) findViewById(ViewIds.drabevan_local_music_list_view);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setOnRefreshLoadMoreListener(this);
        confirmBar = (ViewGroup) findViewById(ViewIds.drabevan_rl_add_music_confirm);
        addNumText = (TextView) findViewById(ViewIds.drabevan_tv_add_music_num);
        confirmButton = (Button) findViewById(ViewIds.drabevan_btn_add_music_confirm);
        selectedRecyclerView = (RecyclerView) findViewById(ViewIds.drabevan_selected_item_recycler_view);
        shadowView = findViewById(ViewIds.drabevan_v_shadow);
        if (shadowView != null) {
            shadowView.setVisibility(BaseFragmentActivity.sIsDarkMode ? View.GONE : View.VISIBLE);
        }
        if (confirmButton != null) {
            confirmButton.setSelected(true);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty selection returns a new empty LinkedHashMap, so the finish callback
                    // always gets a non-null map.
                    if (null == selectedSounds || CommonUtils.isMapEmpty(selectedSounds)) {
                        setFinishCallBackData(new LinkedHashMap<Long, BgSound>());
                    } else {
                        setFinishCallBackData(selectedSounds);
                    }
                    finishFragment();
                }
            });
        }
        if (selectedRecyclerView != null) {
            selectedRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            int dp4 = DensityUtils.dpToPx(mContext, 4);
            RecyclerView.ItemDecoration decoration = ViewUtils.createItemDecoration(dp4, 0, dp4, 0, 0);
            selectedRecyclerView.addItemDecoration(decoration);
            List<BgSound> initialData = new ArrayList<>();
            selectedAdapter = new LiveSelectedMusicAdapter(initialData, mContext);
            // Removal and reordering in the strip write back into selectedSounds; removal also
            // re-syncs the main list adapter and the counter.
            selectedAdapter.setListener(new LiveSelectedMusicAdapter.SelectedMusicListener() {
                @Override
                public void onMusicRemoved(BgSound item) {
                    if (selectedSounds != null) {
                        selectedSounds.remove(item.id);
                    }
                    if (adapter != null) {
                        adapter.setSelectedSounds(selectedSounds);
                    }
                    refreshSelectedView();
                }

                @Override
                public void onOrderChanged(List<BgSound> newItems) {
                    if (selectedSounds == null) {
                        selectedSounds = new LinkedHashMap<>();
                    }
                    selectedSounds.clear();
                    for (BgSound item : newItems) {
                        selectedSounds.put(item.id, item);
                    }
                }
            });
            selectedRecyclerView.setAdapter(selectedAdapter);
            SelectedMusicDragCallback callback = new SelectedMusicDragCallback(selectedAdapter);
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(selectedRecyclerView);
        }
        if (isBackgroundMode) {
            showConfirmBar();
        }
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    @Override
    protected void loadData() {
        displayedSounds = new ArrayList<>();
        adapter = new LiveLocalBgMusicAdapter(mContext, displayedSounds, selectedSounds, isBackgroundMode);
        listView.setAdapter(adapter);
        adapter.setMarker(this);
        adapter.setSelectCallback(new LiveLocalBgMusicAdapter.MusicSelectCallback() {
            @Override
            public void onSelected(BgSound Sound) {
                refreshSelectedView();
            }
        });
        startScan();
        if (isBackgroundMode) {
            refreshSelectedView();
        }
    }

    @Override
    protected void setTitleBar(TitleBar titleBar) {
        titleBar.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof BaseFragmentActivity2) {
            ((BaseFragmentActivity2) getActivity()).addActivityResultHandler(REQUEST_CODE_IMPORT_MUSIC, this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Listens for player events from view creation on; onDestroyView unregisters the listener.
        BgSoundPlayer.getInstance(mContext).registerLister(this);
        return super.onCreateView(inflater,  container,  savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() instanceof BaseFragmentActivity2) {
            ((BaseFragmentActivity2) getActivity()).clearActivityResultHandler(REQUEST_CODE_IMPORT_MUSIC);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BgSoundPlayer soundPlayer = BgSoundPlayer.getInstance(getContext());
        if (soundPlayer != null) {
            soundPlayer.unRegisterListener(this);
            if (soundPlayer.isPaused()) {
                soundPlayer.pause();
            }
        }
        BgSoundPlayer.release();
    }

    @Override
    public void onDestroy() {
        if (scanTask != null) {
            scanTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onSoundPlay(BgSound bgSound) {
        postOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.onSoundChanged(bgSound);
                }
            }
        });

    }

    @Override
    public void onSoundPause(BgSound bgSound) {
        postOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.onSoundChanged(bgSound);
                }
            }
        });
    }

    @Override
    public void onSoundRemoved(BgSound bgSound) {
        postOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null && bgSound != null) {
                    adapter.onSoundChanged(bgSound);
                }
            }
        });
    }

    @Override
    public void onSoundPositionChanged(BgSound bgSound, int position) {
        postOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null && bgSound != null) {
                    adapter.onSoundChanged(bgSound);
                }
            }
        });
    }

    @Override
    public void onSoundSelected(final BgSound BsSound) {
        postOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.onSoundChanged(BsSound);
                }
            }
        });
    }

    /**
     * 请求权限
     */
    public void requestAudioPermission(BaseFragment2 fragment2, IMainFunctionAction.PermissionCallback permissionCallback) {
        checkAudioPermission(permissionCallback);
    }

    /**
     * Encodes each byte as two lowercase hex digits, padding single digits, e.g. byte 0x0A becomes
     * "0a".
     */
    private static String toHexString(byte[] b) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < b.length; ++i) {
            int value = b[i] & 0xFF;
            String hex = Integer.toHexString(value);
            if (hex.length() == 1) {
                stringBuilder.append('0');
            }
            stringBuilder.append(hex);
        }
        return stringBuilder.toString();
    }

    /**
     * Reads up to the first three bytes of the content; if fewer arrive, the rest stay 0. Returns
     * null when the stream cannot be opened or any exception occurs.
     */
    public String readFileHeader(Uri uri) {
        InputStream inputStream = null;
        try {
            inputStream = BaseApplication.getMyApplicationContext().getContentResolver().openInputStream(uri);
            if (inputStream != null) {
                byte[] header = new byte[3];
                inputStream.read(header, 0, header.length);
                try {
                    inputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                return toHexString(header);
            }
        } catch (Exception exception) {

        }
        return null;
    }


    /**
     * 导入了一个文件 将这个Uri的文件 拷贝到本地 然后加入列表中
     */
    public void importFile(String fileName, long createTime, long duration, Uri sourceUri) {
        String targetFile = copyUriToFile(sourceUri, fileName);
        if (createTime == 0L) {
            createTime = System.currentTimeMillis();
        }
        addSoundFile(targetFile, fileName, createTime, duration);
    }

    /**
     * Accepts a file that exists and either lasts over 10 seconds or has a computed size over 200
     * after dividing by 1024, e.g. 8 s and 307,200 gives 300, so it is kept. The update time goes
     * into the slot where scanned sounds pass their media id.
     */
    public void addSoundFile(String filePath, String fileName, long updatetime, long duration) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        BgSound bsSound = new BgSound(fileName, updatetime, filePath, "", duration);
        File file = new File(bsSound.path);
        boolean durationFlag = duration > 10;
        boolean fileSize = FileUtil2.computeFileSize(file) / 1024f > 200;
        if ((durationFlag || fileSize) && file.exists()) {
            // Duplicates are found through BgSound equality against the displayed list. A null
            // list is reported the same way as a duplicate.
            // The list is checked and changed on the UI thread, together with the adapter
            // notification.
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (canUpdateUi()) {
                        if (displayedSounds == null || displayedSounds.contains(bsSound)) {
                            ToastUtil.showToast("该音乐已经加入列表中");
                            return;
                        }
                        int curSize = displayedSounds.size();
                        // Imported sounds are appended at the end of the current list, and hasMore
                        // is turned off so no further scan pages are requested after an import.
                        displayedSounds.add(curSize, bsSound);
                        onPageLoadingCompleted(PageState2.OK);
                        if (listView != null) {
                            listView.setHasMore(false);
                        }
                        addPickFooter();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        } else {
            ToastUtil.showToast("该音乐太短了，请更换其他音乐");
        }
    }

    @NonNull
    public String extractFileName(String filePath) {
        String fileName = null;
        int index = -1;
        if (!TextUtils.isEmpty(filePath) && filePath.contains(File.separator)) {
            index = filePath.lastIndexOf(File.separator);
            if (index == -1) {
                fileName = filePath;
            } else if (index == filePath.length() - 1) {
                fileName = "";
            } else {
                fileName = filePath.substring(index + 1);
            }
        }
        if (fileName == null) {
            fileName = System.currentTimeMillis() + ".mp3";
        }
        return fileName;
    }

    @Nullable
    private String copyUriToFile(Uri sourceUri, @NonNull String fileName) {
        String uriPath = sourceUri.getPath();
        if (TextUtils.isEmpty(uriPath)) {
            return null;
        }
        try {
            IStoragePathManager pathMgr = ServiceRouter.getInstance().getService(IStoragePathManager.class);
            String localPath = pathMgr.getDownloadPath() + File.separator + fileName;
            // The storage file for the target path is obtained before the copy writes to it.
            FileUtil2.getStorageFile(localPath);
            return FileUtil2.copyUriToFile(sourceUri, "audio/", localPath);
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Source 2 asks for audio permission first and opens the picker only when it is granted; a
     * denial does nothing. Here mActivity must implement PermissionRequest2 or the cast throws.
     * Other sources open the picker directly.
     */
    public void pickLocalMusic() {
        if (source == 2) {
            PermissionRequestHelper.requestAudioPermission(mActivity, (IMainFunctionAction.PermissionRequest2) mActivity, new IMainFunctionAction.PermissionCallback() {
                @Override
                public void onGranted() {
                    launchFilePicker();
                }

                @Override
                public void onDenied(Map<String, Integer> grantedMap) {
                }
            });
        } else {
            launchFilePicker();
        }
    }


    /**
     * Accepts any openable content type, relying on importUri to reject unsupported files;
     * multi-select is allowed only for source 2, which is why the result handler checks ClipData.
     */
    private void launchFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (source == 2) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent chooser = Intent.createChooser(intent, "选择音频");
        try {
            ActivityResultHelper.startFragmentForResult(this, chooser, REQUEST_CODE_IMPORT_MUSIC);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("失败了");
        }
    }

    /**
     * Slides the bar in only if it is already visible, animating its bottom margin from the
     * current value to 0 over 200 ms, e.g. -60 px rising to 0; non-margin layout params are left
     * untouched.
     */
    private void showConfirmBar() {
        if (confirmBar != null && confirmBar.getVisibility() == View.VISIBLE) {
            final ViewGroup.LayoutParams params = confirmBar.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                final ValueAnimator animator = ValueAnimator.ofInt(((ViewGroup.MarginLayoutParams) params).bottomMargin, 0);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Object animatedValue = animation.getAnimatedValue();
                        if (animatedValue instanceof Integer) {
                            ((ViewGroup.MarginLayoutParams) params).bottomMargin = Integer.valueOf(((Integer) animatedValue).intValue());
                            confirmBar.setLayoutParams(params);
                        }
                    }
                });
                animator.setDuration(200);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();
            }
        }
    }



    /**
     * Updates the counter text and the strip from selectedSounds, and shows the confirm bar once
     * at least one sound is selected; outside background mode or before initUi it does nothing.
     */
    private void refreshSelectedView() {
        if (!isBackgroundMode)return;
        if (confirmBar == null) {
            return;
        }
        if (selectedSounds == null) {
            selectedSounds = new LinkedHashMap<>();
        }
        // Copies the entries and puts them back so the map is rebuilt with the same keys in the
        // same iteration order.
        List<Map.Entry<Long, BgSound>> entries = new ArrayList<>(selectedSounds.entrySet());
        selectedSounds.clear();
        for (Map.Entry<Long, BgSound> entry : entries) {
            selectedSounds.put(entry.getKey(), entry.getValue());
        }
        if (selectedRecyclerView != null) {
            selectedRecyclerView.setVisibility(View.VISIBLE);
        }
        if(CommonUtils.isMapEmpty(selectedSounds)) {
            if (addNumText != null) {
                addNumText.setText("未添加");
            }
        } else if (addNumText != null) {
            addNumText.setText("已添加: " + selectedSounds.size() + "首");
        }
        if (selectedAdapter != null) {
            // The strip gets a fresh list copy, so later edits to selectedSounds do not change the
            // strip until the next refresh.
            List<BgSound> songs = new ArrayList<>(selectedSounds.values());
            selectedAdapter.setItems(songs);
            selectedAdapter.notifyDataSetChanged();
        }
        if(selectedSounds != null && selectedSounds.size() > 0){
            showConfirmBar();
        }
    }

    private LiveSelectedMusicAdapter selectedAdapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_IMPORT_MUSIC == requestCode && null != data) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastImportTime < 100) {
                // 时间间隔太短，不处理
                return;
            }
            lastImportTime = currentTime;
            //多文件导入
            if (null != data.getClipData()) {
                ClipData clipData = data.getClipData();
                int itemCount = clipData.getItemCount();
                for (int i = 0; i < itemCount; i++) {
                    Uri uri = clipData.getItemAt(i).getUri();
                    if (null != uri) {
                        importUri(uri);
                    }
                }

            } else {
                if (null != data.getData()) {
                    //单导入文件
                    Uri uri = data.getData();
                    importUri(uri);
                }
            }

        }
    }

    @SuppressLint("SetTextI18n")
    private View createPickFooterView() {
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.drabevan_item_local_pick, null);
        TextView textView = (TextView) footerView.findViewById(ViewIds.drabevan_tv_pick_local_music);
        TextView hintText = (TextView) footerView.findViewById(ViewIds.drabevan_tv_pick_local_music_hint);
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickLocalMusic();
                }
            });
        }
        if (hintText != null && source == 2) {
            hintText.setVisibility(View.VISIBLE);
            hintText.setText("*仅支持mp3、wav、aac、m4a格式");
        }
        return footerView;
    }


    /**
     * Uses the file path when it exists and is readable, otherwise the content URI. Returns whole
     * seconds, e.g. "185400" ms gives 185, and 0 when metadata is missing or extraction fails. The
     * retriever is always released.
     */
    private long retrieveDurationSeconds(Uri mediaUri, String filePath) {
        MediaMetadataRetriever mediaRetriever = new MediaMetadataRetriever();
        try {
            if (!TextUtils.isEmpty(filePath)) {
                File mediaFile = new File(filePath);
                if (!mediaFile.exists() || !mediaFile.canRead()) {
                    mediaRetriever.setDataSource(mContext, mediaUri);
                } else {
                    mediaRetriever.setDataSource(filePath);
                }
            } else {
                mediaRetriever.setDataSource(mContext, mediaUri);
            }
            String durationString = mediaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (TextUtils.isEmpty(durationString)) {
                return 0;
            }
            long durationMilliseconds = Long.parseLong(durationString);
            return durationMilliseconds / 1000; // Convert milliseconds to seconds

        } catch (Exception e) {
            Logger.e(TAG, "获取音频时长失败: " + e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                mediaRetriever.release();
            } catch (Exception e) {
            }
        }
        return 0;
    }


    /**
     * 检查文件后缀是否为支持的音频格式.
     */
    private boolean isSupportedFormat(String filePath) {
        // Paths shorter than four characters are rejected before any suffix check. The match
        // ignores case, e.g. "/a/b.MP3" lowercases to end with ".mp3". Source 2 uses the helper's
        // dotted extension list; other sources allow only .mp3 and .aac.
        if (TextUtils.isEmpty(filePath) || filePath.length() < 4) {
            return false;
        }
        String lowercasePath = filePath.toLowerCase();
        Logger.i(TAG, "add background check type: " + lowercasePath);
        if (source == 2) {
            String[] extensions = MediaFormatHelper.getDottedExtensions();
            for (String ext : extensions) {
                if (lowercasePath.endsWith(ext)) {
                    return true;
                }
            }
            return false;
        } else {
            return lowercasePath.endsWith(".mp3") || lowercasePath.endsWith(".aac");
        }
    }
}
