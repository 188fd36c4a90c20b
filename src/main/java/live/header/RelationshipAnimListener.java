/*
 * Gift animation callback for the header's relationship animation. It logs each animation event
 * with the task's animation id and file path, and answers the cancellation query with the owning
 * component's canUpdateUi value.
 */
package live.header;

import app.gift.show.GiftShowTask;

import com.obratec.ting.android.live.common.lib.gift.anim.GiftAnimController;
import com.obratec.ting.android.xmutil.Logger;

class RelationshipAnimListener implements GiftAnimController.GiftAnimCallback {
    final BaseHeaderComponent component;

    RelationshipAnimListener(BaseHeaderComponent component) {
        this.component = component;
    }

    @Override
    public void onAnimEvent(GiftShowTask effectAnimInfo, String path) {
        Logger.e("RelationshipAnimation", effectAnimInfo.animationId + "): " + path);
    }

    @Override
    public boolean isCancelled() {
        return component.canUpdateUi();
    }
}
