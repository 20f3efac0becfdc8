/*
 * Downloads a URL into a local file as a Callable task and measures throughput while copying.
 * Callers run prepare first to set source and target, then call download directly or submit the
 * object to an executor. While bytes are copied, currentSpeed is refreshed from the bytes read
 * since the last refresh. Once the streams close, averageSpeed is taken from the file's length and
 * the total elapsed time. A private helper uses the class to fetch a PDF and hand it to a viewer
 * app.
 */
package evdaren.xiangbaoche.com.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class PdfDownloader implements Callable {

    private URL url;
    private File file;
    private float averageSpeed;
    private float currentSpeed;

    /**
     * Both timeouts are in milliseconds and are passed to URLConnection before it connects.
     */
    protected int connectTimeout = 30000;
    protected int readTimeout = 1000000;
    /**
     * Milliseconds of read time that must accumulate before currentSpeed is recomputed.
     */
    protected int progressInterval = 500;
    /**
     * Reused for every read, so one instance should not run two downloads at once.
     */
    protected byte[] buffer = new byte[8192];

    public URL getUrl() {
        return url;
    }

    /**
     * Speeds are reset so a reused instance does not report the previous download's figures; url
     * and file stay null until this runs.
     */
    public void prepare(URL url, File file) {
        this.url = url;
        this.file = file;
        this.averageSpeed = 0;
        this.currentSpeed = 0;
    }

    public File getFile() {
        return file;
    }

    public float getAverageSpeed() {
        return averageSpeed;
    }

    @Override
    public Object call() throws Exception {
        return download();
    }

    public float getCurrentSpeed() {
        return currentSpeed;
    }

    public File download() throws Exception {

        StopWatch sw;
        InputStream in = null;
        FileOutputStream out = null;
        sw = new StopWatch();
        sw.start();
        try {
            URLConnection cn = this.url.openConnection();
            cn.setConnectTimeout(connectTimeout);
            cn.setReadTimeout(readTimeout);
            cn.connect();
            in = cn.getInputStream();
            out = new FileOutputStream(this.file);

            int numRead;
            long numWritten = 0;
            int cumulativeTime = 0;
            while (true) {
                sw.split();
                numRead = in.read(buffer);
                if (numRead == -1) {
                    break;
                }
                out.write(buffer, 0, numRead);
                numWritten += numRead;
                // Adds the time measured around each read, so a speed sample covers at least
                // progressInterval ms of transfer.
                cumulativeTime = (int) (cumulativeTime + sw.getSplitTime());
                if (cumulativeTime >= this.progressInterval) {
                    // For example, 256000 bytes over 500 ms gives 250 KB / 0.5 s = 500 KB/s; the
                    // counters then reset so each sample covers only its own window.
                    this.currentSpeed = computeSpeed(numWritten, cumulativeTime);
                    numWritten = 0;
                    cumulativeTime = 0;
                }
            }
        } catch (IOException e) {
            // Removes the partly written file, and the exception is rethrown once finally has
            // closed both streams.
            this.file.delete();
            throw e;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (out != null) {
                try {
                    // Close errors are swallowed so they cannot replace the exception being thrown
                    // or the file being returned.
                    out.flush();
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        sw.stop();
        // The file's length on disk is used because numWritten was reset after every sample.
        this.averageSpeed = computeSpeed(this.file.length(), sw.getTime());

        return file;
    }

    private static float computeSpeed(long bytes, long msec) {
        // Gives kilobytes per second: 2048 bytes in 500 ms gives 2 / 0.5 = 4. Float division means
        // zero msec yields Infinity (or NaN when bytes is also zero) instead of throwing.
        return ((bytes / 1024f) / (msec / 1000f));
    }

    private void downloadAndOpen(String pdf, Context context) {
        URL url;
        try {
            url = new URL(pdf);
            // The target is the Download folder of external storage, and the file is named after
            // the last URL path segment.
            String dir = Environment.getExternalStorageDirectory() + "/Download/";
            String[] tempStr = pdf.split("/");
            // split takes a regex, so the dot is escaped to match only a literal dot; "report.pdf?v=2"
            // becomes "report.pdf".
            String fileName = tempStr[tempStr.length - 1].split("\\.pdf")[0] + ".pdf";
            File f = new File(dir + fileName);

            // shutdown still lets the queued task finish, and future.get blocks the calling thread
            // until the file is ready, wrapping download failures in ExecutionException.
            ExecutorService es = Executors.newSingleThreadExecutor();
            PdfDownloader pdfDownloader = new PdfDownloader();
            pdfDownloader.prepare(url, f);
            Future future = es.submit(pdfDownloader);
            es.shutdown();
            File outputFile = (File) future.get();

            Uri path = Uri.fromFile(outputFile);
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            pdfIntent.addCategory(Intent.CATEGORY_DEFAULT);
            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
            // setFlags replaces any earlier flags, so on API 24 and above NEW_TASK is added after
            // the read-permission grant.
            if (currentapiVersion >= Build.VERSION_CODES.N) {
                pdfIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                pdfIntent.setDataAndType(path, "application/pdf");
            } else {
                pdfIntent.setDataAndType(path, "application/pdf");
                pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            try {
                context.startActivity(pdfIntent);

            } catch (ActivityNotFoundException e) {
                // Shown when no installed app can handle application/pdf.
                ToastUtils.show("打开失败");
            }

        } catch (MalformedURLException e) {
            // Failures are only logged, and no viewer is opened.
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }
}
