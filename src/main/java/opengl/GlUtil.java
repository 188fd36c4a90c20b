/*
 * Static GLES20 helpers that need a current GL context on the calling thread: creating a texture
 * with fixed parameters, attaching a texture to a new framebuffer, failing fast on GL errors, and
 * copying float data into direct memory that GL can read.
 */
package opengl;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GlUtil {
    /**
     * Generates a framebuffer, binds it and attaches texture i; it returns -1 when the
     * completeness check fails, and checkGlError is not reached on that path.
     */
    public static int createFramebuffer(int i) {
        int[] iArr = new int[1];
        GLES20.glGenFramebuffers(1, iArr, 0);
        int i2 = iArr[0];
        GLES20.glBindFramebuffer(36160, i2);
        GLES20.glFramebufferTexture2D(36160, 36064, 3553, i, 0);
        if (GLES20.glCheckFramebufferStatus(36160) != 36053) {
            return -1;
        }
        checkGlError("generateFrameBuffer");
        return i2;
    }

    /**
     * Generates a texture, binds it to target i and sets four parameters to fixed values; the new
     * texture stays bound when the method returns.
     */
    public static int createTexture(int i) {
        int[] iArr = new int[1];
        GLES20.glGenTextures(1, iArr, 0);
        int i2 = iArr[0];
        GLES20.glBindTexture(i, i2);
        GLES20.glTexParameterf(i, 10241, 9729.0f);
        GLES20.glTexParameterf(i, 10240, 9729.0f);
        GLES20.glTexParameterf(i, 10242, 33071.0f);
        GLES20.glTexParameterf(i, 10243, 33071.0f);
        checkGlError("generateTexture");
        return i2;
    }

    /**
     * Throws on the first pending error, with the label and the code in the message; glGetError
     * reports one error per call, so other errors may still be queued.
     */
    public static void checkGlError(String str) {
        int glGetError = GLES20.glGetError();
        if (glGetError != 0) {
            throw new RuntimeException(str + ": GLES20 error: " + glGetError);
        }
    }

    public static FloatBuffer createFloatBuffer(float[] fArr) {
        // Allocates four bytes per float in native byte order, so 8 floats need 32 bytes; the
        // position is reset to 0 so reading starts at the first value.
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(fArr.length * 4);
        allocateDirect.order(ByteOrder.nativeOrder());
        FloatBuffer asFloatBuffer = allocateDirect.asFloatBuffer();
        asFloatBuffer.put(fArr);
        ((Buffer) asFloatBuffer).position(0);
        return asFloatBuffer;
    }
}
