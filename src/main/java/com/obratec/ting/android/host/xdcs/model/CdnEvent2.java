package com.obratec.ting.android.host.xdcs.model;

/**
 * Wraps one CdnCollectBtData as this event's props. props stays null until setProps is called.
 */
public class CdnEvent2 extends BaseEvent2 {


    private CdnCollectBtData props = null;

    public CdnCollectBtData getProps() {
        return props;
    }


    public void setProps(CdnCollectBtData props) {
        this.props = props;
    }
}
