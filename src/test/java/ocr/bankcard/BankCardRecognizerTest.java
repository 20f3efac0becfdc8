/*
 * Writes two small card files into the batcher's input folder and registers a callback that
 * collects the messages shown. It starts the batch, waits until the batch stops running, and
 * expects two messages: one beginning with the "1<>card-" prefix, then the licence error text. A
 * BankCardRecognizer bound to a main-looper Handler then receives one frame and must post a
 * message with what 204 and obj 200.
 */
package ocr.bankcard;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static evdaren.xiangbaoche.com.BackendTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The bank-card recognizer as a caller uses it, on the engine stand-in, with no licence file in
 * the app's assets: a batch over a folder of card images and a camera frame both end in the
 * licence error.
 */
@RunWith(RobolectricTestRunner.class)
public class BankCardRecognizerTest {

    @Test
    public void withoutALicenceTheBatchAndAFrameEndInTheLicenceError() throws IOException {
        final Activity activity = Robolectric.setupActivity(Activity.class);
        // The instance is used as BankCardBatcherImpl, whose beforeDir is the folder the batch
        // reads its images from.
        BankCardBatcherImpl batcher = (BankCardBatcherImpl) BankCardBatcherImpl.getInstance();
        for (String name : Arrays.asList("card-1.jpg", "card-2.jpg")) {
            try (FileOutputStream out = new FileOutputStream(new File(batcher.beforeDir, name))) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            }
        }
        // isRunning is still true right after startBatch, so showMessage can be called while the
        // test thread polls; a copy-on-write list lets both threads use it.
        final List<String> shown = new CopyOnWriteArrayList<>();
        batcher.setListener(new RecognitionCallback() {
            @Override
            public void showMessage(String msg) {
                shown.add(msg);
            }

            @Override
            public void showProgress(int i) {
            }

            @Override
            public Activity getActivity() {
                return activity;
            }
        });
        batcher.startBatch();
        // The batch runs in the background: startBatch returns while the work is still going on.
        assertTrue(batcher.isRunning());
        waitFor(() -> !batcher.isRunning());
        assertEquals(2, shown.size());
        // Only the prefix is checked, so either card file may come first.
        assertTrue(shown.get(0).startsWith("1<>card-"));
        assertEquals("授权失败", shown.get(1));

        final List<Message> messages = new CopyOnWriteArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The looper recycles a message once handleMessage returns, so a copy is kept for
                // the later assertions.
                messages.add(Message.obtain(msg));
            }
        };
        BankCardRecognizer recognizer = new BankCardRecognizer(handler, activity);
        // The buffer is 640 × 480 × 3 / 2 = 460800 bytes, to match the width and height passed
        // with it.
        recognizer.recognizeFrame(new byte[640 * 480 * 3 / 2], 640, 480, new Rect(0, 0, 640, 400),
                new Rect(40, 220, 600, 280));
        waitFor(() -> !messages.isEmpty());
        // The first message posted to the handler carries what 204 and obj 200.
        assertEquals(204, messages.get(0).what);
        assertEquals(200, messages.get(0).obj);
    }
}
