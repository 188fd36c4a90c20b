/*
 * Extends BaseEventKd with one props slot holding a CdnCollectKdData, null until set.
 */
package com.obratec.ting.android.host.xdcs.model;

public class CdnEventKd extends BaseEventKd {

    private CdnCollectKdData props = null;

    public CdnCollectKdData getProps() {
        return props;
    }

    public void setProps(CdnCollectKdData props) {
        this.props = props;
    }


}
