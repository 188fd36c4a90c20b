package user;

/**
 * The user and device ids the APM reports carry in their common params.
 */
public interface UserInfo {
    String getUserUniqueId();

    String getAbSdkVersion();

    String getSsid();

    String getUserId();

    String getDid();
}
