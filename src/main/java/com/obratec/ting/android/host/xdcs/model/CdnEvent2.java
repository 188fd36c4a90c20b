/*
 * Extends BaseEvent with a single props slot holding a CdnCollectBtData, null until setProps is
 * called.
 */
package com.obratec.ting.android.host.xdcs.model;

import com.obratec.ting.android.opensdk.model.xdcs.BaseEvent;

public class CdnEvent2 extends BaseEvent {


    private CdnCollectBtData props = null;

    public CdnCollectBtData getProps() {
        return props;
    }


    public void setProps(CdnCollectBtData props) {
        this.props = props;
    }
}
