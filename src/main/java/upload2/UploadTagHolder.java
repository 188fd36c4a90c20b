/*
 * Holds a static TagProvider; getTag returns null until a provider is set.
 */
package upload2;

public class UploadTagHolder {
    private static TagProvider provider;

    public static String getTag() {
        return provider != null ? provider.getTag() : null;
    }

    public static void setProvider(TagProvider provider) {
        UploadTagHolder.provider = provider;
    }
}
