/*
 * Plain stand-in for ZBar's camera scanner view (me.dm7.barcodescanner.zbar.ZBarScannerView), named
 * by the layout activity_sim_scanner. The real view needs a camera (a device) and ZBar's native
 * decoder (Android .so files that can't load here). This one is a ZBarScannerView, as the screen
 * binds it, without them: it makes no ImageScanner and opens no camera; a code it "reads" is given
 * to it by decoded(Result), as ZBar does with a code it finds in a camera frame. The iconv library
 * that ZBarScannerView's static initializer loads is skipped because Robolectric instruments
 * me.dm7.barcodescanner.zbar (src/test/resources/robolectric.properties), which makes
 * System.loadLibrary do nothing there.
 */
package standin.zbar;

import android.content.Context;
import android.util.AttributeSet;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

public class ScannerStandInView extends ZBarScannerView {

    private ResultHandler resultHandler;
    private boolean cameraOn;

    public ScannerStandInView(Context context) {
        super(context);
    }

    public ScannerStandInView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /** ZBar's decoder is native: none is set up. */
    @Override
    public void setupScanner() {
    }

    @Override
    public void setResultHandler(ResultHandler resultHandler) {
        super.setResultHandler(resultHandler);
        this.resultHandler = resultHandler;
    }

    @Override
    public void resumeCameraPreview(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    @Override
    public void startCamera() {
        cameraOn = true;
    }

    @Override
    public void startCamera(int cameraId) {
        cameraOn = true;
    }

    @Override
    public void stopCamera() {
        cameraOn = false;
    }

    /** Whether the screen has the camera on (between startCamera and stopCamera). */
    public boolean isCameraOn() {
        return cameraOn;
    }

    /**
     * A code read while the camera is on: ZBar hands it to the result handler. The handler is
     * taken off first, as ZBar does, until resumeCameraPreview gives it back.
     */
    public void decoded(Result result) {
        if (!cameraOn || resultHandler == null) {
            return;
        }
        ResultHandler handler = resultHandler;
        resultHandler = null;
        super.setResultHandler(null);
        handler.handleResult(result);
    }
}
