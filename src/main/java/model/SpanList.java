package model;

import java.util.List;

import com.obratec.ting.android.im.base.model.HostAddress;

/**
 * What a connection is asked to connect to: the server addresses, tried in order.
 */
public class SpanList {

    /**
     * Never initialized here, so addresses stays null until someone assigns it.
     */
    public List<HostAddress> addresses;
}
