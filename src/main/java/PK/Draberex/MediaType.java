/*
 * Enumerates audio and video as protobuf enum values 1 and 2, with a Wire adapter built from the
 * class. fromValue maps 1 and 2 back to their constants and returns null for any other number.
 */
package PK.Draberex;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MediaType implements WireEnum {
    MediaType_Audio(1),
    MediaType_Video(2);
    
    public static final ProtoAdapter<MediaType> ADAPTER;
    private final int value;

    static {
        ADAPTER = ProtoAdapter.newEnumAdapter(MediaType.class);
    }

    private MediaType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static MediaType fromValue(int value) {
        switch (value) {
            case 1:
                return MediaType_Audio;
            case 2:
                return MediaType_Video;
            default:
                return null;
        }
    }
}
