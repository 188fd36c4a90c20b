package environment;

/**
 * Holds the server environment code (1 production, 4 test, 6 UAT) of the live chat room
 * connection; ServerUrlConfig.switchOnline and the live chat client set it.
 */
public class AppEnvironment {
    private static volatile int sEnvironment = 1;

    public static void setEnvironment(int environment) {
        sEnvironment = environment;
    }

    public static void switchEnvironment(int environment) {
        setEnvironment(environment);
    }

    public static int getEnvironment() {
        return sEnvironment;
    }
}
