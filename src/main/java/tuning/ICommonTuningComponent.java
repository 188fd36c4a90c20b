package tuning;

/**
 * The sound tuning ("CommonTuningComponent"): mixer dialog and tuning panel.
 */
public interface ICommonTuningComponent {
    void showMixerDialog();
    void showTuningPanel();
}
