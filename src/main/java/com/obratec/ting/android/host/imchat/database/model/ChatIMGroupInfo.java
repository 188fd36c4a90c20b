/*
 * Holds one group's stored fields. Numeric fields start at -1 instead of Java's default 0, and the
 * constructor also sets groupId to -1. setNewToOldShieldStatus converts an incoming shield code
 * into the value kept in messageSheilded.
 */
package com.obratec.ting.android.host.imchat.database.model;

/**
 * Group chat: class object for groupInfo stored in sqlite
 */
public class ChatIMGroupInfo {
    public long groupId;
    public String groupName;
    public String groupIntro;
    public String coverPath;
    public int memberCount = -1;
    public long ownerId = -1;
    public int roleType = -1;
    public int groupStatus = -1;
    public int topType = -1;
    public int messageSheilded = -1;
    public int groupForbidStatus = -1;
    public int openType = -1;
    public int personalForbidStatus = -1;
    public long albumId = -1;
    public long updateTimestamp;

    /**
     * updateTimestamp is not set here and stays 0.
     */
    public ChatIMGroupInfo(){
        groupId = -1;
    }

    /**
     * Maps 2 to 1, 1 to 2 and 3 to 3. Any other code, such as 0 or -1, becomes 2, the same as
     * input 1.
     */
    public void setNewToOldShieldStatus( int messageShieldType ){
        //convert the new shield status to our shield status
        if(messageShieldType == 2){
            this.messageSheilded = 1;
        }else if( messageShieldType == 1 ){
            this.messageSheilded = 2;
        }else if( messageShieldType == 3 ){
            this.messageSheilded = 3;
        }else{
            this.messageSheilded = 2;
        }

    }
}
