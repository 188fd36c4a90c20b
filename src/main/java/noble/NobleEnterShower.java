package noble;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.obratec.ting.android.live.common.lib.gift.anim.svg.SVGAView;
import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel;
import com.obratec.ting.android.live.common.lib.utils.SvgaUtils;
import com.obratec.ting.android.live.lib.chatroom.entity.CommonChatUserJoinMessage;

import java.io.File;

import anim.preload.AnimPreloadManager;
import anim.preload.LiveTemplateManager;
import app.async.TaskScheduler;
import app.live.trace.AnimFileCache;

/**
 * Prepares a noble's room entrance: finds the entrance template of the join message
 * (mTemplateId), colours the welcome text with the template's text colour, downloads the
 * template's SVGA and plays it once in the entrance view. onReady runs on the main thread when the
 * animation starts, or at once when there is no template or the download fails, so the entrance
 * always goes on.
 */
public class NobleEnterShower {

    private static final NobleEnterShower INSTANCE = new NobleEnterShower();

    private NobleEnterShower() {
    }

    public static NobleEnterShower getInstance() {
        return INSTANCE;
    }

    public void show(final Context context, CommonChatUserJoinMessage message, final SVGAView svgaView,
                     TextView descTextView, boolean large, final Runnable onReady) {
        LiveTemplateModel.TemplateDetail detail = message != null && message.mTemplateId > 0
                ? LiveTemplateManager.getInstance().findTemplate(String.valueOf(message.mTemplateId)) : null;
        if (detail != null && descTextView != null && !TextUtils.isEmpty(detail.getTextColor())) {
            try {
                descTextView.setTextColor(Color.parseColor(detail.getTextColor()));
            } catch (IllegalArgumentException ignored) {
                // A malformed colour keeps the layout's colour.
            }
        }
        final String svgaUrl = detail != null ? detail.getSvgPath() : null;
        if (svgaView == null || TextUtils.isEmpty(svgaUrl)) {
            runReady(onReady);
            return;
        }
        final long templateId = message.mTemplateId;
        // The caller tags the view with the nickname; a different tag when the download ends means
        // the view has moved on to another entrance.
        final Object tag = svgaView.getTag();
        AnimPreloadManager.getInstance().loadWithCallback(svgaUrl, new AnimPreloadManager.PreloadCallback() {
            @Override
            public void onSuccess() {
                TaskScheduler.runOnMain(() -> {
                    File file = AnimFileCache.getFile(svgaUrl, templateId);
                    boolean current = tag == null ? svgaView.getTag() == null : tag.equals(svgaView.getTag());
                    if (current && file != null && file.exists()) {
                        SvgaUtils.playSvgaAnimation(context, svgaView, file, 1);
                    }
                    runReady(onReady);
                });
            }

            @Override
            public void onError(int type, Exception e) {
                TaskScheduler.runOnMain(() -> runReady(onReady));
            }
        }, templateId);
    }

    private static void runReady(Runnable onReady) {
        if (onReady != null) {
            onReady.run();
        }
    }
}
