/*
 * Lets the user browse, add and delete custom collected emotion images in a grid. The grid adapter
 * reads the favorite emotions from EmotionManage, and its first cell opens ImageMultiPickFragment.
 * The picker's result arrives in dispatch and is compressed by ImageCompressor.
 * ImageDownloadCallback then hands the file back on the UI thread to addCollectedEmotion, which
 * uploads it, stores the returned url in EmotionManage and refreshes the grid. The title bar
 * action toggles an edit mode held by both the fragment and the adapter; in that mode, taps build
 * a set of selected positions, a DataSetObserver keeps the count label current, and the delete
 * button removes the selection.
 */
package com.obratec.ting.android.host.fragment.emotion;

import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.stats2.DensityUtils;
import app.stats2.ToastUtil;
import app.stats2.ImageCompressor;
import app.progress.DelayedProgressDialog;
import app.ui.util.TitleBar;
import app.upload.UploadController;
import app.chat.message.ReflectiveDispatcher;
import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.host.DrawableIds;
import com.obratec.ting.android.host.HostColorIds;
import com.obratec.ting.android.host.HostResourceIds;
import com.obratec.ting.android.host.R;
import com.obratec.ting.android.host.data.model.emotion.EmotionM;
import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.ImageMultiPickFragment;
import com.obratec.ting.android.host.manager.emotion.EmotionManage;
import com.obratec.ting.android.host.model.image.ImgItem;
import com.obratec.ting.android.host.util.common.CommonUtils;
import com.obratec.ting.android.host.view.SquareImageView;
import upload.config.BusinessType;
import com.obratec.ting.android.upload.model.UploadItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implementing ReflectiveDispatcher lets the picker started in openImagePicker report its chosen
 * images back through dispatch.
 */
public class EditCollectedEmotionFragment extends BaseFragment2 implements ReflectiveDispatcher {

    private GridView gridView;

    private EmotionGridAdapter adapter;
    private FrameLayout editPanel;
    private TextView selectedCountView;
    private TextView deleteView;
    private TextView editButton;
    /**
     * Fragment-side copy of the edit flag, which drives the title text and the edit panel; the
     * adapter keeps its own copy, which setEditMode keeps in step.
     */
    private boolean editMode = false;
    /**
     * Created lazily on the first upload and reused by later uploads, so the callbacks only
     * dismiss it and never recreate it.
     */
    private DelayedProgressDialog progressDialog;
    /**
     * Refreshes the selected-count label whenever the adapter calls notifyDataSetChanged,
     * including after selection taps, deletion and edit-mode switches.
     */
    private DataSetObserver observer;

    public EditCollectedEmotionFragment() {
        super(true, null);
    }

    @Override
    public int getContainerLayoutId() {
        return R.layout.host_fra_edit_collected_emotion;
    }

    @Override
    public int getTitleBarResourceId() {
        return HostResourceIds.host_title_bar;
    }

    @Override
    protected String getPageLogicName() {
        return "EditCollectedEmotionPage";
    }

    @Override
    protected void initUi(Bundle savedInstanceState) {
        gridView = (GridView) findViewById(HostResourceIds.host_grid_collected_emotion);
        adapter = new EmotionGridAdapter();
        gridView.setAdapter(adapter);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        editPanel = (FrameLayout) findViewById(HostResourceIds.host_emotion_edit_panel);
        selectedCountView = editPanel.findViewById(HostResourceIds.host_tv_num_selected);
        deleteView = editPanel.findViewById(HostResourceIds.host_tv_delete);
        // The null check reuses an observer that is still alive; onDestroyView nulls it, so a
        // rebuilt view gets a fresh one.
        if (observer == null) {
            observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    // The count is read from the adapter at notification time, so after
                    // setEditMode clears the selection the label shows 已选(0).
                    selectedCountView.setText("已选(" + adapter.getSelectedCount() + ")");
                }

                @Override
                public void onInvalidated() {
                    super.onInvalidated();
                }
            };
        }
        // Deletion works on the adapter's current selection; outside edit mode the panel is
        // hidden, so this is only reachable while selecting.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    adapter.deleteSelected();
                }
            }
        });
        // Registered after the adapter is created and set on the grid, so the first
        // notifyDataSetChanged already updates the label.
        adapter.registerDataSetObserver(observer);
        setTitle("自定义表情");
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is torn down stops the observer from writing to a TextView
        // that belongs to a destroyed view.
        if (observer != null && adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        observer = null;
        super.onDestroyView();
    }

    /**
     * The picker gets this fragment as its finish callback, which is how its result reaches
     * dispatch below.
     */
    private void openImagePicker() {
        BaseFragment2 fragment = ImageMultiPickFragment.newInstance(1, 1, "添加");
        fragment.setCallbackFinish(this);
        startFragment(fragment);

    }

    @Override
    public void dispatch(Class<?> pickClass, int resultCode, Object... results) {
        // Results from any other source class are ignored, and resultCode is not checked.
        if (pickClass == null || ImageMultiPickFragment.class != pickClass) {
            return;
        }

        if (results != null && results.length > 0) {
            // Only the first picked item is used; it is an ImgItem, and its original path is also
            // kept for the duplicate check in addCollectedEmotion.
            List items = (List) results[0];
            if (!items.isEmpty()) {
                // Compresses toward a limit of 2 * 1024 * 1024 = 2,097,152 bytes; the outcome goes
                // to ImageDownloadCallback, which keeps the picked items.
                ImageCompressor.compressToSize(((ImgItem) items.get(0)).getPath(), false,
                        2 * 1024 * 1024L, new ImageDownloadCallback(items));
            }
        }
    }

    /**
     * path is the compressed file to upload, while item carries the original picked path used to
     * detect duplicates.
     */
    private void addCollectedEmotion(String path, ImgItem item) {
        ArrayList<String> list = new ArrayList<>();
        List<EmotionM.Emotion> favoriteEmotions = EmotionManage.getInstance().getFavoriteEmotions();
        // Collects the assetPath of each existing favorite, skipping empty ones, so duplicates are
        // found by path rather than by image content.
        Set<String> set = new HashSet<>();
        if (favoriteEmotions != null) {
            for (EmotionM.Emotion emotion : favoriteEmotions) {
                if (!TextUtils.isEmpty(emotion.assetPath)) {
                    set.add(emotion.assetPath);
                }
            }
        }

        // The original picked path is compared, not the compressed one; for example, a favorite
        // with assetPath /a.png blocks a new pick of /a.png.
        if (!set.contains(item.getPath())) {
            list.add(path);
        }

        // An empty list can only mean the duplicate case, so the user is told the emotion is
        // already collected and nothing is uploaded.
        if (list.isEmpty()) {
            ToastUtil.showToast("表情已收藏");
            return;
        }

        if (progressDialog == null) {
            progressDialog = new DelayedProgressDialog(getActivity());
            progressDialog.setMessage("正在上传图片");
        }
        progressDialog.show();
        // Uploads the one-element list under the liveChat business type; errors dismiss the dialog
        // and show a network toast.
        UploadController controller = new UploadController(new UploadController.UploadCallback() {
            @Override
            public void onUploadError(int errorCode, String msg) {
                ToastUtil.showToast("网络不给力，收藏表情失败~");
                if (progressDialog != null) {
                    progressDialog.dismissDialog();
                }
            }

            // 上传成功
            @Override
            public void onRetryUpload(List<UploadItem> uploadItems) {
                // With an empty result list the method returns without dismissing the progress
                // dialog.
                if (CommonUtils.isCollectionEmpty(uploadItems)) {
                    return;
                }

                UploadItem uploadItem = uploadItems.get(0);
                // A missing item or file url counts as a failed collect, and the dialog is
                // dismissed before returning.
                if (uploadItem == null || uploadItem.getFileUrl() == null) {
                    ToastUtil.showToast("收藏表情失败！");
                    if (progressDialog != null) {
                        progressDialog.dismissDialog();
                    }
                    return;
                }

                List<EmotionM.Emotion> emotionList = new ArrayList<>();
                String url = uploadItem.getFileUrl();
                // main holds the uploaded url and assetPath holds the item's file path, which
                // later duplicate checks compare against.
                EmotionM.Emotion emotion = new EmotionM.Emotion();
                emotion.main = url;
                int dot = url.lastIndexOf('.');
                if (dot < 0) {
                    emotion.thumb = url;
                } else {
                    emotion.thumb = url.substring(0, dot) + "_mobile_small" + url.substring(dot);
                }
                emotion.thumb = url;
                // Only a url ending in .gif is marked animated; a .GIF suffix does not match.
                emotion.is_animated = url.endsWith(".gif");
                emotion.assetPath = uploadItem.getFilePath();
                emotionList.add(emotion);
                // The new emotion goes to the shared manager first; the adapter redraws only when
                // the fragment can still update its UI.
                EmotionManage.getInstance().addCollectedEmotions(emotionList);
                if (adapter != null && EditCollectedEmotionFragment.this.canUpdateUi()) {
                    adapter.notifyDataSetChanged();
                }

                if (progressDialog != null) {
                    progressDialog.dismissDialog();
                }
            }

            @Override
            public void onCaptchaStart() {

            }
        }, BusinessType.liveChat.getName(), list, false);
        controller.startUpload();
    }

    @Override
    protected void setTitleBar(TitleBar mTitleBar) {
        // Adds a text action tagged edit_mode whose click toggles edit mode; the same tag is used
        // to look the view up below.
        mTitleBar.addAction(new TitleBar.TitleAction("edit_mode", 1, 0, 0, HostColorIds.host_color_333333, TextView.class), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEditMode();
            }
        });
        // relayout runs before findItemView, so the lookup happens after the new action has been
        // added to the bar.
        mTitleBar.relayout();
        editButton = (TextView) mTitleBar.findItemView("edit_mode");
        editButton.setText("编辑");
    }

    /**
     * Each call flips the mode, switches the button text between 编辑 and 取消, and shows or hides the
     * delete panel.
     */
    private void toggleEditMode() {
        editMode = !editMode;
        if (editMode) {
            editButton.setText("取消");
            editPanel.setVisibility(View.VISIBLE);
        } else {
            editButton.setText("编辑");
            editPanel.setVisibility(View.GONE);
        }

        // The adapter clears its selection on every switch, so leaving and re-entering edit mode
        // always starts with nothing selected.
        if (adapter != null) {
            adapter.setEditMode(editMode);
        }
    }

    @Override
    protected boolean isShowPlayButton() {
        return false;
    }

    /**
     * Draws the favorite emotions as square cells, with the add button at position 0 and a check
     * icon on the other cells in edit mode.
     */
    private class EmotionGridAdapter extends BaseAdapter {

        class ViewHolder {
            FrameLayout container;
            ImageView image;
            ImageView checkIcon;
        }

        /**
         * Starts as the list returned by getFavoriteEmotions, or an empty list when that is null,
         * so getCount never sees null.
         */
        private List<EmotionM.Emotion> emotions;

        /**
         * Holds grid positions, not emotions; deleteSelected maps them back to emotions before
         * anything is removed.
         */
        private Set<Integer> selectedPositions;

        private boolean editMode = false;

        public EmotionGridAdapter() {
            emotions = EmotionManage.getInstance().getFavoriteEmotions();
            if (emotions == null) {
                emotions = new ArrayList<>();
            }
            selectedPositions = new HashSet<>();
        }

        public int getSelectedCount() {
            if (selectedPositions == null) {
                return 0;
            } else {
                return selectedPositions.size();
            }
        }

        /**
         * Positions outside the current list are skipped, so a stale position cannot throw.
         */
        public void deleteSelected() {
            List<EmotionM.Emotion> deleteEmotions = new ArrayList<>();
            for (Integer position: selectedPositions) {
                if (position != null && position.intValue() >= 0 && position.intValue() < emotions.size()) {
                    deleteEmotions.add(emotions.get(position));
                }
            }
            EmotionManage.getInstance().removeCollectedEmotions(deleteEmotions);
            // The manager removes the emotions first, and then the local list; removeAll matches
            // by equals, and clearing the set keeps old indices from pointing at shifted items.
            emotions.removeAll(deleteEmotions);
            selectedPositions.clear();
            notifyDataSetChanged();
        }

        /**
         * Clearing the selection and notifying redraws every cell with or without its check icon
         * and resets the count label through the observer.
         */
        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
            selectedPositions.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return emotions.size();
        }

        @Override
        public Object getItem(int position) {
            if (emotions == null || position < 0 || position >= emotions.size()) {
                return null;
            }
            return emotions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New cells are built in code as a FrameLayout holding a centered SquareImageView and
            // a 23dp check icon 3dp from the top-right corner; the holder is kept in the tag for
            // reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = new FrameLayout(mContext);
                SquareImageView image = new SquareImageView(mContext);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (position != 0) {
                    GradientDrawable background = new GradientDrawable();
                    background.setStroke(DensityUtils.dpToPx(mContext, 1),
                            ContextCompat.getColor(mContext, HostColorIds.host_color_e8e8e8));
                    image.setBackground(background);
                }
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                ((FrameLayout) convertView).addView(image, layoutParams);

                ImageView checkIcon = new ImageView(mContext);
                int iconSize = DensityUtils.dpToPx(mContext, 23);
                FrameLayout.LayoutParams checkLayoutParam = new FrameLayout.LayoutParams(iconSize, iconSize);
                checkLayoutParam.gravity = Gravity.TOP | Gravity.END;
                checkLayoutParam.topMargin = DensityUtils.dpToPx(mContext, 3);
                checkLayoutParam.rightMargin = DensityUtils.dpToPx(mContext, 3);
                ((FrameLayout) convertView).addView(checkIcon, checkLayoutParam);
                convertView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT,
                        GridView.LayoutParams.WRAP_CONTENT));
                holder.container = (FrameLayout) convertView;
                holder.image = image;
                holder.checkIcon = checkIcon;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The listener is rebound on every call because it captures this call's position,
            // which differs when a cell is recycled.
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editMode) {
                        return;
                    }
                    // the first cell is the "add" button
                    if (position == 0) {
                        openImagePicker();
                    }
                }
            });
            // Position 0 draws the add drawable in place of the emotion at index 0, and its click
            // opens the picker only outside edit mode.
            if (position == 0) {
                holder.image.setImageResource(DrawableIds.host_btn_add_emotion);
            } else {
                EmotionM.Emotion emotion = emotions.get(position);
                ImageManager.getInstance(mContext).displayImageSimple(holder.image,
                        emotion.main,
                        DrawableIds.host_image_default_f3f4f5, false);
                if (editMode) {
                    holder.checkIcon.setVisibility(View.VISIBLE);
                    // In edit mode this replaces the listener above, so tapping a cell toggles its
                    // position in the selection and notifies, which redraws the check icons and
                    // the count.
                    holder.image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectedPositions.contains(position)) {
                                selectedPositions.remove(position);
                            } else {
                                selectedPositions.add(position);
                            }
                            notifyDataSetChanged();
                        }
                    });
                    if (selectedPositions.contains(position)) {
                        holder.checkIcon.setImageResource(DrawableIds.host_btn_choice_emotion_p);
                    } else {
                        holder.checkIcon.setImageResource(DrawableIds.host_btn_choice_emotion_n);
                    }
                } else {
                    holder.checkIcon.setVisibility(View.GONE);
                }
            }

            return convertView;
        }
    }

    /**
     * Receives the compression result for the picked items and turns a successful result into a
     * call to addCollectedEmotion.
     */
    private class ImageDownloadCallback implements ImageCompressor.OnSizeListener {

        private final List items;

        ImageDownloadCallback(List items) {
            this.items = items;
        }

        @Override
        public void onSuccess(Uri uri, int width, int height, boolean nativeCompress, long fileSize) {
            // A null uri or path is treated like a compression failure and shows the same network
            // toast.
            if (uri == null || uri.getPath() == null) {
                ToastUtil.showToast("网络不给力，收藏表情失败~");
                return;
            }

            String path = uri.getPath();
            if (path.startsWith("file://")) {
                path = path.substring("file://".length());
            }

            // Posting to the UI thread keeps the dialog and adapter work in addCollectedEmotion on
            // that thread, whichever thread delivers the result.
            postOnUiThread(new AddEmotionRunnable(path));
        }

        @Override
        public void onFailed() {
            ToastUtil.showToast("网络不给力，收藏表情失败~");
        }

        /**
         * Carries the compressed path to the UI thread; the original item is read from the
         * enclosing callback's items when the runnable runs.
         */
        private class AddEmotionRunnable implements Runnable {

            final String path;

            AddEmotionRunnable(String path) {
                this.path = path;
            }

            @Override
            public void run() {
                // items.get(0) is the same first item that dispatch compressed, so its original
                // path feeds the duplicate check.
                addCollectedEmotion(path, (ImgItem) items.get(0));
            }
        }
    }
}
