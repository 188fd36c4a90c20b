/*
 * Room component that owns the host's camera preview surface and its beauty and sticker dialogs.
 * startPreview inflates the preview view and loads filters from LiveBeautifyManager. Unless room
 * mode 8 or 9 is active, it then turns on the camera through the mic service and renders into that
 * view. Camera and mirror toggles go through the same service and write the resulting state back
 * into LiveBeautifyManager, so later previews start from it. Filter picks made in the view go to
 * BeautifyManager; picks from the beauty dialog go through applyFilter to the view.
 */
package app.live.beautify;

import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.live.mode.RoomModeManager;
import com.obratec.ting.android.live.host.components.RoomDataComponent;
import app.live.position.LiveViewPositionManager;
import live.beautify.bridge.BeautifyManager;
import app.mediapath.DialogTraceHelper;

import com.obratec.ting.android.host.live.video_beautify.LiveBeautifyManager;
import com.obratec.ting.android.host.live.video_beautify.VideoLiveBeautifySetting;
import com.obratec.ting.android.host.model.nvs.MaterialInfo;
import com.obratec.ting.android.live.host.adapter.BeautifySelectionListener;
import com.obratec.ting.android.live.host.fragment.beautify.VideoHostBeautifyDialogFragment;
import com.obratec.ting.android.live.host.fragment.beautify.VideoHostStickerDialogFragment;
import com.obratec.ting.android.live.host.view.FilterTextureView;
import com.obratec.ting.android.liveim.mic.api.IXmMicService;

import java.util.List;

public class BeautifyDialogFragment extends RoomDataComponent implements BeautifyControls {

    /**
     * Preview surface; set only by createComponentView, so it stays null until the component view
     * is built.
     */
    private FilterTextureView textureView;

    /**
     * Created on the first showBeautifyDialog and reused afterwards, together with its listener.
     */
    private VideoHostBeautifyDialogFragment beautifyDialog;

    /**
     * Created lazily like beautifyDialog and shown again on later calls.
     */
    private VideoHostStickerDialogFragment stickerDialog;

    /**
     * Static bridge that lets the dialog's anonymous listener reach the private applyFilter.
     */
    static void applyMaterialFromDialog(BeautifyDialogFragment beautifyDialogFragment, MaterialInfo materialInfo) {
        beautifyDialogFragment.applyFilter(materialInfo);
    }

    /**
     * Any exception during the lookup is printed and turned into null, so every caller must
     * null-check the result.
     */
    private IXmMicService getMicService() {
        try {
            return getComponent(MicServiceProvider.class).getMicService3();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void setupFilters() {
        // Runs first so textureView is filled before it is registered and configured below.
        ensureViewInflated();
        LiveViewPositionManager.getInstance().registerLayoutListener("type_video_player", this.textureView);
        List<MaterialInfo> filterList = LiveBeautifyManager.getInstance().getFilterList();
        MaterialInfo filterMaterial = LiveBeautifyManager.getInstance().getFilterMaterial();
        // With no filters, nothing is set on the view, not even the selection callback.
        if (filterList != null && !filterList.isEmpty()) {
            this.textureView.setFilters(filterList);
            // A saved material with id -1 counts as none: with list [A, B] and a saved id of -1, A
            // is selected.
            if (filterMaterial == null || filterMaterial.id == -1) {
                this.textureView.selectFilter(filterList.get(0), false);
            } else {
                this.textureView.selectFilter(filterMaterial, false);
            }
            // Later picks in the view are handed to BeautifyManager to apply.
            this.textureView.setFilterSelectedCallback(info -> BeautifyManager.getInstance().applyMaterial(info));
        }
    }

    /**
     * Requests mirroring, then reads back the state the service reports and maps enabled to mirror
     * mode 1 and disabled to mode 2.
     */
    private void applyMirror(IXmMicService iXmMicService, boolean isCameraMirror) {
        if (iXmMicService == null) {
            return;
        }
        iXmMicService.enablePreviewMirror(isCameraMirror);
        if (iXmMicService.getPreviewMirrorEnabled()) {
            iXmMicService.setVideoMirrorMode(1);
        } else {
            iXmMicService.setVideoMirrorMode(2);
        }
    }

    /**
     * Same steps as applyMirror, but it fetches the service itself and does nothing when none is
     * found.
     */
    private void setMirrorEnabled(boolean isCameraMirror) {
        IXmMicService service = getMicService();
        if (service == null) {
            return;
        }
        service.enablePreviewMirror(isCameraMirror);
        if (service.getPreviewMirrorEnabled()) {
            service.setVideoMirrorMode(1);
        } else {
            service.setVideoMirrorMode(2);
        }
    }

    private void applyFilter(MaterialInfo materialInfo) {
        // Ignored when the UI cannot update or the view is not built; here selection passes true,
        // while setupFilters passes false.
        if (canUpdateUi() && this.textureView != null) {
            if (materialInfo == null) {
                // Fall back to the first available filter
                List<MaterialInfo> filterList = LiveBeautifyManager.getInstance().getFilterList();
                // A null material with an empty or absent list leaves the current selection
                // unchanged.
                if (filterList != null && !filterList.isEmpty()) {
                    this.textureView.selectFilter(filterList.get(0), true);
                    return;
                }
                return;
            }
            this.textureView.selectFilter(materialInfo, true);
        }
    }

    @Override
    public void stopPreview() {
        // Acts only once the view exists; the view is hidden even when no service is found to stop
        // the preview.
        if (this.textureView != null) {
            IXmMicService service = getMicService();
            if (service != null) {
                service.stopLocalPreview();
            }
            this.textureView.setVisibility(View.GONE);
        }
    }

    @Override
    protected View createComponentView(@NonNull LayoutInflater inflater, @Nullable AttributeSet attrs, @Nullable ViewGroup container) {
        FilterTextureView filterTextureView = new FilterTextureView(getActivityContext());
        // Kept so the other methods can reach the same view.
        this.textureView = filterTextureView;
        return filterTextureView;
    }

    @Override
    public void showStickerDialog() {
        VideoHostStickerDialogFragment videoHostStickerDialogFragment = this.stickerDialog;
        // The first call creates and configures the dialog; later calls show the same instance
        // again under the same tag.
        if (videoHostStickerDialogFragment == null) {
            VideoHostStickerDialogFragment newInstance = VideoHostStickerDialogFragment.newInstance(getActivityContext());
            this.stickerDialog = newInstance;
            newInstance.setPageSource(0);
            this.stickerDialog.show(getChildFragmentManager(), "beautify_sticker");
        } else {
            videoHostStickerDialogFragment.show(getChildFragmentManager(), "beautify_sticker");
        }
        // The view trace is sent on every call, whether or not the dialog was just created.
        DialogTraceHelper.traceDialogView(33573);
    }

    public TextureView getTextureView() {
        // Ensures the view is inflated before the field is returned.
        ensureViewInflated();
        return this.textureView;
    }

    @Override
    public void toggleMirror() {
        IXmMicService service = getMicService();
        // Mirroring toggles only while the front camera is on; with the rear camera this does
        // nothing.
        if (service != null && service.getCameraFrontEnabled()) {
            applyMirror(service, !service.getPreviewMirrorEnabled());
            // Saves the state the service reports after the change, not the requested one.
            LiveBeautifyManager.getInstance().setCameraMirror(service.getPreviewMirrorEnabled());
        }
    }

    @Override
    public void startPreview() {
        setupFilters();
        // Filters were set up above even when mode 8 or 9 blocks the preview here.
        if (this.textureView != null && !RoomModeManager.isMode9Active() && !RoomModeManager.isMode8Active()) {
            this.textureView.setVisibility(View.VISIBLE);
            IXmMicService service = getMicService();
            if (service != null) {
                VideoLiveBeautifySetting setting = LiveBeautifyManager.getInstance().getSetting();
                // With no saved setting, the facing and enable calls are skipped and the preview
                // starts with the service's current camera state.
                if (setting != null) {
                    service.enableCameraFront(setting.isCameraFront);
                    service.enableCamera(true);
                }
                service.startLocalPreview(this.textureView);
                if (setting != null) {
                    // Mirroring is requested only when the saved setting has both front camera and
                    // mirror; a rear camera always requests none.
                    setMirrorEnabled(setting.isCameraFront && setting.isCameraMirror);
                }
                // Materials are refreshed only when a service exists and the preview was started.
                BeautifyManager.getInstance().refreshMaterials();
            }
        }
    }

    @Override
    public void onDetachRoom() {
        super.onDetachRoom();
        // Undoes the registration made in setupFilters, using the same key and view.
        LiveViewPositionManager.getInstance().unregisterLayoutListener("type_video_player", this.textureView);
    }

    @Override
    public void showBeautifyDialog() {
        if (this.beautifyDialog == null) {
            VideoHostBeautifyDialogFragment newInstance = VideoHostBeautifyDialogFragment.newInstance(getActivityContext());
            this.beautifyDialog = newInstance;
            newInstance.setSelectionListener(new BeautifySelectionListener() {
                @Override
                public void onSelectedChanged(int position, boolean selected) {
                }

                @Override
                public void onMaterialChosen(int pos, MaterialInfo materialInfo) {
                    // Only choices at position 2 are applied as filters; the other positions are
                    // ignored here.
                    if (pos == 2) {
                        BeautifyDialogFragment.applyMaterialFromDialog(BeautifyDialogFragment.this, materialInfo);
                    }
                }
            });
        }
        // The page source is set again on every show, not only when the dialog is created.
        this.beautifyDialog.setPageSource(0);
        this.beautifyDialog.show(getChildFragmentManager(), "beautify");
    }

    @Override
    public void toggleCamera() {
        IXmMicService service = getMicService();
        if (service != null) {
            // Flips the facing, saves it, then sets mirroring to match. Switching to front turns
            // mirroring on and switching to rear turns it off, whatever the saved mirror
            // preference is.
            service.enableCameraFront(!service.getCameraFrontEnabled());
            LiveBeautifyManager.getInstance().setCameraFront(service.getCameraFrontEnabled());
            setMirrorEnabled(service.getCameraFrontEnabled());
        }
    }
}
