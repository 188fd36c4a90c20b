package player.connection;

import java.net.HttpURLConnection;
import java.io.IOException;

/** Opens the connection a player reads a url through (e.g. via a proxy). */
public interface UrlConnectionProvider {
    HttpURLConnection getHttpUrlConnection(String url) throws IOException;
}
