/*
 * Room component contract that the pop dialog component looks up; it adds no members of its own.
 */
package live.popdialog;

import com.obratec.ting.android.live.host.components.RoomComponentContract;

public interface DialogManager extends RoomComponentContract {

}
