package bubble;

import android.widget.PopupWindow;

/**
 * The bubble popup that MainActivity keeps over a bottom tab.
 */
public class BottomTabBubblePopup extends PopupWindow {
}
