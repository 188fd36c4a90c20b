/*
 * Adds nothing to RoomDataComponent; it only fixes the detail type to a BaseRoomDetail subtype.
 */
package live.components;

import com.obratec.ting.android.live.common.lib.entity.BaseRoomDetail;
import com.obratec.ting.android.live.host.components.RoomDataComponent;

public class RoomComponent<T extends BaseRoomDetail> extends RoomDataComponent<T> {
}
