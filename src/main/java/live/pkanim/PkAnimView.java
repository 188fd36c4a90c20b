package live.pkanim;

import android.view.View;

import app.gift.show.GiftShowTask;
import app.pk.PlaybackState;

import com.obratec.ting.android.live.common.lib.gift.anim.GiftAnimController;
import com.obratec.ting.android.live.common.lib.gift.anim.svg.SVGAView;

/**
 * What PkAnimPlayer needs from the room that shows the PK animations: the room's PK context (its
 * duration is the current room id), the player for result animations, the svga view for the start
 * animation, the layout the result animation is drawn in, and a way to drop the svga view once the
 * start animation has finished.
 */
public interface PkAnimView {
    PlaybackState getPkContext();

    void playPkAnimation(GiftShowTask task, String giftName, GiftAnimController.GiftAnimCallback callback);

    SVGAView obtainSvgaView();

    View obtainAnimationView();

    void releaseSvgaView();
}
