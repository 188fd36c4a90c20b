/*
 * Creates components by name from a ComponentConfiguration that a subclass names through
 * getComponentConfigClazz. The configuration is instantiated reflectively on first use and cached;
 * createComponent looks up the name's ComponentConfig, instantiates its componentClass, and stamps
 * the config, name and back-press priority onto the new component.
 */
package com.obratec.ting.android.live.lifecycle;

import android.util.Log;
import android.widget.Toast;

import app.config3.SchemeConfig;

import com.obratec.ting.android.framework.BaseApplication;

import java.lang.reflect.Constructor;

public abstract  class ComponentFactory2  implements ComponentFactory{


    private ComponentConfiguration mComponentConfiguration;


    @Override
    public Component createComponent(String name) throws Exception {
        Class clazz;
        ComponentConfig componentConfig = null;
        Component component = null;

        if (getComponentConfiguration() != null) {
            componentConfig = getComponentConfiguration().getComponentConfig(name);
        }

        if (componentConfig != null) {
            clazz = componentConfig.componentClass;
        } else {
            clazz = null;
        }

        // A missing configuration, a missing entry or a null class all end in the RuntimeException
        // below.
        if (clazz != null) {
            // Calls the first public constructor with no arguments; a class without any public
            // constructor throws ArrayIndexOutOfBoundsException here.
            Constructor<?> constructor = clazz.getConstructors()[0];
            component = (Component) constructor.newInstance();
            component.setComponentConfig(componentConfig);
            component.setName(name);
            if (getComponentConfiguration() != null) {
                component.setBackPressPriority(getComponentConfiguration().getComponentBackPressPriority(name));
            }
            return component;
        }
        throw new RuntimeException("no component class config found for " + name);
    }

    /**
     * 首次调用时创建 ComponentConfiguration
     *
     **/
    protected ComponentConfiguration getComponentConfiguration() {
        // Outside debug mode a failed instantiation is swallowed and null is returned, so the next
        // call tries again; in debug mode it shows a toast, logs and throws.
        if (mComponentConfiguration == null && getComponentConfigClazz() != null) {
            try {
                mComponentConfiguration = getComponentConfigClazz().newInstance();
            } catch (Exception e) {
                if (SchemeConfig.debugMode) {
                    Toast.makeText(BaseApplication.getMyApplicationContext(), "" + e, Toast.LENGTH_SHORT).show();
                    Log.e("ComponentFactory", "getComponentConfiguration error  " + e);
                    throw new RuntimeException("getComponentConfigurationError");
                }
            }
        }
        return mComponentConfiguration;
    }

    protected abstract Class<? extends ComponentConfiguration> getComponentConfigClazz();
}
