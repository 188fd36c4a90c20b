/*
 * Contract for items that carry a section, an id and a head message; constants give two sections
 * and two negative ids.
 */
package com.obratec.ting.android.host.model;

public interface ISection {
    int SECTION_0 = 0;
    int SECTION_1 = 1;
    long ID_HEADER_0 = -1;
    long ID_HEADER_1 = -2;

    int getSection();

    void setSection(int section);

    long getId();

    void setId(long id);

    String getHeadMessage();

    void setHeadMessage(String headMessage);

}
