/*
 * Receives the template lookup started by BaseHeaderComponent.updateAvatarDecorate and loads the
 * matching template's background image into the header's avatar decoration view. It applies the
 * result only while the component can still update its UI, and only if the view's tag still holds
 * the requested template id, so a late answer for a replaced decoration is dropped. Failures are
 * logged to the live reporting channel.
 */
package live.header;

import androidx.annotation.Nullable;

import com.obratec.ting.android.framework.manager.ImageManager;
import com.obratec.ting.android.live.common.lib.model.LiveTemplateModel;
import com.obratec.ting.android.live.common.lib.utils.LiveXdcsReporter;

import callback.ResultCallback;

class AvatarDecorateCallback implements ResultCallback<LiveTemplateModel> {
    final BaseHeaderComponent baseHeaderComponent;
    final int svgAnimationId;

    AvatarDecorateCallback(BaseHeaderComponent baseHeaderComponent, int roomAvatarDecorateId) {
        this.baseHeaderComponent = baseHeaderComponent;
        this.svgAnimationId = roomAvatarDecorateId;
    }

    @Override
    public void onSuccess(@Nullable LiveTemplateModel liveTemplateModel) {
        if (!baseHeaderComponent.canUpdateUi() || liveTemplateModel == null) return;
        try {
            // Any exception here, such as a missing tag or no template for the id, is caught below
            // and logged without details.
            int roomAvatarDecorateIdTag = (int) baseHeaderComponent.avatarDecorView.getTag();
            if (roomAvatarDecorateIdTag == svgAnimationId) {
                String avatarDecorateUrl =
                        liveTemplateModel.getTemplateById(String.valueOf(svgAnimationId)).getBgImagePath();
                if (avatarDecorateUrl != null && !avatarDecorateUrl.isEmpty()) {
                    ImageManager.getInstance(baseHeaderComponent.getActivityContext()).displayImageDefault(baseHeaderComponent.avatarDecorView,
                            avatarDecorateUrl,
                            -1);
                }
            }
        } catch (Exception ex) {
            LiveXdcsReporter.postXdcsLog("RewardAvatarDecorate", "");
        }
    }

    @Override
    public void onError(int code, String message) {
        LiveXdcsReporter.postXdcsLog("RewardAvatarDecorate", "" + code + "" + message);
    }
}
