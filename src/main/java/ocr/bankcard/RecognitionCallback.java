/*
 * Receives batch messages and supplies the Activity the recognizer uses.
 */
package ocr.bankcard;

import android.app.Activity;

public interface RecognitionCallback {

	public void showMessage(String msg);

	public void showProgress(int i);

	public Activity getActivity();
}
