package com.obratec.ting.android.calravio.components.header;

/**
 * The audience room header as the room reaches it (AudienceHeaderComponent implements it).
 */
public interface AudienceHeaderView {
}
