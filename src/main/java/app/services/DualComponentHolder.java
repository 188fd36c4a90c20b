/*
 * Builds one FirstComponent and one SecondComponent from the same context and host at construction
 * and exposes both as final public fields.
 */
package app.services;

import android.content.Context;

import app.services.first.FirstComponent;

import app.services.second.SecondComponent;

import app.services.host.ComponentHost;

public final class DualComponentHolder {
    public final FirstComponent firstComponent;
    public final SecondComponent secondComponent;

    public DualComponentHolder(Context context, ComponentHost host) {
        this.firstComponent = new FirstComponent(context, host);
        this.secondComponent = new SecondComponent(context, host);
    }
}
