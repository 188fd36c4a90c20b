/*
 * Inserts a new JPEG entry into MediaStore's external images, then writes the model's image bytes
 * into it through the content resolver. Success and failure each show a toast and are reported to
 * the base class. Missing or empty data fails at once with code 6, the same code used for any
 * exception.
 */
package share;

import android.app.Activity;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import com.obratec.ting.android.shareservice.AbstractShareType;
import com.obratec.ting.android.shareservice.base.IShareDstType;
import com.obratec.ting.android.shareservice.base.ShareFailMsg;

import java.io.OutputStream;

import app.stats2.ToastUtil;

/**
 * "Save picture": writes the image of the share (its image data) into the device's pictures.
 */
public class SavePictureShareType extends AbstractShareType {

    public SavePictureShareType(IShareDstType.IShareTypeEnum iShareTypeEnum) {
        super(iShareTypeEnum);
    }

    @Override
    protected void doShare(Activity activity) {
        byte[] data = shareModel.getImageData();
        if (data == null || data.length == 0) {
            ToastUtil.showShort("保存失败");
            shareFail(new ShareFailMsg(6, "保存失败"));
            return;
        }
        try {
            ContentValues values = new ContentValues();
            // The current millisecond time in the name gives successive saves distinct display
            // names.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "share_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // insert can return null. Throwing here routes that case into the same failure path as
            // any other exception.
            if (uri == null) {
                throw new IllegalStateException("no picture uri");
            }
            // try-with-resources closes the stream even when write throws; a null stream is turned
            // into an exception the same way.
            try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                if (out == null) {
                    throw new IllegalStateException("no picture stream");
                }
                out.write(data);
            }
            ToastUtil.showShort("已保存到相册");
            shareSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort("保存失败");
            shareFail(new ShareFailMsg(6, "保存失败"));
        }
    }
}
