/*
 * Reports to the IXdcsPost service fetched from ServiceRouter. Plain key/value events go out at
 * once. Error events get module, timestamp, type and reason properties and are added to a list,
 * which is posted as one record once its size reaches a threshold. Both error entry points share
 * the static pendingEvents list, so an immediate report also sends any queued batched errors.
 */
package app.chat.bridge;

import android.text.TextUtils;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.opensdk.model.xdcs.XdcsEvent;
import com.obratec.ting.android.opensdk.model.xdcs.XdcsRecord;
import com.obratec.ting.android.routeservice.service.xdcs.IXdcsPost;

import app.routing.ServiceRouter;
import app.stats2.DeviceInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class XdcsLogger {

    // XDCS错误上报
    private static List<XdcsEvent> pendingEvents = new CopyOnWriteArrayList<>();

    public static void recordEvent(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // A null or empty value is sent as an empty string, while an empty key drops the event.
        if (TextUtils.isEmpty(value)) {
            value = "";
        }

        IXdcsPost xdcsPost = ServiceRouter.getInstance().getService(IXdcsPost.class);
        if (xdcsPost != null) {
            xdcsPost.postEvent(key, value);
        }
    }

    public static boolean appendErrorAndFlush(String module, String exceptionReason, List<XdcsEvent> buffer, int flushThreshold) {
        if (buffer == null) {
            return false;
        }
        
        XdcsEvent errorEvent = new XdcsEvent();
        Map<String, String> props = new HashMap<>();
        props.put("module", module);
        props.put("ts", "" + System.currentTimeMillis());
        props.put("type", "ERROR");
        // When an app context exists, the version name is placed straight before the reason, with
        // no separator.
        if (BaseApplication.getMyApplicationContext() != null) {
            props.put("exceptionReason", "VersionName=" + DeviceInfo.getVersionName(BaseApplication.getMyApplicationContext()) + exceptionReason);
        } else{
            props.put("exceptionReason", exceptionReason);
        }
        errorEvent.props = props;
        errorEvent.setType("ERROR");
        errorEvent.setTs(System.currentTimeMillis());

        buffer.add(errorEvent);

        // If no IXdcsPost service is found, the buffer is kept but true is still returned.
        if (buffer.size() >= flushThreshold) {

            IXdcsPost xdcsPost = ServiceRouter.getInstance().getService(IXdcsPost.class);
            if (xdcsPost != null) {
                xdcsPost.postRecordNow(XdcsRecord.createXdcsRecord(buffer));
                buffer.clear();
            }
            return true;
        }
        return false;
    }

    public static boolean recordErrorImmediately(String module, String exceptionReason) {
        // A threshold of 0 makes every call flush, since any size is at least 0.
        return XdcsLogger.appendErrorAndFlush(module, exceptionReason, pendingEvents, 0);
    }

    public static boolean recordErrorBatched(String module, String exceptionReason) {
        return XdcsLogger.appendErrorAndFlush(module, exceptionReason, pendingEvents, 5);
    }
}
