package evdaren.xiangbaoche.com.utils;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import evdaren.xiangbaoche.com.MyApplication;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.xyjframe.AppConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a picture of the signed-in user (the avatar) to the backend, which answers with the
 * picture's address.
 */
public class ImageUploader {

    private static final String UPLOAD_PATH = "/ucenter/avatar/upload";

    /** The code given to onError when the backend could not be reached or its reply not read. */
    public static final int ERROR_NETWORK = -1;

    private static final MediaType IMAGE_JPEG = MediaType.parse("image/jpeg");

    private static OkHttpClient client;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The result of an upload, given on the main thread.
     */
    public interface UploadCallback {
        /**
         * @param code the backend's code, the HTTP status, or {@link #ERROR_NETWORK}
         */
        void onError(int code);

        /**
         * @param uri where the uploaded picture can be had
         */
        void onSuccess(Uri uri);
    }

    /**
     * Sends file as a multipart POST (parts "type" and "file") with the user's token; the reply
     * {"code":200,"data":"&lt;address&gt;"} gives the address.
     *
     * @param type what the picture is for (2: the avatar)
     * @param name the file name the backend gets
     */
    public void uploadImage(int type, File file, String name, final UploadCallback callback) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("type", String.valueOf(type))
                .addFormDataPart("file", name, RequestBody.create(IMAGE_JPEG, file))
                .build();
        String token = UserEntity.getUser().getUserToken(MyApplication.getAppContext());
        Request request = new Request.Builder()
                .url(AppConfig.apiHost + UPLOAD_PATH)
                .header("Authorization", "Bearer " + (token == null ? "" : token))
                .post(body)
                .build();
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(callback, ERROR_NETWORK);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        error(callback, response.code());
                        return;
                    }
                    JSONObject json = new JSONObject(response.body().string());
                    int code = json.optInt("code", ERROR_NETWORK);
                    String url = json.isNull("data") ? "" : json.optString("data", "");
                    if (code != 200 || TextUtils.isEmpty(url)) {
                        error(callback, code);
                        return;
                    }
                    final Uri uri = Uri.parse(url);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(uri);
                        }
                    });
                } catch (IOException | JSONException e) {
                    error(callback, ERROR_NETWORK);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void error(final UploadCallback callback, final int code) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code);
            }
        });
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
