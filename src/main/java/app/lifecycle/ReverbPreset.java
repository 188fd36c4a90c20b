/*
 * The reverb presets, each with a numeric code and a Chinese display label. OFF is also exposed as
 * DEFAULT.
 */
package app.lifecycle;

/**
 * 混响效果预设
 */
public enum ReverbPreset {
    OFF(0, "关闭混响效果"),
    SOFT_ROOM(1, "房间效果"),
    WARM_CLUB(2, "俱乐部（大房间）效果"),
    CONCERT_HALL(3, "音乐厅效果"),
    LARGE_AUDITORIUM(4, "大教堂效果"),
    RECORDING_STUDIO(5, "录音棚效果"),
    BASEMENT(6, "地下室效果"),
    KTV(7, "KTV 效果"),
    POPULAR(8, "流行效果"),
    ROCK(9, "摇滚效果"),
    VOCAL_CONCERT(10, "演唱会效果"),
    HIPHOP(11, "嘻哈"),
    MISTY(12, "飘渺（空旷）"),
    THREE_DIMENSIONAL_VOICE(13, "3D人声"),
    GRAMOPHONE(14, "留声机"),
    ;

    public static final ReverbPreset DEFAULT = OFF;
    /**
     * Codes run 0 to 14 in declaration order, so for every constant the code equals ordinal().
     */
    private final int code;
    private final String label;

    ReverbPreset(int code, String label) {
        this.code = code;
        this.label = label;
    }

}
