/*
 * Runs a ZBar camera scanner and, on the first decoded barcode, posts its text on the default
 * EventBus as a GUIDE_FILTER_CITY event, then closes. The camera runs from onResume to onPause,
 * and mResultDelivered keeps repeated results within one resume from posting twice.
 */
package evdaren.xiangbaoche.com.activity;

import android.os.Bundle;

import butterknife.BindView;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.xyjframe.util.MLog;

import org.greenrobot.eventbus.EventBus;

public class SimpleScannerActivity extends BaseActivity implements ZBarScannerView.ResultHandler {


    @BindView(R.id.zbarscannerview)
    ZBarScannerView mScannerView;

    /**
     * Set on the first result and reset in each onResume, so at most one event is posted per
     * resume.
     */
    private boolean mResultDelivered;

    @Override
    public void handleResult(Result rawResult) {
        if (mResultDelivered) {
            return;
        }
        mResultDelivered = true;
        MLog.d(rawResult.getContents()); // Prints scan results
          MLog.d(rawResult.getBarcodeFormat().getName()); // Prints the scan format (qrcode, pdf417 etc.)
        // Subscribers receive the raw scanned text as the event data.
        EventBus.getDefault().post(new EventAction(EventType.GUIDE_FILTER_CITY,rawResult.getContents()));
        mScannerView.resumeCameraPreview(this);
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_sim_scanner;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);

        // Auto-focus is set once here, before onResume starts the camera.
        mScannerView.setAutoFocus(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();          // Stop camera on pause
    }

    @Override
    public void onResume() {
        super.onResume();
        mResultDelivered = false;
        // The handler is registered before startCamera on every resume, so decoded results reach
        // handleResult.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();          // Start camera on resume
    }

}
