package chat.list;

import android.content.Context;
import android.support.rastermill.FrameSequence;
import android.support.rastermill.FrameSequenceDrawable;
import android.text.TextUtils;

import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel;
import com.obratec.ting.android.live.common.lib.utils.ViewUtilsKt;
import com.obratec.ting.android.live.common.view.widget.AvatarDecorateImageView;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import anim.preload.AnimPreloadManager;
import anim.preload.LiveTemplateManager;
import app.async.TaskScheduler;
import app.live.trace.AnimFileCache;

/**
 * Loads the avatar decoration (the sender's hanger, a template id) of a chat message into the
 * decoration view over the avatar. The template's image is downloaded through the animation
 * preloader and shown as an animated frame sequence. The view is tagged with the image url, so a
 * late result for a message the view no longer shows is dropped.
 */
public final class AvatarLoader {

    private AvatarLoader() {
    }

    public static void loadAvatarDecorate(Context context, CommonChatMessage message, AvatarDecorateImageView view) {
        if (view == null) {
            return;
        }
        int hangerType = message != null ? message.getSenderHangerType() : 0;
        LiveTemplateModel.TemplateDetail detail = hangerType > 0
                ? LiveTemplateManager.getInstance().findTemplate(String.valueOf(hangerType)) : null;
        final String url = detail != null ? detail.getBgImagePath() : null;
        // No hanger, or a template not known yet: the view shows no decoration.
        if (TextUtils.isEmpty(url)) {
            view.setTag(null);
            view.releaseDrawable();
            view.setImageDrawable(null);
            ViewUtilsKt.invisible(view);
            return;
        }
        if (url.equals(view.getTag()) && view.getDrawable() != null) {
            return;
        }
        view.setTag(url);
        view.setNicknameAndContent(message.getSenderName(), message.getMsgContent());
        AnimPreloadManager.getInstance().loadWithCallback(url, new AnimPreloadManager.PreloadCallback() {
            @Override
            public void onSuccess() {
                TaskScheduler.postBackground(() -> {
                    final FrameSequence sequence = decode(url);
                    if (sequence == null) {
                        return;
                    }
                    TaskScheduler.runOnMain(() -> {
                        if (!url.equals(view.getTag())) {
                            return;
                        }
                        view.releaseDrawable();
                        view.setAnimationDrawable(new AvatarDecorateImageView.VisibilityTrackingDrawable(sequence));
                    });
                });
            }

            @Override
            public void onError(int type, Exception e) {
                // The view keeps no decoration when the download fails.
            }
        }, -1L);
    }

    private static FrameSequence decode(String url) {
        File file = AnimFileCache.getFile(url, -1);
        if (file == null || !file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            return FrameSequence.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
