package touch;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A TouchDelegate that holds several delegates, so that more than one child of a parent can have
 * an enlarged touch area; an event goes to the first delegate that takes it.
 */
public class CompositeTouchDelegate extends TouchDelegate {

    private final List<TouchDelegate> delegates = new ArrayList<>();

    public CompositeTouchDelegate(View view) {
        super(new Rect(), view);
    }

    public void addDelegate(TouchDelegate delegate) {
        if (delegate != null && delegate != this && !delegates.contains(delegate)) {
            delegates.add(delegate);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (TouchDelegate delegate : delegates) {
            MotionEvent copy = MotionEvent.obtain(event);
            boolean handled = delegate.onTouchEvent(copy);
            copy.recycle();
            if (handled) {
                return true;
            }
        }
        return false;
    }
}
