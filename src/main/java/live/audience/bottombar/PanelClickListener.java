/*
 * Handles a click by removing the component's PK gift guide, whichever view it is attached to.
 */
package live.audience.bottombar;

import android.view.View;

class PanelClickListener implements View.OnClickListener {

    final BottomBarComponent component;

    PanelClickListener(BottomBarComponent component) {
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        BottomBarComponent.removePkGiftGuide(component);
    }
}
