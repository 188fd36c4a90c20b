package app.util3;

public class ProviderHolder {
    /**
     * Provider to provide strings
     */
    public interface Provider {
        String getString(String key, int type);
    }

    /**
     * Provider to provide strings
     */
    public static Provider provider;
}
