/*
 * Pairs business type ids with short name strings: each BIZID_TYPE_ constant has a BIZ_NAME_TYPE_
 * counterpart with the same suffix, six pairs in all.
 */
package com.obratec.ting.android.cylenia.lib.constant;

public interface IBizIdConstants {

    int BIZID_TYPE_LAMIAVIDEO = 4;
    int BIZID_TYPE_LAMIA = 1;
    int BIZID_TYPE_ENTERTAINHALL = 5;
    int BIZID_TYPE_KARAOKETV = 6;
    int BIZID_TYPE_VIDEO_COURSE = 10000;
    int BIZID_TYPE_MYCLUB = 10040;

    String BIZ_NAME_TYPE_LAMIAVIDEO = "LamiaVideo";
    String BIZ_NAME_TYPE_LAMIA = "Lamia";
    String BIZ_NAME_TYPE_ENTERTAINHALL = "Ent";
    String BIZ_NAME_TYPE_KARAOKETV = "Ktv";
    String BIZ_NAME_TYPE_VIDEO_COURSE = "Course";
    String BIZ_NAME_TYPE_MYCLUB = "MyClub";

}
