package gift;

import app.resources6.DrawableIds;

/**
 * Volume level icons of the voice-record dialog (RecordDialog.drawVolumeIcon): level n (1 to 6,
 * as RecordDialogManager.setState passes it) draws levelIcons[n - 1].
 */
public final class GiftAnimView {

    public static final int[] levelIcons = {
            DrawableIds.rc_ic_volume_1,
            DrawableIds.rc_ic_volume_2,
            DrawableIds.rc_ic_volume_3,
            DrawableIds.rc_ic_volume_4,
            DrawableIds.rc_ic_volume_5,
            DrawableIds.rc_ic_volume_6,
    };

    private GiftAnimView() {
    }
}
