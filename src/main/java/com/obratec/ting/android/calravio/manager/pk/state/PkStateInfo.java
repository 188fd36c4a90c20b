/*
 * Bundles a state kind code, its payload and the owning PkState into one mutable record.
 */
package com.obratec.ting.android.calravio.manager.pk.state;

public class PkStateInfo {
    public int kind;
    public Object data;
    public PkState host;

    public PkStateInfo(int kind, Object data, PkState host) {
        this.kind = kind;
        this.data = data;
        this.host = host;
    }
}
