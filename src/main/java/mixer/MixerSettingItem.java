package mixer;

/**
 * One row of the mixer settings list (LiveMixerSettingAdapter): type 1 is a switch row (title,
 * sub description, on/off), type 2 a row that opens a sub page and shows the current choice.
 */
public class MixerSettingItem {
    public int type;
    public String key;
    public String title;
    /** Shown under the title of a switch row. */
    public String subDesc;
    /** Shown at the end of a sub-page row: the current choice. */
    public String currentDesc;
    public boolean switchOn;

    public MixerSettingItem(int type, String key, String title, String desc, boolean switchOn) {
        this.type = type;
        this.key = key;
        this.title = title;
        this.subDesc = desc;
        this.currentDesc = desc;
        this.switchOn = switchOn;
    }
}
