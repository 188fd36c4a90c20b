/*
 * Supplies a ByteBuffer and an int length; AvSdk.setUserDataCallback accepts one.
 */
package av;

import java.nio.ByteBuffer;

public interface FrameSource {
    ByteBuffer getBuffer();

    int getLength();
}
