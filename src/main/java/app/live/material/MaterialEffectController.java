/*
 * Declares what an effect renderer offers: applying a named material with a listener, setting an
 * effect path and keyed intensities, lifecycle calls, and per-frame updates that return a boolean.
 */
package app.live.material;

import com.obratec.ting.android.cylenia.lib.data.MaterialInfo;

import app.cylenia.MaterialInfoListener;

public interface MaterialEffectController {
    void applyMaterial(String name, MaterialInfo info, MaterialInfoListener listener);

    void clearEffects();

    void pause();
    void stop();

    void setEffectPath(String path);

    void setEffectIntensity(String key, float value);

    void resume();
    void prepare();
    int getEffectState(int effectId, int state);

    boolean updateFrame(int width, int height, int left, int top, int reserved, long timestamp);
    void start();
}
