package app.connectlog;

import android.app.Application;
import android.text.TextUtils;

import com.obratec.ting.android.im.galnoren.data.LogItemModule;

import java.util.HashSet;
import java.util.Set;

import app.log.LogManager;
import logpool.LogDispatcher;

/**
 * Connection log of the IM links and of the business code: every event goes to the file log of the
 * business module it belongs to (Lamia, LamiaVideo, Ent, Ktv, Course), through LogManager.
 */
public class ConnectLogManager {

    private static final Set<String> registeredLogs = new HashSet<>();

    public static void init(Application application) {
        LogManager manager = LogManager.getInstance();
        if (!manager.isInitialized()) {
            manager.init(application);
        }
    }

    /**
     * Module name of a room's app id; null for an app id of no known business, whose events are
     * not logged.
     */
    public static String getModuleName(int appId) {
        switch (appId) {
            case 1:
                return "Lamia";
            case 4:
                return "LamiaVideo";
            case 5:
                return "Ent";
            case 6:
                return "Ktv";
            case 10000:
                return "Course";
            default:
                return null;
        }
    }

    public static void logEvent(String connString, String moduleName, String module, String subTitle,
                                String key1, String key2) {
        LogItemModule item = buildItem(connString, moduleName, module, subTitle, key1, key2);
        if (item != null) {
            LogManager.getInstance().writeLog(item);
        }
    }

    public static void logEventWithThrowable(String connString, String moduleName, String module,
                                             String subTitle, String key1, String key2, Throwable throwable) {
        LogItemModule item = buildItem(connString, moduleName, module, subTitle, key1, key2);
        if (item != null) {
            item.level = LogItemModule.LogLevel.ERROR;
            LogManager.getInstance().writeException(item, throwable);
        }
    }

    private static LogItemModule buildItem(String connString, String moduleName, String module,
                                           String subTitle, String key1, String key2) {
        LogManager manager = LogManager.getInstance();
        if (!manager.isInitialized() || TextUtils.isEmpty(moduleName)) {
            return null;
        }
        synchronized (registeredLogs) {
            // Each business module gets its own log file, registered on its first event.
            if (!registeredLogs.contains(moduleName) && manager.registerLog(moduleName, null, 0, 0) == 0) {
                registeredLogs.add(moduleName);
            }
        }
        LogItemModule item = LogDispatcher.getInstance().obtain();
        item.timeStamp = System.currentTimeMillis();
        item.level = LogItemModule.LogLevel.INFO;
        item.module = moduleName;
        item.submodule = module == null ? "" : module;
        item.position = connString == null ? "" : connString;
        StringBuilder content = new StringBuilder();
        for (String part : new String[]{subTitle, key1, key2}) {
            if (!TextUtils.isEmpty(part)) {
                if (content.length() > 0) {
                    content.append(" | ");
                }
                content.append(part);
            }
        }
        item.content = content.toString();
        return item;
    }
}
