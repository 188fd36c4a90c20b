package sharemodel;

import android.graphics.Bitmap;

import com.obratec.ting.android.shareservice.ShareModel;

import java.io.ByteArrayOutputStream;

/**
 * The share model of "save picture": the bitmap as JPEG bytes, which SavePictureShareType writes
 * to the gallery. A null bitmap leaves the image data empty.
 */
public class SaveBitmapType extends ShareModel {
    public SaveBitmapType(Bitmap bitmap) {
        if (bitmap != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            setImageData(out.toByteArray());
        }
    }
}
