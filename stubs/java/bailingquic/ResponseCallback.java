/*
 * Stand-in for bailingquic's HTTP response callback: the raw response (status line, headers and
 * body), or the exception that ended the request.
 */
package bailingquic;

public interface ResponseCallback {

    void onResponseReceived(byte[] response, Exception exception);
}
