package parser;

import android.text.TextUtils;
import android.util.Pair;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.live.common.lib.manager.anim.play.IPlayAnimTask;

import java.io.File;

import anim.preload.LiveTemplateManager;
import animation2.AnimationPathSelector;
import callback.ResultCallback;

/**
 * Finds the local file of an MP4 gift animation (Mp4GiftView, LiveEvaView): the task's resource
 * as the template manager has downloaded it into the animation file cache.
 */
public class Mp4Parser {

    /**
     * Hands back the cached file of the task's animation URL (its resource pair, else the path
     * the selector gives for its animation id); an error when there is no URL or it is not cached.
     */
    public void preparePack(IPlayAnimTask task, ResultCallback<String> callback) {
        Pair<Integer, String> resource = task.getResourceInfo() != null
                ? task.getResourceInfo() : AnimationPathSelector.getAnimationPath(task.getAnimateId());
        String url = resource != null ? resource.second : null;
        if (TextUtils.isEmpty(url)) {
            callback.onError(-1, "mp4 path empty");
            return;
        }
        String path = LiveTemplateManager.getInstance()
                .getCachedFilePath(BaseApplication.getMyApplicationContext(), url, task.getAnimateId());
        if (TextUtils.isEmpty(path)) {
            callback.onError(-2, "mp4 not downloaded: " + url);
            return;
        }
        callback.onSuccess(path);
    }

    /** Hands back the path of a non-empty local file. */
    public void preparePackFromFile(File file, ResultCallback<String> callback) {
        if (file == null || !file.exists() || file.length() == 0) {
            callback.onError(-1, "mp4 file not exists");
            return;
        }
        callback.onSuccess(file.getPath());
    }
}
