/*
 * Declares a single request to show sound effects through a given FragmentManager.
 */
package app.live.soundeffect;

import androidx.fragment.app.FragmentManager;

public interface SoundEffectView {

    void showSoundEffect(FragmentManager fm);
}
