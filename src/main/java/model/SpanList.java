package model;

import java.util.List;

import server.ServerAddress;

public class SpanList {

    /**
     * Never initialized here, so items stays null until someone assigns it.
     */
    public List<ServerAddress> items;
}
