// Stand-in for the maker's private network library (not served): an HTTP reply outside 2xx.
package br.com.nortemobile.networkhelper.error;

public class NetworkException extends Exception {
    private final int statusCode;
    private final String jsonError;

    public NetworkException(int statusCode, String jsonError) {
        super("HTTP " + statusCode);
        this.statusCode = statusCode;
        this.jsonError = jsonError;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** The error reply's body, as the server sent it. */
    public String getJsonError() {
        return jsonError;
    }
}
