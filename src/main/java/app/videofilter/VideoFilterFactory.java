/*
 * Hands the effect controller given at construction to each new surface filter it creates. destroy
 * releases nothing itself.
 */
package app.videofilter;

import app.live.material.MaterialEffectController;

import com.zego.zegoavkit2.videofilter.ZegoVideoFilter;
import com.zego.zegoavkit2.videofilter.ZegoVideoFilterFactory;

public class VideoFilterFactory extends ZegoVideoFilterFactory {

    private MaterialEffectController controller;

    public VideoFilterFactory(MaterialEffectController controller) {
        this.controller = controller;
    }

    @Override
    protected ZegoVideoFilter create() {
        // Every filter created here shares the same controller instance.
        SurfaceVideoFilter filter = new SurfaceVideoFilter(this.controller);
        return filter;
    }

    @Override
    protected void destroy(ZegoVideoFilter zegoVideoFilter) {

    }
}
