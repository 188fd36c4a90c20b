/*
 * Two boolean operations: one takes a ByteString, the other a code with optional reason.
 */
package okhttp3;

import javax.annotation.Nullable;

import okio.ByteString;

public interface f0_2 {

    boolean a(ByteString bytes);

    boolean f(int code, @Nullable String reason);
}
