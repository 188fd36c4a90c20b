/*
 * A lazily created singleton that loads a protector class by name when the component state reports
 * the protector enabled. It calls that class's static methods through reflection for charging
 * level, charging type, charging status, orientation and custom properties. When the class is
 * absent or a call fails, each method returns a fixed default instead of throwing. The class is
 * looked up only in the constructor, so later changes to the enabled flag do not affect an
 * existing instance.
 */
package com.evvemex.liveness;

import android.content.Context;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ProtectorBridge {
    /**
     * Null when the protector is disabled or the class is not found; every bridge method checks it
     * first.
     */
    public Class<?> protectorClass = null;
    public static ProtectorBridge instance;

    public ProtectorBridge() {
        try {
            if (DeviceInfoUtil.getComponentState(FaceLivenessManager.getInstance().getContext()).isProtectorEnabled()) {
                this.protectorClass = Class.forName("com.mitefen.safex.lv5.CommonProtectorManager");
                Constructor<?>[] constructors = this.protectorClass.getDeclaredConstructors();
                // Makes the declared constructors accessible, though the methods below call
                // statics with a null receiver.
                AccessibleObject.setAccessible(constructors, true);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public int getChargingLevel(Context context) {
        if (this.protectorClass != null) {
            try {
                Method method = this.protectorClass.getMethod("checkCharggingLevel", Context.class);
                return ((Integer) method.invoke(null, context)).intValue();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            } catch (InvocationTargetException e3) {
                e3.printStackTrace();
            }
        }
        // -1 when the class is absent or a caught reflective exception occurs.
        return -1;
    }

    public int getChargingType(Context context) {
        if (this.protectorClass != null) {
            try {
                Method method = this.protectorClass.getMethod("checkCharggingType", Context.class);
                return ((Integer) method.invoke(null, context)).intValue();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            } catch (InvocationTargetException e3) {
                e3.printStackTrace();
            }
        }
        return -1;
    }

    public int isCharging(Context context) {
        if (this.protectorClass != null) {
            try {
                Method method = this.protectorClass.getMethod("checkIsChargging", Context.class);
                return ((Boolean) method.invoke(null, context)).booleanValue() ? 1 : 0;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                return 0;
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
                return 0;
            } catch (InvocationTargetException e3) {
                e3.printStackTrace();
                return 0;
            }
        }
        // Without the protector class this reports 1, while a failed reflective call reports 0.
        return 1;
    }

    public boolean isVertical(Context context) {
        if (this.protectorClass != null) {
            try {
                Method method = this.protectorClass.getMethod("isVertical", Context.class);
                return ((Boolean) method.invoke(null, context)).booleanValue();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            } catch (InvocationTargetException e3) {
                e3.printStackTrace();
            }
        }
        // Defaults to true when the class is absent or a caught exception occurs.
        return true;
    }

    /**
     * The synchronized modifier and the block both lock ProtectorBridge.class, so concurrent first
     * calls build one instance.
     */
    public static synchronized ProtectorBridge getInstance() {
        ProtectorBridge protectorBridge;
        synchronized (ProtectorBridge.class) {
            if (instance == null) {
                instance = new ProtectorBridge();
            }
            protectorBridge = instance;
        }
        return protectorBridge;
    }

    public List<String> getCustomProperty(Context context, String str, List<String> list) {
        ArrayList<String> arrayList = new ArrayList<>();
        if (this.protectorClass != null) {
            try {
                Method method = this.protectorClass.getMethod("getCustomProperty", Context.class, String.class, List.class);
                // Any Throwable, including a bad cast, yields the new empty list.
                return (List) method.invoke(null, context, str, list);
            } catch (Throwable th) {
                return arrayList;
            }
        }
        return arrayList;
    }
}
