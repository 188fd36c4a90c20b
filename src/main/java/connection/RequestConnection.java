/*
 * Wraps a second HttpURLConnection for the same URL, opened through the given proxy or directly
 * when the proxy is null. Request setup, connecting, response reads and header reads are forwarded
 * to that inner connection. The wrapper's inherited fields stay at their defaults, except
 * connected, which connect sets. Methods that are not overridden here act on the wrapper itself
 * rather than on the inner connection.
 */
package connection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * The connection the free-flow service hands out: an HttpURLConnection opened through the given
 * proxy (or directly when it is null), whose settings and reads all go to that opened connection.
 */
public class RequestConnection extends HttpURLConnection {

    /**
     * The connection that does the real network work; every overridden method below forwards to
     * it.
     */
    private final HttpURLConnection connection;

    public RequestConnection(URL url, Proxy proxy) throws IOException {
        // super only fills in the inherited fields; nothing is opened by this call.
        super(url);
        // openConnection only builds the connection object, and no traffic happens until connect
        // or a read. The cast holds for http and https URLs; other schemes give a connection that
        // is not an HttpURLConnection, and the cast throws ClassCastException.
        connection = (HttpURLConnection) (proxy != null ? url.openConnection(proxy) : url.openConnection());
    }

    @Override
    public void connect() throws IOException {
        connection.connect();
        // Set only after the inner connect returns, so if connect throws, the wrapper stays marked
        // as not connected.
        connected = true;
    }

    @Override
    public void disconnect() {
        connection.disconnect();
    }

    @Override
    public boolean usingProxy() {
        return connection.usingProxy();
    }

    @Override
    public void setRequestProperty(String key, String value) {
        connection.setRequestProperty(key, value);
    }

    @Override
    public void addRequestProperty(String key, String value) {
        connection.addRequestProperty(key, value);
    }

    @Override
    public String getRequestProperty(String key) {
        return connection.getRequestProperty(key);
    }

    @Override
    public Map<String, List<String>> getRequestProperties() {
        return connection.getRequestProperties();
    }

    @Override
    public void setRequestMethod(String method) throws java.net.ProtocolException {
        connection.setRequestMethod(method);
    }

    @Override
    public String getRequestMethod() {
        return connection.getRequestMethod();
    }

    @Override
    public void setInstanceFollowRedirects(boolean followRedirects) {
        connection.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public boolean getInstanceFollowRedirects() {
        return connection.getInstanceFollowRedirects();
    }

    @Override
    public void setConnectTimeout(int timeout) {
        connection.setConnectTimeout(timeout);
    }

    @Override
    public int getConnectTimeout() {
        return connection.getConnectTimeout();
    }

    @Override
    public void setReadTimeout(int timeout) {
        connection.setReadTimeout(timeout);
    }

    @Override
    public int getReadTimeout() {
        return connection.getReadTimeout();
    }

    @Override
    public void setDoInput(boolean doInput) {
        connection.setDoInput(doInput);
    }

    @Override
    public void setDoOutput(boolean doOutput) {
        connection.setDoOutput(doOutput);
    }

    @Override
    public void setUseCaches(boolean useCaches) {
        connection.setUseCaches(useCaches);
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // The inner connection connects by itself if connect was not called first, and the
        // response is read from it.
        return connection.getInputStream();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        return connection.getOutputStream();
    }

    @Override
    public InputStream getErrorStream() {
        return connection.getErrorStream();
    }

    @Override
    public int getResponseCode() throws IOException {
        return connection.getResponseCode();
    }

    @Override
    public String getResponseMessage() throws IOException {
        return connection.getResponseMessage();
    }

    @Override
    public URL getURL() {
        return connection.getURL();
    }

    @Override
    public String getHeaderField(String name) {
        return connection.getHeaderField(name);
    }

    @Override
    public String getHeaderField(int n) {
        return connection.getHeaderField(n);
    }

    @Override
    public String getHeaderFieldKey(int n) {
        return connection.getHeaderFieldKey(n);
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        return connection.getHeaderFields();
    }

    @Override
    public int getContentLength() {
        return connection.getContentLength();
    }

    @Override
    public long getContentLengthLong() {
        return connection.getContentLengthLong();
    }

    @Override
    public String getContentType() {
        return connection.getContentType();
    }
}
