/*
 * Room view type that GoShoppingFloatPresenter looks up to position its float view.
 */
package app.live.shopping;

import com.obratec.ting.android.calravio.components.component2.AudienceRoomView;

public interface GoShoppingComponent extends AudienceRoomView {
}
