/*
 * Decodes a bitmap by trying a QR code reader and then a WaveDecoder in order, returning the first
 * result. Hints are kept in a field, which decodeInternal passes to each reader.
 */
package tordanex;

import java.util.Map;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;

public class MultiFormatDecoder implements Reader {
    private Map<DecodeHintType, ?> hints;
    private Reader[] readers = new Reader[]{new com.google.zxing.qrcode.QRCodeReader(), new WaveDecoder()};


    private Result decodeInternal(BinaryBitmap image) throws NotFoundException {
        if (readers != null) {
            for (Reader reader : readers) {
                try {
                    // A reader's ReaderException is printed and the next reader is tried. Only
                    // when every reader fails does the caller get NotFoundException.
                    return reader.decode(image, hints);
                } catch (ReaderException re) {
                    re.printStackTrace();
                }
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException {
        // Clearing the field keeps hints from an earlier call out of a decode that has no hints.
        setHints(null);

        return decodeInternal(image);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        setHints(hints);
        return decodeInternal(image);
    }

    public void setHints(Map<DecodeHintType, ?> hints) {
        this.hints = hints;
    }

    @Override
    public void reset() {
        if (readers != null) {
            for (Reader reader : readers) {
                reader.reset();
            }
        }
    }
}
