/*
 * Shows the live room's selected cover image with an optional quality label, and opens the photo
 * home page when the edit area is tapped. setLiveId fetches CoverInfo for that live record. A
 * successful response is kept in coverInfo, and its selected photo is loaded into the image and
 * reported to OnCoverListener. Tapping edit marks the view for reload, so a later reloadIfPending
 * call fetches the cover info once more. Request errors leave the view as it was.
 */
package com.obratec.ting.android.live.host.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import callback.ResultCallback;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.host.R;
import com.obratec.ting.android.live.host.data.create.CoverInfo;

import app.live.res.ViewIds;
import app.ui.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

import app.navigation.LiveUrlUtils;

import live.request.LiveRoomApi;

import app.stats2.ClickDebouncer;
import app.stats2.ToastUtil;

public class CoverView extends RelativeLayout implements View.OnClickListener {

    /**
     * isCoverEditable can veto taps on the edit area. onCoverSelected receives the URL and photo
     * id as soon as a selected photo arrives, and receives null with -1 when the image fails to
     * display.
     */
    public interface OnCoverListener {

        boolean isCoverEditable();

        void onCoverSelected(String coverUrl, long photoId);
    }

    private View coverLayout;
    private ImageView coverImage;
    private ImageView addImage;
    private TextView changeTipsText;//修改封面提示
    private TextView labelText;//封面标言
    private RelativeLayout editLayout;
    private long liveId;
    /**
     * Set when the photo home page is opened and cleared by reloadIfPending, so each visit causes
     * at most one refetch.
     */
    private boolean needsReload;
    private OnCoverListener listener;

    private CoverInfo coverInfo;

    public CoverView(Context context) {
        this(context, null);
    }

    public CoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.drabevan_layout_cover, this);
        bindViews();
    }

    /**
     * 获取布局并且初始化
     */
    private void bindViews() {
        editLayout = findViewById(ViewIds.live_fr_edit_cover);
        coverLayout = findViewById(ViewIds.host_ll_cover);
        coverImage = findViewById(ViewIds.live_iv_create_cover);
        addImage = findViewById(ViewIds.live_btn_empty_add_create_cover);
        changeTipsText = findViewById(ViewIds.live_tv_change_cover_tips);
        labelText = findViewById(ViewIds.live_tv_lable_cover);
        editLayout.setOnClickListener(this);
        // Initial state before any cover loads: the cover and change tip are hidden and the add
        // button shows.
        coverLayout.setVisibility(GONE);
        changeTipsText.setVisibility(GONE);
        addImage.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Taps are ignored until cover info has loaded, since the target URL comes from it.
        if (id == ViewIds.live_fr_edit_cover && coverInfo != null) {
            if (listener != null && !listener.isCoverEditable()) {
                return;
            }
            // The reload flag is set only when the debouncer accepts the click, just before
            // routing to the page.
            if (ClickDebouncer.getInstance().onClick(v)) {
                needsReload = true;
                LiveUrlUtils.routeScheme(coverInfo.getPhotoHomeH5Url());
            }
        }
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
        getCoverInfo();
    }

    public void setOnCoverView(OnCoverListener onCoverView) {
        listener = onCoverView;
    }

    private void getCoverInfo() {
        // The request is keyed by liveRecordId as a string. reloadIfPending reuses the id from the
        // last setLiveId call.
        Map<String, String> map = new HashMap<>();
        map.put("liveRecordId", String.valueOf(liveId));
        LiveRoomApi.getCoverInfo(map, new ResultCallback<CoverInfo>() {
            @Override
            public void onSuccess(@Nullable CoverInfo coverInfo) {
                CoverView.this.coverInfo = coverInfo;
                // A null response, or one without a selected photo, is stored but leaves the view
                // unchanged.
                if (coverInfo != null && coverInfo.getSelectedPhoto() != null) {
                    showSelectedPhoto(coverInfo.getSelectedPhoto());
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    private void showSelectedPhoto(CoverInfo.SelectedPhoto selectedPhoto) {
        String coverUrl = selectedPhoto.getCoverUrl();
        // The listener hears of the selection before the image loads, and hears again with null
        // and -1 if loading fails.
        if (listener != null) {
            listener.onCoverSelected(coverUrl, selectedPhoto.getPhotoId());
        }
        // An empty URL hides the cover, tip and label without loading anything.
        if (TextUtils.isEmpty(coverUrl)) {
            ViewUtils.setVisibilityAll(GONE, coverLayout, changeTipsText, labelText);
        } else {
            ImageManager.getInstance(getContext()).displayImageFitView(coverImage, coverUrl, -1, new ImageManager.DisplayListener() {
                @Override
                public void onCompleteDisplay(String url, Bitmap bitmap) {
                    if (bitmap == null) {
                        ViewUtils.setVisibilityAll(GONE, coverLayout, changeTipsText, labelText);
                        ToastUtil.showToast("封面图片显示异常！");
                        if (listener != null) {
                            listener.onCoverSelected(null, -1);
                        }
                    } else {
                        // The label is left to showQualityTips, which shows or hides it based on
                        // the photo's quality fields.
                        ViewUtils.setVisibilityAll(VISIBLE, coverLayout, changeTipsText);
                        showQualityTips();
                    }
                }
            });
        }
    }

    private void showQualityTips() {
        if (coverInfo != null && coverInfo.getSelectedPhoto() != null && labelText != null) {
            // The label is shown only for a nonzero quality level with a non-empty tip, and is
            // hidden otherwise.
            if (coverInfo.getSelectedPhoto().getQualityLevel() != 0 && !TextUtils.isEmpty(coverInfo.getSelectedPhoto().getQualityLevelTips())) {
                labelText.setVisibility(VISIBLE);
                labelText.setText(coverInfo.getSelectedPhoto().getQualityLevelTips());
            } else {
                labelText.setVisibility(GONE);
            }
        }
    }

    public void onHidden() {

    }

    public void reloadIfPending() {
        if (needsReload) {
            needsReload = false;
            getCoverInfo();
        }
    }
}
