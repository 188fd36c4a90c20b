/*
 * Translates small integer codes into drawable resource ids from DrawableIds, with one static
 * lookup each for badge type, creative level and user grade level. Each lookup is a switch over a
 * fixed contiguous range (1–5, 1–10 and 1–16) and returns -1 for any other input. The methods
 * share no state and can be called in any order. Callers must test for -1 before handing the
 * result to anything that loads a drawable.
 */
package app.support2;

import com.obratec.ting.android.host.DrawableIds;

public class BadgeResMapper {

    /**
     * 通过类型获取不同的背景资源id
     *
     * @param type 类型
     * @return id
     */
    public static int getBadgeIcon(int type) {

        // Type codes 1 to 5 each pick one badge drawable; type 3, for example, returns
        // host_ic_ic_red_v.
        switch (type) {
            case 1:
                return DrawableIds.host_ic_zhanwai_v;
            case 2:
                return DrawableIds.host_ic_pinpai_v;
            case 3:
                return DrawableIds.host_ic_ic_red_v;
            case 4:
                return DrawableIds.host_ic_blue_v;
            case 5:
                return DrawableIds.host_ic_red_new_v;
            // Zero, negatives and anything above 5 yield -1, which matches no entry of this table.
            default:
                return -1;

        }
    }

    /**
     * 创作力互关等级映射表
     */
    public static int getCreativeLevelIcon(int creativeLevel) {

        // Level N from 1 to 10 returns host_v_creative_level_N, so level 7 gives
        // host_v_creative_level_7.
        switch (creativeLevel) {
            case 1:
                return DrawableIds.host_v_creative_level_1;
            case 2:
                return DrawableIds.host_v_creative_level_2;
            case 3:
                return DrawableIds.host_v_creative_level_3;
            case 4:
                return DrawableIds.host_v_creative_level_4;
            case 5:
                return DrawableIds.host_v_creative_level_5;
            case 6:
                return DrawableIds.host_v_creative_level_6;
            case 7:
                return DrawableIds.host_v_creative_level_7;
            case 8:
                return DrawableIds.host_v_creative_level_8;
            case 9:
                return DrawableIds.host_v_creative_level_9;
            case 10:
                return DrawableIds.host_v_creative_level_10;
            // Out-of-range levels are not clamped to the nearest icon; level 11 returns -1, not
            // the level 10 drawable.
            default:
                return -1;
        }
    }

    /**
     * 用户等级映射表
     */
    public static int getGradeLevelIcon(int gradeLevel) {

        // Grade N from 1 to 16 returns host_v_grade_level_N with the same number.
        switch (gradeLevel) {
            case 1:
                return DrawableIds.host_v_grade_level_1;
            case 2:
                return DrawableIds.host_v_grade_level_2;
            case 3:
                return DrawableIds.host_v_grade_level_3;
            case 4:
                return DrawableIds.host_v_grade_level_4;
            case 5:
                return DrawableIds.host_v_grade_level_5;
            case 6:
                return DrawableIds.host_v_grade_level_6;
            case 7:
                return DrawableIds.host_v_grade_level_7;
            case 8:
                return DrawableIds.host_v_grade_level_8;
            case 9:
                return DrawableIds.host_v_grade_level_9;
            case 10:
                return DrawableIds.host_v_grade_level_10;
            case 11:
                return DrawableIds.host_v_grade_level_11;
            case 12:
                return DrawableIds.host_v_grade_level_12;
            case 13:
                return DrawableIds.host_v_grade_level_13;
            case 14:
                return DrawableIds.host_v_grade_level_14;
            case 15:
                return DrawableIds.host_v_grade_level_15;
            case 16:
                return DrawableIds.host_v_grade_level_16;
            // A grade of 0 or 17 lands here and gives -1.
            default:
                return -1;
        }
    }
}
