/*
 * Checks, before Gson serializes an object, that its class graph holds no Class, Method or Field
 * members, so the problem is caught with a readable path instead of a failure deep inside Gson.
 * checkSerializable picks the class to inspect and passes it to checkType, which dispatches to
 * checkGenericSuperClass for collections and maps or to checkClassTree for other classes, and
 * these recurse back into checkType. The three share a per-call copy of the known-safe names, a
 * visited set and a stack that records the member path for messages. Whether checks and reports
 * run is decided by getAllowRunStatus, either through the LogCallback or through reflective config
 * reads, and problems are reported through the same route.
 */
package app.util3;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.InstanceCreator;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.XDCSCollectUtil;
import com.obratec.ting.android.xmutil.Logger;

import app.abtest.ConfigCenterImpl;
import app.config3.SchemeConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public class GsonCheckUtil {

    /**
     * 日志监控的回调接口
     */
    public interface LogCallback {
        /**
         * @return 是否开启
         */
        boolean isEnabled();

        /**
         * 上报错误日志
         * @param tag {@link GsonCheckUtil} 为 `GsonCheckUtil_v2`
         * @param msg 错误消息
         */
        void log(String tag, String msg);
    }

    /**
     * Seed names treated as serializable without inspection: primitives and their boxes, String,
     * Object, the atomic types and the string builders; checkSerializable copies it per call, so
     * names learned during one check do not leak into later checks.
     */
    private static final Set<String> safeTypeNames = new HashSet<>();
    /**
     * Selects the mode: true reads the config and reports through reflection, false relies on the
     * LogCallback for both.
     */
    private static boolean engageViaReflect = false;

    static {
        safeTypeNames.add(boolean.class.getCanonicalName());
        safeTypeNames.add(Boolean.class.getCanonicalName());
        safeTypeNames.add(int.class.getCanonicalName());
        safeTypeNames.add(Integer.class.getCanonicalName());
        safeTypeNames.add(long.class.getCanonicalName());
        safeTypeNames.add(Long.class.getCanonicalName());
        safeTypeNames.add(float.class.getCanonicalName());
        safeTypeNames.add(Float.class.getCanonicalName());
        safeTypeNames.add(double.class.getCanonicalName());
        safeTypeNames.add(Double.class.getCanonicalName());
        safeTypeNames.add(short.class.getCanonicalName());
        safeTypeNames.add(Short.class.getCanonicalName());
        safeTypeNames.add(char.class.getCanonicalName());
        safeTypeNames.add(Character.class.getCanonicalName());
        safeTypeNames.add(byte.class.getCanonicalName());
        safeTypeNames.add(Byte.class.getCanonicalName());
        safeTypeNames.add(String.class.getCanonicalName());
        safeTypeNames.add(Object.class.getCanonicalName());

        safeTypeNames.add(AtomicBoolean.class.getCanonicalName());
        safeTypeNames.add(AtomicInteger.class.getCanonicalName());
        safeTypeNames.add(AtomicLong.class.getCanonicalName());
        safeTypeNames.add(AtomicIntegerArray.class.getCanonicalName());
        safeTypeNames.add(AtomicLongArray.class.getCanonicalName());
        safeTypeNames.add(StringBuilder.class.getCanonicalName());
        safeTypeNames.add(StringBuffer.class.getCanonicalName());
    }

    /**
     * Used only in callback mode, both as the on/off switch and as the log sink.
     */
    private static LogCallback callback = null;

    /**
     * 配置
     */
    private static long callCount = 0;
    /**
     * Once a config read returns true this stays true, and the configuration is not read again.
     */
    private static boolean allowRunAtAny = false;
    private static Class<?> xdcsClass = null;
    private static Method xdcsMethod = null;
    /**
     * Compared against 3 in initXdcsMethod before each attempt to look up the report method.
     */
    private static int reflectFailCount = 0;

    /**
     * Called when one check took longer than 1000 ms; a null class gives a message without a class
     * name.
     */
    private static void reportCheckCost(long cost, Class<?> clazz) {
        String msg;
        if (clazz == null) {
            msg = "[OverLimit] checkReflectiveTypeToJson limit(ms): " + cost + "[limit 1000ms]";
        } else {
            String className = clazz.getCanonicalName();
            msg = "[OverLimit] checkReflectiveTypeToJson limit(ms): "
                    + cost + "{class is " + className + "}[limit 1000ms]";

        }
        if (!SchemeConfig.debugMode && getAllowRunStatus(false)) {
            reportError(msg);
        }
    }


    /**
     * A registered InstanceCreator means Gson constructs that raw type itself, so callers stop
     * inspecting its members; a null map means no creators are known.
     */
    private static boolean hasInstanceCreator(@Nullable Map<Type, InstanceCreator<?>> instanceCreatorMap,
                                              Class<?> rawType) {
        if (instanceCreatorMap != null) {
            InstanceCreator<?> instanceCreator = instanceCreatorMap.get(rawType);
            return instanceCreator != null;
        }
        return false;
    }
    /**
     * Compares the class that declares the no-arg constructor with Class, Method and Field; a
     * class without such a constructor leaves declaringClass null and passes. On a match it
     * reports, shows a dialog and throws, so it either returns true or never returns.
     */
    private static boolean checkFieldTypes(@NonNull Class<?> clazz, @NonNull Stack<String> fields) {
        Class<?> declaringClass = null;
        try {
            declaringClass = clazz.getDeclaredConstructor().getDeclaringClass();
        } catch (Exception ignore) {
            // skip
        }
        String format = "序列化异常，请检查实体类的变量类型 \n";
        String msg = null;
        boolean check = true;
        if (declaringClass == Class.class) {
            msg = format + "code 1001，" + " 要序列化的对象不能存在Class类的成员变量, \n" + formatStack(fields);
            check = false;
        } else if (declaringClass == Method.class) {
            msg = format + "code 1002，" + " 要序列化的对象不能存在Method类的成员变量, \n" + formatStack(fields);
            check = false;
        } else if (declaringClass == Field.class) {
            msg = format + "code 1003，" + " 要序列化的对象不能存在Field类的成员变量, \n" + formatStack(fields);
            check = false;
        }
        if (!check) {
            reportErrorStack(fields);
            showErrorDialog(msg);
            throw new RuntimeException(msg);
        }
        return true;
    }

    /**
     * Walks clazz and each superclass up to Object, checking the type arguments of each generic
     * superclass and every declared field. Transient fields and fields whose type was already seen
     * are skipped. The class name stays on the fields stack while its members are checked, so
     * error messages show the path down to the bad member.
     */
    private static boolean checkClassTree(@Nullable Map<Type, InstanceCreator<?>> instanceCreatorMap,
                                          @NonNull Class<?> clazz,
                                          @NonNull Set<String> safeTypeNames,
                                          @NonNull Set<String> unsafeTypeNames,
                                          @NonNull Stack<String> fields) {
        TypeToken<?> currentTypeToken = TypeToken.get(clazz);
        Class<?> currentClass = currentTypeToken.getRawType();
        if (hasInstanceCreator(instanceCreatorMap, currentClass)) {
            return true;
        }

        fields.push(clazz.getCanonicalName());
        if (!checkFieldTypes(currentClass, fields)) {
            return false;
        }

        while (currentClass != null && Object.class != currentClass) {
            Type type = currentClass.getGenericSuperclass();

            if (type instanceof ParameterizedType) {
                ParameterizedType t = (ParameterizedType) type;
                Type[] allTypes = t.getActualTypeArguments();
                // Only arguments that are plain classes are checked; wildcards, type variables and
                // nested parameterized types are passed over.
                for (int i = 0; i < allTypes.length; i++) {
                    Type currentType = t.getActualTypeArguments()[i];
                    if (currentType instanceof Class) {
                        if (!checkType(instanceCreatorMap, (Class<?>) currentType, safeTypeNames, unsafeTypeNames, fields)) {
                            return false;
                        }
                    }
                }
            }

            Field[] fieldArray = currentClass.getDeclaredFields();
            for (Field field : fieldArray) {
                if (field == null) {
                    continue;
                }
                int fieldStatus = getFieldStatus(instanceCreatorMap, field, safeTypeNames, unsafeTypeNames, fields);
                if (fieldStatus < 0) {
                    return false;
                } else if (4 <= fieldStatus) {
                    Type fieldT = field.getGenericType();
                    String typeName = String.format("变量名称:%s\n类型:%s", field.getName(), field.getType().getCanonicalName());
                    // For a generic field such as List<Foo>, only Foo and its other class
                    // arguments are checked here.
                    if (fieldT instanceof ParameterizedType) {
                        ParameterizedType t = (ParameterizedType) fieldT;
                        Type[] allTypes = t.getActualTypeArguments();
                        Type rawType = field.getType();
                        fields.push(typeName);
                        //泛型里type是否安全
                        for (int i = 0; i < allTypes.length; i++) {
                            Type currentType = t.getActualTypeArguments()[i];
                            if (currentType instanceof Class) {
                                if (!checkType(instanceCreatorMap, (Class<?>) currentType, safeTypeNames, unsafeTypeNames, fields)) {
                                    return false;
                                }
                            }
                        }
                        fields.pop();
                    } else {
                        fields.push(typeName);
                        Type rawType = field.getType();
                        if (!checkType(instanceCreatorMap, (Class<?>) rawType, safeTypeNames, unsafeTypeNames, fields)) {
                            return false;
                        } else {
                            // Recording the name lets later fields of the same type take status 3
                            // and skip the walk.
                            safeTypeNames.add(field.getType().getCanonicalName());
                        }
                        fields.pop();
                    }
                }
            }
            // Resolves the superclass against the current type so generic arguments carry upward;
            // a null result ends the loop.
            currentTypeToken = resolveSuperType(currentTypeToken, currentClass);
            currentClass = currentTypeToken == null ? null : currentTypeToken.getRawType();
        }
        fields.pop();
        return true;
    }

    /**
     * 判断类型是否支持系列化
     *
     * @param obj 待序列化的对象
     * @return 是否支持系列化
     */
    public static boolean checkSerializable(Gson gson, Object obj) {

        // Taken before the gating checks so that the measured cost covers the whole call.
        long currentMills = SystemClock.elapsedRealtime();

        // When checks are switched off, every object is reported as serializable.
        if (!checkAllowRunAtAnyEnvironment(false)) {
            return true;
        }

        if (gson == null || obj == null) {
            return false;
        }

        // Collections and maps may be replaced by the class of their first element.
        Class<?> clazz = resolveElementClass(obj);


        Map<Type, InstanceCreator<?>> instanceCreatorMap = null;
        // Reads Gson's constructor helper and its creator map through reflection; any failure
        // leaves the map null, so no type is skipped because of a creator.
        try {
            Class<?> gsonClass = gson.getClass();
            Field instanceCreatorMapField = gsonClass.getDeclaredField("instanceCreatorMap");
            instanceCreatorMapField.setAccessible(true);

            ConstructorConstructor constructorConstructor = (ConstructorConstructor) instanceCreatorMapField
                    .get(gson);
            if (constructorConstructor != null) {
                Class<?> cc = constructorConstructor.getClass();
                Field declaredField = cc.getField("instanceCreators");
                declaredField.setAccessible(true);
                instanceCreatorMap = (Map<Type, InstanceCreator<?>>) declaredField.get(constructorConstructor);
            }
        } catch (Exception ignore) {
        }

        // Fresh visited set and stack per call; the safe set is a copy that this walk may extend.
        boolean isItemSafe = checkType(instanceCreatorMap, clazz,
                new HashSet<>(safeTypeNames), new HashSet<>(), new Stack<>());

        long cost = SystemClock.elapsedRealtime() - currentMills;
        if (cost > 1000) {
            reportCheckCost(cost, clazz);
        }

        return isItemSafe;

    }

    /**
     * 递归类型
     *
     * @param currentClass       当前类
     * @param safeClassNames     已经检查安全类的类路径
     * @param unsafeClassNames   已访问过的类路径
     * @return 类型是否可序列化
     */
    private static boolean checkType(@Nullable Map<Type, InstanceCreator<?>> instanceCreatorMap,
                                     @NonNull Class<?> currentClass, Set<String> safeClassNames,
                                     Set<String> unsafeClassNames,
                                     Stack<String> fields) {
        // Any name in either set returns true, which also stops recursion on cyclic references
        // such as a class holding a field of its own type.
        String name = currentClass.getCanonicalName();
        if (safeClassNames.contains(name) || unsafeClassNames.contains(name)) {
            return true;
        } else {
            unsafeClassNames.add(name);
            if (isCollectionOrMap(currentClass)) {
                return checkGenericSuperClass(instanceCreatorMap, currentClass, safeClassNames,
                        unsafeClassNames, fields);
            } else if (Object.class.isAssignableFrom(currentClass)) {
                return checkClassTree(instanceCreatorMap, currentClass, safeClassNames, unsafeClassNames, fields);
            }
        }
        // Reached for classes that are neither collections nor maps and not assignable to Object,
        // such as primitive types not in the safe set.
        return false;
    }

    /**
     * For collection and map classes only the type arguments of the direct generic superclass are
     * checked; their fields are not walked.
     */
    private static boolean checkGenericSuperClass(@Nullable Map<Type, InstanceCreator<?>> instanceCreatorMap,
                                                  @NonNull Class<?> currentClass,
                                                  Set<String> safeClassNames,
                                                  Set<String> unsafeClassNames,
                                                  Stack<String> fields) {
        Class<?> rawType = TypeToken.get(currentClass).getRawType();
        if (hasInstanceCreator(instanceCreatorMap, rawType)) {
            return true;
        }
        fields.push(currentClass.getCanonicalName() + "（后可能跟一个泛型）");
        Type currentGenericSuperClass = currentClass.getGenericSuperclass();
        if (currentGenericSuperClass instanceof ParameterizedType) {
            ParameterizedType t = (ParameterizedType) currentGenericSuperClass;
            Type[] allTypes = t.getActualTypeArguments();
            for (int i = 0; i < allTypes.length; i++) {
                Type currentType = t.getActualTypeArguments()[i];
                if (currentType instanceof Class) {
                    if (!checkType(instanceCreatorMap, (Class<?>) currentType, safeClassNames, unsafeClassNames, fields)) {
                        return false;
                    }
                }
            }
        }
        fields.pop();
        return true;
    }

    /**
     * Returns 1 for transient fields, 3 for types already in either set, and 4 for types still to
     * check.
     */
    private static int getFieldStatus(@Nullable Map<Type, InstanceCreator<?>> instanceCreatorMap, @NonNull Field field,
                                      Set<String> safeClassNames, Set<String> unsafeClassNames,
                                      Stack<String> fields) {
        if (Modifier.isTransient(field.getModifiers())) {
            return 1;// skip transient
        }
        String name = field.getType().getCanonicalName();
        return safeClassNames.contains(name) || unsafeClassNames.contains(name) ? 3 : 4;
    }

    /**
     * The first entry is unnumbered and the rest get 1., 2. and so on; for the stack [com.a.Foo,
     * bar] the result is the heading, then com.a.Foo, then 1.bar, each entry followed by a blank
     * line.
     */
    private static String formatStack(@NonNull Stack<String> fields) {
        StringBuilder sb = new StringBuilder();
        sb.append("\n错误的成员变量栈：");
        for (int i = 0; i < fields.size(); i++) {
            if (i != 0) {
                sb.append(i + ".");
            }
            sb.append(fields.get(i));
            sb.append("\n\n");
        }
        return sb.toString();
    }

    /**
     * Uses the element type only when the object is a collection or map whose class has no
     * parameterized superclass; an empty collection or map falls back to the object's own class.
     */
    private static Class<?> resolveElementClass(Object obj) {
        if (obj == null) {
            return null;
        }
        Class<?> clazz = obj.getClass();
        Type genericSuperclass = clazz.getGenericSuperclass();
        if (!isCollectionOrMap(clazz) || genericSuperclass instanceof ParameterizedType) {
            return clazz;
        } else {

            // 没有泛型信息的集合类型，用第一个元素的类型来判断
            if (Collection.class.isAssignableFrom(clazz) || obj instanceof Collection) {
                Collection collection = (Collection) obj;
                if (collection.size() > 0) {
                    return collection.toArray()[0].getClass();
                }
            }
            if (Map.class.isAssignableFrom(clazz) || obj instanceof Map) {
                Map map = (Map) obj;
                if (!map.isEmpty()) {
                    // The first value in iteration order decides the type.
                    return map.values().iterator().next().getClass();
                }
            }
        }
        return clazz;
    }

    // reflect TypeToken
    private static TypeToken<?> resolveSuperType(TypeToken<?> typeToken, Class<?> rawType) {
        try {
            return TypeToken.get($Gson$Types.resolve(typeToken.getType(), rawType, rawType.getGenericSuperclass()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends a short form of the path, and only outside debug mode when running is allowed.
     */
    private static void reportErrorStack(@NonNull Stack<String> fields) {
        String msg = "[Error] " + formatShortStack(fields);
        if (!SchemeConfig.debugMode && getAllowRunStatus(false)) {
            reportError(msg);
        }

    }

    /**
     * Keeps the text from the last dot, including the dot itself: com.a.Foo gives .Foo, and a name
     * without dots is returned unchanged.
     */
    private static String shortClassName(String name) {
        if (name == null) {
            return "";
        }
        String s = name;
        if (s.contains(".")) {
            int i = s.lastIndexOf(".");
            final String retValue;
            if (i >= 0 && i < name.length()) {
                retValue = s.substring(i);
            } else {
                retValue = s;
            }
            return retValue;
        }
        return s;
    }

    /**
     * Gives the stack size in parentheses, then at most the first three entries shortened, each
     * followed by >; the stack [com.a.Foo, com.a.Bar] gives (2).Foo>.Bar>.
     */
    private static String formatShortStack(@NonNull Stack<String> fields) {
        StringBuilder sb = new StringBuilder();
        sb.append("(" + fields.size() + ")");
        for (int i = 0; i < fields.size(); i++) {
            if (i >= 3) {
                break;
            }
            sb.append(shortClassName(fields.get(i)));
            sb.append(">");
        }
        return sb.toString();
    }

    private static boolean isCollectionOrMap(@NonNull Class<?> type) {
        if (Collection.class.isAssignableFrom(type)) {
            return true;
        } else if (Map.class.isAssignableFrom(type)) {
            return true;
        }
        return false;
    }

    /**
     * In callback mode the answer is simply whether the callback exists and is enabled. In reflect
     * mode a false result is re-read from the config only when callCount is 0, 5 or 20. The count
     * advances only for calls with autoCount true, so checkSerializable, which passes false, never
     * moves it; for example, if the 21st counted call still reads false, later calls keep
     * returning false without reading again.
     */
    private static boolean getAllowRunStatus(boolean autoCount) {
        Logger.d("GsonCheckUtil_v2", "getAllowRunAtAnyEnvironmentStatus() ENGAGE_VIA_REFLECT: " + engageViaReflect);
        if (!engageViaReflect) {
            return callback != null && callback.isEnabled();
        }

        if (!allowRunAtAny) {
            // 只在第0、5、20次调用时重新读取配置
            if (0 == callCount || 5 == callCount || 20 == callCount) {
                allowRunAtAny = getConfigureResult();
            }
            if (autoCount) {
                callCount++;
            }
            Logger.d("GsonCheckUtil_v2", "getAllowRunAtAnyEnvironmentStatus() sAllowRunAtAnyEnvironment: " + allowRunAtAny);
            return allowRunAtAny;
        }
        return true;
    }

    /**
     * Picks the config source from the same mode flag used for reporting.
     */
    private static boolean getConfigureResult() {
        if (engageViaReflect) {
            // 反射模式支持
            return getConfigureResultByReflect();
        } else {
            // 回调模式支持
            return getConfigureResultByCallback();
        }
    }

    private static boolean getConfigureResultByCallback() {
        Logger.d("GsonCheckUtil_v2", "getConfigureCenterResultByCallback() start");
        if (callback != null) {
            boolean configure = callback.isEnabled();
            Logger.d("GsonCheckUtil_v2", "getConfigureCenterResultByCallback() end with Callback: " + configure);
            return configure;
        }
        Logger.d("GsonCheckUtil_v2", "getConfigureCenterResultByCallback() end with null Callback");
        return false;
    }

    /**
     * Calls the config singleton's getBool with the key if_use_gson_check_util and a default of
     * true; an exception or a non-Boolean result gives false.
     */
    private static boolean getConfigureResultByReflect() {
        Logger.d("GsonCheckUtil_v2", "getConfigureCenterResultByReflect() start");
        String message = null;
        try {
            Class<?> configurecClass = ConfigCenterImpl.class;
            Class<?> resultClass = boolean.class;
            Method instanceMethod = ConfigCenterImpl.class.getDeclaredMethod("getInstance");
            instanceMethod.setAccessible(true);
            Object item1 = instanceMethod.invoke(configurecClass);
            Method getNewestMethod = ConfigCenterImpl.class.getMethod("getBool",
                    String.class, String.class, resultClass);
            Object item2 = getNewestMethod.invoke(item1, "android",
                                                            "if_use_gson_check_util", true);
            if (item2 instanceof Boolean) {
                Logger.d("GsonCheckUtil_v2", "getConfigureCenterResultByReflect() end with configure: " + item2);
                return (Boolean) item2;
            }
        } catch (Exception e) {
            e.printStackTrace();
            message = e.getMessage();
        }
        Logger.d("GsonCheckUtil_v2", "getConfigureCenterResultByReflect() end with Exception:1 " +
                    ((null == message) ? "unknown" : message) );
        return false;
    }

    /**
     * Routes messages through the same mode flag, so reporting and gating always use the same
     * mechanism.
     */
    private static void reportError(String msg) {
        if (engageViaReflect) {
            // 反射调用XDCS上报日志
            reportToXdcs(msg);
        } else {
            // 回调方式日志报警
            logToCallback(msg);
        }
    }

    private static void logToCallback(String msg) {
        if (msg != null && msg.length() != 0) {
            if (callback != null) {
                callback.log("GsonCheckUtil_v2", msg);
            }
        }
    }

    /**
     * Empty or null messages are dropped; the report method is looked up lazily, and the message
     * is dropped if the lookup leaves either reference null.
     */
    private static void reportToXdcs(String msg) {
        if (msg == null || msg.length() == 0) {
            return;
        }
        if (null == xdcsClass || null == xdcsMethod) {
            initXdcsMethod();
        }
        if (null == xdcsClass || null == xdcsMethod) {
            return;
        }
        try {
            xdcsMethod.invoke(xdcsClass, "GsonCheckUtil_v2", msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setCallback(LogCallback newCallback) {
        callback = newCallback;
    }

    /**
     * Returns early while reflectFailCount is below 3; otherwise it counts the attempt and looks
     * up statErrorToXDCS(String, String).
     */
    private static void initXdcsMethod() {
        if (reflectFailCount < 3) {
            return;
        }
        reflectFailCount++;
        try {
            xdcsClass = XDCSCollectUtil.class;
            Class<?> classStr = String.class;
            Method instanceMethod = XDCSCollectUtil.class.getDeclaredMethod("statErrorToXDCS", classStr, classStr);
            instanceMethod.setAccessible(true);
            xdcsMethod = instanceMethod;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Finds the top activity through reflection and posts the dialog to the main looper, so it can
     * be requested from any thread. Any Throwable is swallowed, so a failed dialog does not
     * replace the exception that checkFieldTypes throws next.
     */
    private static void showErrorDialog(String msg) {
        try {
            Context appInstance = BaseApplication.mAppInstance;
            Context activity = (Context) BaseApplication.class.getDeclaredMethod("getTopActivity").invoke(null);
            if (activity != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(activity)
                                .setMessage(msg)
                                .show();
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the check path, this call advances the counter that controls config re-reads.
     */
    public static boolean isAllowRunAtAnyEnvironment2() {
        return checkAllowRunAtAnyEnvironment(true);
    }

    /**
     * Debug mode always runs the checks, whatever the config says.
     */
    private static boolean checkAllowRunAtAnyEnvironment(boolean autoCount) {
        if (SchemeConfig.debugMode) {
            return true;
        }

        if (getAllowRunStatus(autoCount)) {
            Logger.d(TAG, "isAllowRunAtAnyEnvironment() AllowRunAtAnyEnvironmentStatus: true");
            return true;
        }
        Logger.d(TAG, "isAllowRunAtAnyEnvironment() end with false");
        return false;
    }

    private static final String TAG = "GsonCheckUtil_v2";
}
