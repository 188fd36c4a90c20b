package micbiz;

/**
 * The audience mic component ("AudienceMicComponent"): told when the official channel switches.
 */
public interface IAudienceMicComponent {
    void onOfficialSwitch(boolean switched);
}
