/*
 * Component factory whose only change to its base is naming CourseCompConfig.DefaultCompConfig as
 * the configuration class; @Keep protects the public no-argument constructor from shrinking.
 */
package com.obratec.ting.android.live.video.components2;

import androidx.annotation.Keep;

import com.obratec.ting.android.live.host.components.LiveRoomComponentFactory;
import com.obratec.ting.android.live.lifecycle.ComponentConfiguration;

public class CourseComponentFactory extends LiveRoomComponentFactory {
    @Keep
    public CourseComponentFactory() {
    }

    @Override
    protected Class<? extends ComponentConfiguration> getComponentConfigClazz() {
        return CourseCompConfig.DefaultCompConfig.class;
    }
}
