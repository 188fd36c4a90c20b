package net.jalvovia;

import java.util.Map;

/**
 * Interface defining an HTTP executor with methods for GET and POST requests.
 */
public interface HttpExecutor {
    /**
     * Performs an HTTP GET request.
     * @param url The URL to send the GET request to.
     * @param headers The headers to include in the GET request.
     * @return The store containing the response.
     * @throws Exception If an error occurs during the GET request.
     */
    BaseStore get(String url, Map<String, String> headers)throws Exception;

    /**
     * Performs an HTTP POST request.
     * @param url The URL to send the POST request to.
     * @param body The body of the POST request.
     * @param headers The headers to include in the POST request.
     * @return The store containing the response.
     * @throws Exception If an error occurs during the POST request.
     */
    BaseStore post(String url, byte[] body, Map<String, String> headers)throws Exception;

}
