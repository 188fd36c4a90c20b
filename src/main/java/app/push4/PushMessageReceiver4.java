package app.push4;

import com.obratec.ting.android.xmpushservice.IXmPushReceiver;

/**
 * Base of the app's receiver of push events that {@link XmPushManager#setReceiver} takes: a
 * subclass handles clicks, pass-through messages and arrived notifications.
 */
public abstract class PushMessageReceiver4 implements IXmPushReceiver {
}
