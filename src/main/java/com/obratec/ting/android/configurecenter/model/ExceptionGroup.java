/*
 * Records one group whose local item count disagreed with the server's, with its item names.
 */
package com.obratec.ting.android.configurecenter.model;

public class ExceptionGroup {

    public String groupName;
    public int version;
    public int clientItemNum;
    public int serverItemNum;
    public String itemValues;
}
