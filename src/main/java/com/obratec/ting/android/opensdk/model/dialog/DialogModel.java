package com.obratec.ting.android.opensdk.model.dialog;

/**
 * One dialog that DialogKey names: its class name, its trace meta id and its DialogKey ID.
 */
public class DialogModel {
    public String name;
    public long metaId;
    public int id;

    public DialogModel(String name, long metaId, int id) {
        this.name = name;
        this.metaId = metaId;
        this.id = id;
    }
}
