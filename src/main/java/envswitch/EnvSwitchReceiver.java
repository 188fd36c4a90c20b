package envswitch;

/**
 * Holds the server environment code (1 production, 4 test, 6 UAT) that the IM classes read to
 * pick their URLs and database folder; ServerUrlConfig.switchOnline sets it.
 */
public class EnvSwitchReceiver {
    private static volatile int sEnvironment = 1;

    public static void switchEnvironment(int environment) {
        sEnvironment = environment;
    }

    public static int getEnvironment() {
        return sEnvironment;
    }
}
