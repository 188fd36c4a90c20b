/*
 * Paint subclass whose constructors optionally set flags and a PorterDuff transfer mode.
 * setTextLocales has an empty body, so any locale list passed to it is dropped and the paint's
 * text locales stay as they were.
 */
package graphics.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

import androidx.annotation.NonNull;

public class CustomPaint extends Paint {

    public CustomPaint() {
    }

    public CustomPaint(int flags) {
        super(flags);
    }

    public CustomPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    public CustomPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    // 忽略文字区域设置
    @Override
    public void setTextLocales(@NonNull LocaleList locales) {
    }
}
