/*
 * Produces playback URL models for tracks. Each path returns a PlayUrlModel with a null url when
 * the player service or its play list control is missing. Otherwise buildPlayUrl hands off to
 * buildPreloadPlayUrl, which builds an ordered list of levels and asks PlayUrlDecryptor for the
 * first playable model across them. getTrackUrl returns only that model's url, and fetchTrackUrl
 * delivers the whole model through a callback on the calling thread.
 */
package app.player.support;

import android.text.TextUtils;

import com.obratec.ting.android.opensdk.model.track.PlayUrlModel;
import com.obratec.ting.android.opensdk.model.track.Track;
import com.obratec.ting.android.opensdk.player.service.XmPlayerService;
import com.obratec.ting.android.xmutil.Logger;

import app.util3.PlayUrlDecryptor;

import java.util.ArrayList;
import java.util.List;

public class TrackUrlProvider {

    public static TrackUrlProvider getInstance(){
        return InstanceHolder.getInstance();
    }

    private TrackUrlProvider(){
    }

    private static class InstanceHolder{
        private static final TrackUrlProvider instance=new TrackUrlProvider();

        static TrackUrlProvider getInstance(){

            return instance;
        }
    }

    private int urlLevel =1;

    public int getPreloadWindow(Track track) {
        // Always 1, so buildPreloadPlayUrl ends up with the priority order [1, 0, 2].
        return 1;
    }

    public String getTrackUrl(Track sound, boolean preload) {
        PlayUrlModel playUrl=buildPlayUrl(sound,preload);
        return playUrl!=null?playUrl.url:null;
    }

    public void fetchTrackUrl(Track sound, final TrackUrlCallback callback, boolean preload, boolean onlyOpt, boolean checkDrm, boolean onlyDrm) {
        Logger.logToFile("getTrackUrl 1, isFromPreload=" + checkDrm+", useCache="+preload);
        XmPlayerService service=XmPlayerService.getInstance();
        // When the service or the callback is missing, the method returns without invoking the
        // callback, so the caller is never notified.
        if(service==null) return;
        if(callback==null) return;
        if(sound==null) {
            // A null track is reported as error 404 rather than a success with an empty model.
            callback.onError(404, "playUrlGetCallBack is null");
            return;
        }
        // preload is always passed as true here, and the result arrives before fetchTrackUrl
        // returns.
        callback.onSuccess(buildPlayUrl(sound,true));
    }

    // Tries the preferred level first, then lower levels, then higher ones up to 2.
    public PlayUrlModel buildPreloadPlayUrl(Track track){
        // A null track becomes id 0 in any fallback model.
        long trackId=track!=null?track.getDataId():0;

        XmPlayerService service=XmPlayerService.getInstance();
        if(service==null) return new PlayUrlModel(trackId,null,0f,null,null);

        if(service.getPlayListControl()==null) return new PlayUrlModel(trackId,null,0f,null,null);

        int window=getPreloadWindow(track);
        List<Integer> priorityList=new ArrayList<>();
        priorityList.add(window);
        // For example, window 1 gives [1, 0, 2], window 0 gives [0, 1, 2] and window 2 gives [2,
        // 1, 0]; levels above 2 are never added.
        for(int i=window-1;i>=0;--i){
            priorityList.add(i);
        }
        for(int next=window+1;next<=2;++next){
            priorityList.add(next);
        }
        return PlayUrlDecryptor.getFirstPlayableModel(track,priorityList);
    }

    public PlayUrlModel buildPlayUrl(Track sound, boolean preload) {
        long trackId=sound!=null?sound.getDataId():0;

        XmPlayerService service=XmPlayerService.getInstance();
        if(service==null) return new PlayUrlModel(trackId,null,0f,null,null);

        if(service.getPlayListControl()==null) return new PlayUrlModel(trackId,null,0f,null,null);

        String url=null;
        // url starts out null, so this branch is taken and the result comes from
        // buildPreloadPlayUrl.
        if(TextUtils.isEmpty(url)){
            return buildPreloadPlayUrl(sound);
        }

        return new PlayUrlModel(trackId,null,0f,null,null);
    }

    public interface TrackUrlCallback {  //播放地址获取 回调
        /**
         * The model passed here may still carry a null url when no level produced a playable
         * address.
         */
        void onSuccess(PlayUrlModel playUrlModel);

        void onError(int i, String s);
    }

}
