package evdaren.xiangbaoche.com.utils;

import android.app.DownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import evdaren.xiangbaoche.com.MainActivity;

/**
 * Downloads the app's update package over HTTP on a worker thread into the app's external files
 * directory (the cache directory when there is none), and tells how far it has got.
 */
public class DownLoadApk {

    private static final int CONNECT_TIMEOUT = 30000;
    private static final int READ_TIMEOUT = 60000;

    private final MainActivity activity;

    private volatile int status = DownloadManager.STATUS_PENDING;
    private volatile long total = -1;
    private volatile long done = 0;
    private volatile File file;

    public DownLoadApk(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts the download of url into fileName; an earlier file of that name is replaced.
     */
    public void downloadAPK(final String url, String fileName) {
        File dir = activity.getExternalFilesDir(null);
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        file = new File(dir, fileName);
        status = DownloadManager.STATUS_PENDING;
        total = -1;
        done = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url);
            }
        }, "DownLoadApk").start();
    }

    /**
     * DownloadManager.STATUS_PENDING before the transfer starts, then STATUS_RUNNING, and at the
     * end STATUS_SUCCESSFUL or STATUS_FAILED.
     */
    public int getIsRun() {
        return status;
    }

    /**
     * How much is done, in percent (0 while the size is unknown).
     */
    public int checkStatus() {
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            return 100;
        }
        long size = total;
        if (size <= 0) {
            return 0;
        }
        return (int) Math.min(100, done * 100 / size);
    }

    private void download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                status = DownloadManager.STATUS_FAILED;
                return;
            }
            total = connection.getContentLength();
            status = DownloadManager.STATUS_RUNNING;
            try (InputStream in = connection.getInputStream();
                 FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                }
                out.flush();
            }
            status = DownloadManager.STATUS_SUCCESSFUL;
        } catch (IOException | RuntimeException e) {
            file.delete();
            status = DownloadManager.STATUS_FAILED;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
