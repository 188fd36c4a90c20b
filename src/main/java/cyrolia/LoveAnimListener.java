/*
 * Listener called with a CommonEntLoveAnim message describing a love animation.
 */
package cyrolia;

import com.obratec.ting.android.live.hall.entity.proto.CommonEntLoveAnim;

public interface LoveAnimListener {
    void onLoveAnim(CommonEntLoveAnim loveAnim);
}
