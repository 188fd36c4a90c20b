/*
 * Declares a component class that adds nothing to the AudienceRoomFragmentBridge it extends.
 */
package calravio

import com.obratec.ting.android.calravio.components.component2.AudienceRoomFragmentBridge

class CalraVioComponent : AudienceRoomFragmentBridge()
