/*
 * Sends HTTP GET and POST requests either blocking, through HttpURLConnection, or async, through a
 * bailingquic HttpClient whose response chunks arrive at a ResponseCallback. On the async path,
 * handleResponse copies a request's own buffer and counters into the shared static fields.
 * onResponse then parses the chunk and decides whether the body is complete, and the counters are
 * saved back. Completion, a parse error or a transport error reports to the HttpCallback and
 * disconnects that request's client. Callers get the single instance through getInstance(), which
 * also clears the static parse state.
 */
package http;

import util.Logger;
import util.StringUtils;

import bailingquic.HttpClient;
import bailingquic.ResponseCallback;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpRequester {
  public static final String METHOD_POST = "POST";
  public static final String METHOD_GET = "GET";
  private String baseUrl = "";
  public static HttpRequester instance;
  private static final String HEADER_CONTENT_LENGTH = "Content-Length";
  /**
   * Parse state of the async response being handled; each request keeps its own copy, loaded here
   * while one of its chunks is processed. getInstance() resets it, so fetch the
   * instance before each request.
   */
  private static StringBuffer responseBuffer = null;
  private static long contentLength = 0;
  private static boolean hasContentLength = false;
  private static long bytesReceived = 0;
  private String logTag = "BlinkHttpClient";
  /**
   * Client of the async request now being handled; handleResponse points it at the right request
   * before disconnect() can close it.
   */
  private HttpClient client = null;

  private HttpRequester() {
  }

  public static synchronized HttpRequester getInstance() {
    if (instance == null) {
      instance = new HttpRequester();
    }
    contentLength = 0;
    bytesReceived = 0;
    responseBuffer = new StringBuffer();
    hasContentLength = false;
    return instance;
  }

  /**
   * Blocking request. It returns the response text, or whatever was read before an exception
   * (often empty); exceptions are printed, never thrown.
   */
  private String request(String method, String path, String param) {
    Logger.log(logTag, "Do request: " + method + " : " + path);
    HttpURLConnection connection = null;
    String result = "";
    try {
      connection = openConnection(path);
      if (connection != null) {

        connection.setRequestMethod(method);
        if (method.equals(METHOD_POST)) {
          connection.setDoOutput(true); // 表示允许对外输出数据
        }
        connection.setDoInput(true); // 表示允许从服务器读取数据
        connection.setConnectTimeout(5 * 1000);
        connection.setReadTimeout(5 * 1000);
        connection.setRequestProperty("Charset", "UTF-8");
        connection.connect();
        // The POST body can only be written after connect(); param goes out exactly as given.
        if (method.equals(METHOD_POST)) {
          PrintWriter out = new PrintWriter(connection.getOutputStream());
          out.write(param);
          out.flush();
          out.close();
        }
        InputStreamReader isr = new InputStreamReader(
            connection.getInputStream());
        BufferedReader br = new BufferedReader(isr);
        String responseStr = "";
        // readLine strips line terminators, so a multi-line body comes back with its lines joined
        // end to end.
        while ((responseStr = br.readLine()) != null) {
          result += responseStr;
        }
        isr.close();
        Logger.log(logTag, "result: " + result);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
    return result;
  }
  
  /**
   * Each call gets its own client, buffer and counter array, captured by the callback so chunks of
   * different requests stay apart. A method other than GET or POST sends nothing and never calls
   * back.
   */
  private void requestAsync(String method, String path, String param, final HttpCallback callback){
    try {
      client = new HttpClient();
      final HttpClient requestClient = client;
      final StringBuffer buffer = new StringBuffer();
      // Slot 0 holds contentLength, slot 1 holds hasContentLength as 0 or 1, and slot 2 holds
      // bytesReceived.
      final long[] state = new long[3];
      if (method.equals(METHOD_GET)) {
        client.get(path, new ResponseCallback() {
          
          @Override
          public void onResponseReceived(byte[] response, Exception exception) {
            handleResponse(response, exception, callback, requestClient, buffer, state);
          }
        });
      } else if (method.equals(METHOD_POST)) {
        client.post(param, path, new ResponseCallback() {
          
          @Override
          public void onResponseReceived(byte[] response, Exception exception) {
            handleResponse(response, exception, callback, requestClient, buffer, state);
          }
        });
      } 
    } catch (Exception e) {
      callback.onResult("", e);
      e.printStackTrace();
      disconnect();
    }
  }
  private void handleResponse(byte[] response, Exception exception, HttpCallback callback,
      HttpClient requestClient, StringBuffer buffer, long[] state) {
    // The class lock makes chunk handling one at a time, since onResponse and disconnect() use
    // static and shared fields; loading before and storing after keeps each request's counters
    // separate.
    synchronized (HttpRequester.class) {
      client = requestClient;
      responseBuffer = buffer;
      contentLength = state[0];
      hasContentLength = state[1] != 0;
      bytesReceived = state[2];
      onResponse(response, exception, callback);
      state[0] = contentLength;
      state[1] = hasContentLength ? 1 : 0;
      state[2] = bytesReceived;
    }
  }

  private void disconnect() {
    if (client != null) {
      try {
        client.disconnect();
        Logger.log(logTag, "-------disconnect-------");
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Returns null on a malformed URL or an open failure; request() then skips the exchange and
   * returns an empty string.
   */
  private HttpURLConnection openConnection(String url) {
    HttpURLConnection result = null;
    URL u;
    try {
      u = new URL(url);
      if (url.startsWith("https")) {
        result = (HttpsURLConnection) u.openConnection();
      } else {
        result = (HttpURLConnection) u.openConnection();
      }
    } catch (MalformedURLException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  public String get(String path) {
    return request(METHOD_GET, path, "");
  }

  public String post(String path, String param) {
    return request(METHOD_POST, path, param);
  }

  public void getAsync(String path, HttpCallback callback) {
    requestAsync(METHOD_GET, path, "", callback);
  }

  public void postAsync(String path, String param, HttpCallback callback) {
    requestAsync(METHOD_POST, path, param, callback);
  }

	/**
	 * A null response without an exception is ignored and the callback is not called for it.
	 */
	public void onResponse(byte[] response, Exception exception, HttpCallback callback) {
		if (response != null) {
			try {
				String str = StringUtils.fromBytes(response);
				// A chunk naming Content-Length is taken as the start of the response, so
				// bytesReceived is reset to the size of the text after the first blank line, not
				// added to.
				if (str.indexOf(HEADER_CONTENT_LENGTH) != -1) {
					bytesReceived = str
							.substring(str.indexOf("\r\n\r\n") + 4, str.length())
							.getBytes().length;
				} else {
					bytesReceived += str.getBytes().length;
				}

				String[] lines = str.split("\n", -1);

				// 获取消息的长度
				if (str.indexOf(HEADER_CONTENT_LENGTH) != -1) {
					hasContentLength = true;
					StringBuffer sb = new StringBuffer();

					// 获取消息体
					boolean gotBody = false;
					for (String line : lines) {
						if (gotBody) {
							// Body lines are appended with the "\n" that split removed.
							sb.append(line).append('\n');
						} else {
							// Splitting CRLF headers on '\n' leaves the blank separator line as a
							// lone "\r"; every line after it is body.
							if (line.equals("\r")) {
								gotBody = true;
							} else if (line.indexOf(HEADER_CONTENT_LENGTH) != -1) {

								// E.g. "Content-Length: 5\r" gives substring(15) = " 5\r", which
								// trims to 5. A non-numeric value throws and is reported through
								// the catch block.
								contentLength = Long.valueOf(line.substring(
										HEADER_CONTENT_LENGTH.length() + 1)
										.trim());
							}
						}
					}
					// Drops the '\n' added after the last body line, so the body matches the text
					// after the separator.
					if (sb.length() > 0) {
						sb.setLength(sb.length() - 1);
					}
					responseBuffer.append(sb.toString());
				} else {
					// A chunk without the header is appended whole as more body; the -1 split
					// limit keeps trailing empty pieces, so rejoining with '\n' rebuilds the chunk
					// text.
					StringBuffer sb = new StringBuffer();
					for (String s : lines) {
						sb.append(s).append('\n');
					}
					sb.setLength(sb.length() - 1);
					
					responseBuffer.append(sb.toString());
				}

				// With no Content-Length, the first chunk is delivered at once. Otherwise delivery
				// waits until the byte count equals it: for "HTTP/1.1 200 OK\r\nContent-Length:
				// 5\r\n\r\nhello", bytesReceived is 5 and the callback fires on that chunk.
				if (!hasContentLength && contentLength == 0) {
					callback.onResult(responseBuffer.toString(), exception);
					disconnect();

				} else if (contentLength == bytesReceived) {
					callback.onResult(responseBuffer.toString(), exception);
					disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
				callback.onResult("", e);
				disconnect();
			}
		} else if (exception != null) {
			callback.onResult("", exception);
			disconnect();
		}
	}
}
