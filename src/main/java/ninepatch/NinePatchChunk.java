package ninepatch;

import android.graphics.Rect;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the compiled 9-patch chunk (Bitmap.getNinePatchChunk(), Res_png_9patch layout): the
 * stretch divs, the colours and the content padding.
 */
public class NinePatchChunk {

    public final Rect padding = new Rect();
    public int[] xDivs;
    public int[] yDivs;
    public int[] colors;

    /**
     * @return null when the data is not a serialized chunk
     */
    @Nullable
    public static NinePatchChunk parse(@Nullable byte[] data) {
        if (data == null || data.length < 32) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
        if (buffer.get() == 0) {
            return null;
        }
        NinePatchChunk chunk = new NinePatchChunk();
        chunk.xDivs = new int[buffer.get() & 0xFF];
        chunk.yDivs = new int[buffer.get() & 0xFF];
        chunk.colors = new int[buffer.get() & 0xFF];
        // xDivs and yDivs offsets
        buffer.getInt();
        buffer.getInt();
        chunk.padding.left = buffer.getInt();
        chunk.padding.right = buffer.getInt();
        chunk.padding.top = buffer.getInt();
        chunk.padding.bottom = buffer.getInt();
        // colors offset
        buffer.getInt();
        int needed = (chunk.xDivs.length + chunk.yDivs.length + chunk.colors.length) * 4;
        if (buffer.remaining() < needed) {
            return chunk;
        }
        readInts(buffer, chunk.xDivs);
        readInts(buffer, chunk.yDivs);
        readInts(buffer, chunk.colors);
        return chunk;
    }

    private static void readInts(ByteBuffer buffer, int[] out) {
        for (int i = 0; i < out.length; i++) {
            out[i] = buffer.getInt();
        }
    }
}
