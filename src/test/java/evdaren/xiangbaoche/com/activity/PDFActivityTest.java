/*
 * Checks that the insurance policy of a charter order is downloaded from the backend into a file
 * and drawn by the PDF screen. An insurance request first gives the order a policy URL. The test
 * then fetches the policy bytes itself and registers a file handler that holds its answer until
 * the PDF screen is open. The latch and the flag show the screen opens before the download
 * finishes. After that the file, its URI and the drawn page are checked.
 */
package evdaren.xiangbaoche.com.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import api.request.InsuranceRequest;
import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.R;

import static evdaren.xiangbaoche.com.activity.OrderInfoActivityTest.shown;
import static evdaren.xiangbaoche.com.activity.Trips.CHARTER;
import static evdaren.xiangbaoche.com.activity.Trips.list;
import static evdaren.xiangbaoche.com.activity.Trips.order;
import static evdaren.xiangbaoche.com.activity.Trips.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Native graphics mode makes Robolectric draw real pixels, which the last check reads from the
 * page bitmap.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFActivityTest extends BackendTest {

    @Test
    public void thePolicyIsDownloadedFromTheBackendAndShown() throws Exception {
        // a device's shared storage has its Download folder
        new File(Environment.getExternalStorageDirectory(), "Download").mkdirs();
        signIn();
        String orderId = order(backend, CHARTER, 3000, 10);
        // Once sendAndWait returns, the stored order carries the orderPolicyUrl read below.
        sendAndWait(new InsuranceRequest(RuntimeEnvironment.getApplication(), Long.valueOf(orderId), "王小明", "1",
                "110101199005010011", "1990-05-01"));
        OrderListInfoActivity trips = Trips.openTrips(launch());
        click(row(list(trips, 0), 1, 0));
        CharteredOrderInfoActivity info = shown(open(CharteredOrderInfoActivity.class));

        // the policy comes in only after the screen is up: the download doesn't hold it
        String policyUrl = backend.orders.order(orderId).get("orderPolicyUrl").getAsString();
        // The bytes are fetched once up front with a plain OkHttp client, so the handler can
        // return them later without another request.
        byte[] policyPdf = new OkHttpClient().newCall(new Request.Builder().url(policyUrl).build()).execute().body().bytes();
        CountDownLatch screenUp = new CountDownLatch(1);
        AtomicBoolean served = new AtomicBoolean();
        // The handler waits up to five seconds for the latch and then serves either way, so a
        // missed countDown only slows the test.
        backend.onFile("/ocenter/v1.0/c/order/policy/", name -> {
            try {
                screenUp.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            served.set(true);
            return policyPdf;
        });
        click(info.findViewById(R.id.toubao_text));
        PDFActivity pdf = open(PDFActivity.class);
        // Nothing has been served yet, which shows the screen opened while the download was still
        // held back.
        assertFalse(served.get());
        screenUp.countDown();
        // A non-null uri is the sign the download has finished.
        waitFor(() -> pdf.uri != null);

        assertEquals(policyUrl, pdf.url);
        // ISO-8859-1 maps each byte to one char, so the binary PDF can be searched as text.
        String policy = new String(Files.readAllBytes(pdf.file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(policy.startsWith("%PDF-1.4"));
        assertTrue(policy.contains("(Order " + orderId + ")"));
        // The screen's uri must be the file URI of the same file it saved.
        assertEquals(pdf.uri, android.net.Uri.fromFile(pdf.file));
        // the page is drawn: the policy's black text
        View page = pdf.findViewById(R.id.pdfView);
        Bitmap drawn = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(drawn));
        int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
        drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
        // Any opaque pixel with red below 64 counts as dark text, so a blank white page fails this
        // check.
        assertTrue(Arrays.stream(pixels).anyMatch(p -> Color.alpha(p) == 255 && Color.red(p) < 64));
    }
}
