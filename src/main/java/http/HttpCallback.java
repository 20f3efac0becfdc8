/*
 * Callback for async requests: the result text, or an empty string with the exception that ended
 * the request.
 */
package http;

public interface HttpCallback{
  public void onResult(String result, Exception exception);
}
