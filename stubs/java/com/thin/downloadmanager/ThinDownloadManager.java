/*
 * Stand-in for ThinDownloadManager (com.thin.downloadmanager), which cannot be had here. It
 * really downloads each request over HTTP(S) with OkHttp on background threads, writes the body
 * to the destination file and reports progress and the outcome on the main thread.
 */
package com.thin.downloadmanager;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ThinDownloadManager {

    // Error codes given to onDownloadFailed: the HTTP status for a non-2xx answer, else these.
    /** The request cannot be made (no url, no destination, bad url). */
    private static final int ERROR_BAD_REQUEST = 1001;
    /** The connection or the file writing failed. */
    private static final int ERROR_IO = 1002;

    private static final int THREADS = 3;
    private static final AtomicInteger nextId = new AtomicInteger(1);
    private static final AtomicInteger nextOrder = new AtomicInteger();
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    private final ThreadPoolExecutor executor;

    public ThinDownloadManager() {
        executor = new ThreadPoolExecutor(THREADS, THREADS, 30, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "ThinDownloadManager");
                thread.setDaemon(true);
                return thread;
            }
        });
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Queues the request and returns its id, which the listener's calls carry.
     */
    public int add(DownloadRequest request) {
        int id = nextId.getAndIncrement();
        executor.execute(new Task(id, request));
        return id;
    }

    private static class Task implements Runnable, Comparable<Task> {

        private final int id;
        private final int order = nextOrder.getAndIncrement();
        private final DownloadRequest request;
        private final Handler main = new Handler(Looper.getMainLooper());
        private int lastProgress = -1;

        Task(int id, DownloadRequest request) {
            this.id = id;
            this.request = request;
        }

        @Override
        public int compareTo(Task other) {
            int byPriority = other.request.getPriority().compareTo(request.getPriority());
            return byPriority != 0 ? byPriority : Integer.compare(order, other.order);
        }

        @Override
        public void run() {
            Uri uri = request.getUri();
            Uri destination = request.getDestinationURI();
            if (uri == null || destination == null || destination.getPath() == null) {
                failed(ERROR_BAD_REQUEST, "No url or no destination");
                return;
            }
            Request httpRequest;
            try {
                httpRequest = new Request.Builder().url(uri.toString()).build();
            } catch (IllegalArgumentException e) {
                failed(ERROR_BAD_REQUEST, "Bad url " + uri);
                return;
            }
            File file = new File(destination.getPath());
            try (Response response = client.newCall(httpRequest).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    failed(response.code(), "HTTP " + response.code() + " " + response.message());
                    return;
                }
                File parent = file.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("Cannot make " + parent);
                }
                long total = body.contentLength();
                long done = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        progress(total, done);
                    }
                }
                progress(total < 0 ? done : total, done);
                complete();
            } catch (IOException e) {
                file.delete();
                failed(ERROR_IO, String.valueOf(e.getMessage()));
            }
        }

        private void progress(final long total, final long done) {
            final int percent = total > 0 ? (int) (done * 100 / total) : 0;
            if (percent == lastProgress) {
                return;
            }
            lastProgress = percent;
            final DownloadStatusListener listener = request.getDownloadListener();
            if (listener != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(id, total, done, percent);
                    }
                });
            }
        }

        private void complete() {
            final DownloadStatusListener listener = request.getDownloadListener();
            if (listener != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadComplete(id);
                    }
                });
            }
        }

        private void failed(final int errorCode, final String message) {
            final DownloadStatusListener listener = request.getDownloadListener();
            if (listener != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadFailed(id, errorCode, message);
                    }
                });
            }
        }
    }
}
