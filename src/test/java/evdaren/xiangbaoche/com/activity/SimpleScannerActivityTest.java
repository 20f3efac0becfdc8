/*
 * Tests filling the card number by scanning. The test opens the binding form from a plan on the
 * SIM home and asks for the camera. It grants the permission and feeds the callback, as the system
 * would after its dialog. It then hands a decoded barcode to the scanner view. The scanner
 * finishes, and its contents appear in the binding form's number field, grouped as the form shows
 * them.
 */
package evdaren.xiangbaoche.com.activity;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.R;
import me.dm7.barcodescanner.zbar.BarcodeFormat;
import me.dm7.barcodescanner.zbar.Result;
import standin.zbar.ScannerStandInView;

import static evdaren.xiangbaoche.com.activity.SimSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SimpleScannerActivityTest extends BackendTest {

    @Test
    public void scannedCardNumberFillsTheIccidField() {
        signIn();
        SimCardMianActivity home = SimSteps.fromHomeRow(launch(), SimCardMianActivity.class);
        // Position 1 is the first plan, since position 0 is the header; a plan also leads to
        // binding.
        click(SimSteps.grid(home).findViewHolderForAdapterPosition(1).itemView);
        SimBindingActivity binding = open(SimBindingActivity.class);

        // the camera is asked for, and the user allows it
        click(binding.findViewById(R.id.saoyisao));
        String[] asked = shadowOf(binding).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        // The permission is granted in the shadow as well, so a later permission check by the
        // screen agrees with the callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The callback is called directly with a granted result for each permission that was asked
        // for, as the system would after the dialog.
        binding.onRequestPermissionsResult(3, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        SimpleScannerActivity scanner = open(SimpleScannerActivity.class);
        ScannerStandInView camera = (ScannerStandInView) scanner.findViewById(R.id.zbarscannerview);
        // Opening the scanner turns the camera on.
        assertTrue(camera.isCameraOn());

        // the code on the back of the card is read
        Result read = new Result();
        read.setContents("89860117851012345679");
        read.setBarcodeFormat(BarcodeFormat.CODE128);
        // Handing over a result this way makes the scanner finish and pass the contents back to
        // the binding form.
        camera.decoded(read);

        assertTrue(scanner.isFinishing());
        // The 20 digits come back in four groups of five: 89860, 11785, 10123 and 45679.
        assertEquals("89860 11785 10123 45679", text(binding, R.id.edit_card_phone));
    }
}
