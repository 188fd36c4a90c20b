package com.obratec.ting.android.live.lifecycle;

/**
 * Makes a component from the name it is registered under.
 */
public interface ComponentFactory {

    Component createComponent(String name) throws Exception;
}
