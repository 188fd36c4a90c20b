/*
 * Event model that adds one property to BaseEvent: a CdnCollectDataForPlay object, which the
 * getter and setter store and return by reference.
 */
package com.obratec.ting.android.host.xdcs.model;

import com.obratec.ting.android.opensdk.model.xdcs.BaseEvent;
import com.obratec.ting.android.player.cdn.CdnCollectDataForPlay;

public class CdnEvent extends BaseEvent {
    private CdnCollectDataForPlay props;
    public CdnCollectDataForPlay getProps() {
        return props;
    }

    public void setProps(CdnCollectDataForPlay props) {
        this.props = props;
    }
}
