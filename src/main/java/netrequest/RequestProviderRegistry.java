package netrequest;

import httpapi.PlayerRequestProvider;

/**
 * Holds the request provider that MainApplication registers for the player.
 */
public class RequestProviderRegistry {

    private static volatile PlayerRequestProvider sProvider;

    public static void register(PlayerRequestProvider provider) {
        sProvider = provider;
    }

    public static PlayerRequestProvider getProvider() {
        return sProvider;
    }
}
