/*
 * Stand-in for bailingquic's HTTP client (HTTP over native QUIC, which cannot be had here). It
 * hands each request on to OkHttp and gives the callback the raw response as one chunk: status
 * line, headers with Content-Length, a blank line and the body; a failed request gives no bytes
 * and its exception.
 */
package bailingquic;

import java.io.IOException;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClient {

    private final OkHttpClient client = new OkHttpClient();
    private Call call;

    public void get(String url, ResponseCallback callback) {
        send(new Request.Builder().url(url).get().build(), callback);
    }

    public void post(String param, String url, ResponseCallback callback) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), param);
        send(new Request.Builder().url(url).post(body).build(), callback);
    }

    public void disconnect() {
        if (call != null) {
            call.cancel();
        }
    }

    private void send(Request request, final ResponseCallback callback) {
        call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.onResponseReceived(new byte[0], e);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                byte[] body = response.body().bytes();
                StringBuilder head = new StringBuilder();
                head.append("HTTP/1.1 ").append(response.code()).append(' ').append(response.message()).append("\r\n");
                for (String name : response.headers().names()) {
                    if (!name.equalsIgnoreCase("Content-Length")) {
                        head.append(name).append(": ").append(response.header(name)).append("\r\n");
                    }
                }
                head.append("Content-Length: ").append(body.length).append("\r\n\r\n");
                ByteArrayOutputStream raw = new ByteArrayOutputStream();
                raw.write(head.toString().getBytes(StandardCharsets.UTF_8));
                raw.write(body);
                callback.onResponseReceived(raw.toByteArray(), null);
            }
        });
    }
}
