/*
 * Declares no members of its own, so implementing it means implementing AudienceRoomView alone.
 */
package live.audience.component;

import com.obratec.ting.android.calravio.components.component2.AudienceRoomView;

public interface ComponentBridge extends AudienceRoomView {
}
