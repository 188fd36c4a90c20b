/*
 * Holds a class together with an instance of it, which may stay null until an owner creates and
 * stores one.
 */
package com.obratec.ting.android.hybridview.provider;

import androidx.annotation.Keep;

@Keep
public class Ability<T> {

    Class<? extends T> abilityCls;
    T abilityImpl;

    public Ability(Class<? extends T> cls , T impl){
        this.abilityCls = cls;
        this.abilityImpl = impl;
    }
}
