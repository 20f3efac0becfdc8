/*
 * Stand-in for the Yunmai bank-card OCR engine (a native vendor library with a licence file),
 * which cannot be had here. It reads no cards. Every recognition is checked against the licence
 * first: without one (none given, or all zero bytes) it refuses with 200, the engine's
 * authorization failure. With a licence it still has no recognizer, so it answers 0 (not
 * recognized).
 */
package engine;

import android.graphics.Rect;
import android.os.Handler;

public class BankCardEngine {

    public static final int CODE_NOT_RECOGNIZED = 0;
    public static final int CODE_AUTH_FAILED = 200;

    public BankCardEngine() {
    }

    public BankCardEngine(Handler handler) {
    }

    /** Returns 0: the stand-in needs no set-up. */
    public int init() {
        return 0;
    }

    public String getVersion() {
        return "stand-in (no recognizer)";
    }

    public void release() {
    }

    public int recognizeFile(String path, byte[] result, byte[] licence) {
        return check(licence);
    }

    public int recognizeFrame(byte[] yuv, int width, int height, Rect card, Rect number, byte[] licence) {
        return check(licence);
    }

    private static int check(byte[] licence) {
        if (licence == null) {
            return CODE_AUTH_FAILED;
        }
        for (byte b : licence) {
            if (b != 0) {
                return CODE_NOT_RECOGNIZED;
            }
        }
        return CODE_AUTH_FAILED;
    }

    /** No image is kept: 0. */
    public long getImageHandle() {
        return 0;
    }

    public void saveImage(long image, String path) {
    }

    /** Nothing was recognized, so the rectangle and the characters stay zero. */
    public void getNumRect(int[] rect) {
    }

    public void getCharInfo(int[] chars) {
    }

    public void getResultJson(byte[] json) {
    }

    public String getCardNumber() {
        return "";
    }

    public void recognizeText(byte[] key, byte[] result) {
    }
}
