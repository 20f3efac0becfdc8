/*
 * Runs batch recognition over every file in the before folder on an AsyncTask, and appends each
 * result to a text file named by the batch start time. getInstance builds the single instance.
 * setListener must be called before startBatch, because the background step reads the listener's
 * Activity and the UI steps report through the listener. onPreExecute sets running and
 * onPostExecute clears it, so isRunning shows whether a batch is in flight. An engine-level status
 * such as expiry or failed authorization stops the batch and is reported in place of the
 * completion message.
 */
package ocr.bankcard;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.yunmai.cc.bank.card.vo.BankCardInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BankCardBatcherImpl implements BankCardBatcher {

	private static BankCardBatcher instance;

	private RecognitionCallback listener;
	private String batchStamp;
	/**
	 * Numbers the records of the current batch. saveResult increments it before writing, so the
	 * first record is 1, and a completed batch puts it back to 0.
	 */
	private int resultCounter = 0;
	private SimpleDateFormat timeFormat;
	private String resultDir = Environment.getExternalStorageDirectory() + "/ymtest/bcr_bankcard/result/";

	String beforeDir = Environment.getExternalStorageDirectory() + "/ymtest/bcr_bankcard/before/";

	String cropDir = Environment.getExternalStorageDirectory() + "/ymtest/bcr_bankcard/crop/";

	private File beforeFolder;
	private Handler handler;
	private boolean running;

	private BankCardBatcherImpl() {
		timeFormat = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault());
		beforeFolder = new File(beforeDir);
		if (!beforeFolder.exists()) {
			beforeFolder.mkdirs();
		}

		// Handler() binds to the Looper of the calling thread, so the first getInstance call has
		// to come from a thread that has one, such as the UI thread. The same handler is passed to
		// each BankCardRecognizer.
		handler = new Handler();
	}

	@Override
	public void startBatch() {
		new AsyncTask<Void, String, String>() {

			@Override
			protected String doInBackground(Void... params) {

				if (beforeFolder.exists()) {
					File[] tempList = beforeFolder.listFiles();
					// Stamped once per batch, so every saveResult in this run appends to the same
					// file, named with twelve digits from year through seconds.
					batchStamp = timeFormat.format(new Date());
					BankCardRecognizer recognizer = new BankCardRecognizer(handler,
							listener.getActivity());
					// Files are processed in the order listFiles returns them, which is not
					// guaranteed to be sorted.
					for (int i = 0; i < tempList.length; i++) {

						// Progress text is the one-based position followed by the file name, e.g.
						// the third file a.jpg gives "3<>a.jpg".
						publishProgress((i + 1) + "<>" + tempList[i].getName());
						Log.i("testuser", "text=" + (i + 1) + "<>" + tempList[i].getName());
						BankCardInfo bcInfo = recognizer.recognizeFile(
								tempList[i].getAbsolutePath(), "");
						if (null != bcInfo) {

							// Any of these engine-level statuses ends the whole batch at once, and
							// its message becomes the final result. A plain recognition failure
							// falls through and is still saved.
							if (bcInfo.getRecStatus() == BankCardRecognizer.STATUS_EXPIRED_101) {
								return "引擎过期101";
							} else if (bcInfo.getRecStatus() == BankCardRecognizer.STATUS_AUTH_FAILED) {
								return "授权失败";
							} else if (bcInfo.getRecStatus() == BankCardRecognizer.STATUS_COUNT_EXCEEDED) {
								return "识别次数超过";
							} else if (bcInfo.getRecStatus() == BankCardRecognizer.STATUS_INIT_FAILED) {
								return "引擎初始化失败";
							} else if (bcInfo.getRecStatus() == BankCardRecognizer.STATUS_EXPIRED_100) {
								return "引擎过期100";
							} else if (bcInfo.getRecStatus() == BankCardRecognizer.STATUS_INIT_FAILED_900) {
								return "引擎初始化失败900";
							} else if (bcInfo.getRecStatus() == BankCardRecognizer.STATUS_INIT_FAILED_901) {
								return "引擎初始化失败901";
							}

						}

						if (null != bcInfo) {
							saveResult(bcInfo, tempList[i].getName());
						}
					}
					recognizer.release();
					resultCounter = 0;
					return "批量测试结束！";
				} else {
					return "找不到文件";
				}
			}

			@Override
			protected void onProgressUpdate(String... values) {
				showProgress(values);
			}

			protected void showProgress(String[] values) {
				listener.showMessage(values[0]);
			}

			protected void onPostExecute(String result) {
				showResult(result);
			}

			protected void showResult(String result) {
				// Runs on the UI thread after doInBackground, so isRunning turns false only once
				// the final message is ready.
				running = false;
				if (result != null && listener != null) {
					listener.showMessage(result);
				}
			}

			protected void onPreExecute() {
				super.onPreExecute();
				File f = null;

				f = new File(cropDir);
				if (!f.exists()) {
					f.mkdirs();
				}
				running = true;
			}

		}.execute();
	}

	/**
	 * Appends one record to the batch file: a header with the counter and the source path, then
	 * the JSON of a successful result or a failure text, then a separator. I/O errors are printed
	 * and can leave the record partial.
	 */
	private void saveResult(BankCardInfo bcInfo, String imgName) {
		resultCounter++;
		File tempFolder = new File(resultDir);
		if (!tempFolder.exists()) {
			tempFolder.mkdirs();
		}

		File tempFile = new File(resultDir + batchStamp + ".txt");
		if (!tempFile.exists()) {
			try {
				tempFile.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(tempFile, true);
			fos.write(("***" + resultCounter + "Load image file :" + beforeDir + imgName + "\r\n")
					.getBytes());

			if (bcInfo.getRecStatus() == BankCardRecognizer.STATUS_SUCCESS) {

				try {
					// A failed JSON conversion is printed and skipped, so the record still gets
					// its header and separator.
					fos.write(bcInfo.doJson(bcInfo).getBytes());
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				fos.write("识别失败".getBytes());
			}

			fos.write("\r\r\n\n".getBytes());
			fos.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void setListener(RecognitionCallback listener) {
		this.listener = listener;
	}

	@Override
	public boolean isRunning() {
		return running;
	}

	public static BankCardBatcher getInstance() {
		if (instance == null) {
			instance = new BankCardBatcherImpl();
		}
		return instance;
	}

}
