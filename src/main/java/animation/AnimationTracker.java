/*
 * Tracks which views are animating in a static map keyed by view, whose values are always 0 and
 * unused. Callers mark a view when its animation begins and unmark it when it ends;
 * hasAnimatingViews reports whether any entry remains.
 */
package animation;

import android.view.View;

import androidx.collection.ArrayMap;

import com.obratec.ting.android.xmutil.Logger;

public class AnimationTracker {
    private static ArrayMap<View,Integer> animatingViews = new ArrayMap<>();
    public static void markAnimating(View v) {
        if(animatingViews == null) {
            animatingViews = new ArrayMap<>();
        }
        // A repeated mark replaces the same key, so one unmark clears a view however many times it
        // was marked.
        animatingViews.put(v, 0);
    }

    public static boolean hasAnimatingViews() {
        Logger.d("xm_log",    "haViewPlayingAnimation "+ animatingViews);
        return animatingViews != null && !animatingViews.isEmpty();
    }

    public static void unmarkAnimating(View v) {
        if(animatingViews == null) {
            return ;
        }
        animatingViews.remove(v);
    }
}
