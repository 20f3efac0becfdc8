/*
 * Wraps BankCardEngine. The handler-taking constructor initializes the engine and loads the
 * license bytes that every recognition call passes along. recognizeFile recognizes a still image
 * synchronously and maps the engine's numeric code to one of the STATUS constants inside a
 * BankCardInfo, reading the number, rectangles, character data and a GBK JSON text on success.
 * recognizeFrame reports its outcome as Handler messages instead, and getResult reads the same
 * kinds of data from whatever result the engine currently holds. The buffers are fixed in size:
 * 512 bytes for JSON or text, 4 ints for the number rectangle and 128 ints for character info.
 */
package ocr.bankcard;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;

import com.yunmai.cc.bank.card.vo.BankCardInfo;

import engine.BankCardEngine;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class BankCardRecognizer {

	// 文件识别方法返回状态
	/**
	 * 识别成功
	 */
	public static final int STATUS_SUCCESS = 1;

	public static final int STATUS_RESERVED_3 = 3;

	public static final int STATUS_RESERVED_4 = 4;

	/**
	 * 引擎过期 - 101
	 */
	public static final int STATUS_EXPIRED_101 = 7;

	/**
	 * 授权失败 - 200
	 */
	public static final int STATUS_AUTH_FAILED = 8;

	/**
	 * 引擎初始化失败
	 */
	public static final int STATUS_INIT_FAILED = 9;

	/**
	 * 识别次数超过
	 */
	public static final int STATUS_COUNT_EXCEEDED = 10;

	/**
	 * 引擎过期 - 100
	 */
	public static final int STATUS_EXPIRED_100 = 11;

	/**
	 * 引擎初始化失败900
	 */
	public static final int STATUS_INIT_FAILED_900 = 12;

	/**
	 * 引擎初始化失败901
	 */
	public static final int STATUS_INIT_FAILED_901 = 13;

	/**
	 * 识别失败
	 */
	public static final int STATUS_FAILED = -2;

	private static final int NO_VALUE = -1;

	private static final int ZERO_VALUE = 0;

	private static final int RESERVED_5 = 5;

	private static final int RESERVED_6 = 6;

	private Context context;
	private Handler handler;
	private BankCardEngine engine;
	private String managerName = "ocr_manager";
	private byte[] license;

	/**
	 * Creates the engine only: no init call is made, and no handler or license bytes are set.
	 */
	public BankCardRecognizer() {
		engine = new BankCardEngine();
	}

	public BankCardRecognizer(Handler handler, Context context) {
		this.handler = handler;
		engine = new BankCardEngine(handler);
		engine.init();// 识别初始化
		// Up to 256 bytes of the license asset are taken in a single read call, and read errors
		// are ignored.
		license = new byte[256];
		AssetManager am = context.getAssets();
		try {
			InputStream is = am.open("license.info");
			is.read(license);
			is.close();
		} catch (IOException e) {
		}
	}

	/**
	 * Returns a new BankCardInfo whose status maps the engine code as follows: 1 to success, 0 and
	 * any unlisted code to STATUS_FAILED, 100 to 11, 101 to 7, 200 to 8, 300 to 10, 900 to 12 and
	 * 901 to 13. The engine is released before returning on every path.
	 */
	public BankCardInfo recognizeFile(String inputFile, String outputFile) {
		BankCardInfo bcInfo = new BankCardInfo();
		byte[] ssb = new byte[512];
		int errorCode = engine.recognizeFile(inputFile, ssb, license);
		if (errorCode == STATUS_SUCCESS) {
			try {
				Log.d("tag", "-------result-1----->>");
				// The number read here is replaced by the JSON "Num" value once fillInfoFromJson
				// succeeds.
				bcInfo.setNum(getCardNumber());
				Log.d("tag", "-------result-2----->>" + bcInfo.getNum());
				long a2 = engine.getImageHandle();
				Log.d("tag", "-------result-3----->>");
				engine.saveImage(a2, outputFile);
				Log.d("tag", "-------result-4----->>");
				bcInfo.setImgPath(outputFile);
				int[] iArray = new int[4];
				engine.getNumRect(iArray);
				bcInfo.setNumRect(iArray);
				int[] cardInfo = new int[128];
				engine.getCharInfo(cardInfo);
				bcInfo.setCharInfo(cardInfo);
				// Status is set before the JSON parse. A malformed or incomplete JSON therefore
				// still gives a success result with number, rectangle and character data, but
				// without the bank fields the parse failed to reach.
				bcInfo.setRecStatus(STATUS_SUCCESS);
				// trim also drops the NUL padding after the JSON text, since it removes every char
				// up to U+0020.
				fillInfoFromJson(bcInfo, new String(ssb, "gbk").trim());// 从json串中取信息
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (errorCode == ZERO_VALUE) {// 识别失败 - 0
			bcInfo.setRecStatus(STATUS_FAILED);
		} else if (errorCode == 100) {// 引擎过期 - 100
			bcInfo.setRecStatus(STATUS_EXPIRED_100);
		} else if (errorCode == 101) {// 引擎过期 - 101
			bcInfo.setRecStatus(STATUS_EXPIRED_101);
		} else if (errorCode == 200) {// 授权失败 - 200
			bcInfo.setRecStatus(STATUS_AUTH_FAILED);
		} else if (errorCode == 300) {// 识别次数超过
			bcInfo.setRecStatus(STATUS_COUNT_EXCEEDED);
		} else if (errorCode == 900) {// 引擎初始化失败900
			bcInfo.setRecStatus(STATUS_INIT_FAILED_900);
		} else if (errorCode == 901) {// 引擎初始化失败901
			bcInfo.setRecStatus(STATUS_INIT_FAILED_901);
		} else {
			bcInfo.setRecStatus(STATUS_FAILED);// -2
		}

		release();
		return bcInfo;
	}

	/**
	 * Reports the outcome only through the handler. Code 100 sends empty message 203. Codes 101,
	 * 200, 300, 900 and 901 send 204 with the code as obj. Code 0 sends 205. Any other code,
	 * including success 1, sends 207 with the code, e.g. code 1 gives what=207, obj=1.
	 */
	public void recognizeFrame(byte[] yuvFrame, int frameWidth, int frameHeight, Rect cardRect,
			Rect numLayRect) {

		Log.d("tag", "------start----");
		int errorCode = engine.recognizeFrame(yuvFrame, frameWidth, frameHeight, cardRect, numLayRect,
				license);
		if (errorCode == 100) {
			handler.sendEmptyMessage(203);// 引擎过期 - 100
		} else if (errorCode == 101) {// 引擎过期 - 101
			handler.sendMessage(handler.obtainMessage(204, errorCode));
		} else if (errorCode == 200) {// 授权失败 - 200
			handler.sendMessage(handler.obtainMessage(204, errorCode));
		} else if (errorCode == 300) {// 识别次数超过
			handler.sendMessage(handler.obtainMessage(204, errorCode));
		} else if (errorCode == 900) {// 引擎初始化失败900
			handler.sendMessage(handler.obtainMessage(204, errorCode));
		} else if (errorCode == 901) {// 引擎初始化失败901
			handler.sendMessage(handler.obtainMessage(204, errorCode));
		} else if (errorCode == ZERO_VALUE) {// 识别失败 - 0
			handler.sendEmptyMessage(205);
			
		} else {
			handler.sendMessage(handler.obtainMessage(OVER_MAX_COUNT, errorCode));
			
		}
		Log.d("tag", "------end---->" + errorCode);
	}
	
	private static final int OVER_MAX_COUNT = 207;

	/**
	 * Calls the engine's init again and returns its code.
	 */
	public int getEngineCode() {
		return engine.init();
	}

	public String getEngineVersion() {
		return engine.getVersion();
	}

	/**
	 * Reads the engine's current number, image, rectangles and JSON, and saves the image to
	 * nImgPath. Unlike recognizeFile, it sets no status and does not release the engine.
	 */
	public BankCardInfo getResult(String nImgPath) {
		BankCardInfo bcInfo = new BankCardInfo();
		Log.d("tag", "-------result-1----->>");
		bcInfo.setNum(getCardNumber());
		Log.d("tag", "-------result-2----->>" + bcInfo.getNum());
		long imageHandle = engine.getImageHandle();
		Log.d("tag", "-------result-3----->>");
		engine.saveImage(imageHandle, nImgPath);
		Log.d("tag", "-------result-4----->>");
		bcInfo.setImgPath(nImgPath);
		Log.i("testuser", "getResult=");
		int[] iArray = new int[4];
		engine.getNumRect(iArray);
		bcInfo.setNumRect(iArray);
		int[] cardInfo = new int[128];
		engine.getCharInfo(cardInfo);
		bcInfo.setCharInfo(cardInfo);
		byte[] ssb = new byte[512];
		engine.getResultJson(ssb);
		try {
			fillInfoFromJson(bcInfo, new String(ssb, "gbk").trim());
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("tag", "----->>" + e);
		}

		return bcInfo;
	}

	/**
	 * getString throws on a missing key, so fields after the first absent key stay unset and the
	 * exception reaches the caller.
	 */
	private void fillInfoFromJson(BankCardInfo bcInfo, String json) throws Exception {
		Log.d("tag", "----->" + json);
		JSONObject jObject = new JSONObject(json);
		bcInfo.setNum(jObject.getString("Num"));
		bcInfo.setCardType(jObject.getString("Cardtype"));
		bcInfo.setCardName(jObject.getString("Cardname"));
		bcInfo.setBankName(jObject.getString("Bankname"));
		bcInfo.setNameCode(jObject.getString("name_code"));
	}

	private String getCardNumber() {
		return engine.getCardNumber();
	}

	/**
	 * Passes the key in the platform default charset and returns the engine's 512-byte reply
	 * decoded as GBK and trimmed, or an empty string if decoding throws.
	 */
	public String recognizeText(String key) {
		String result = "";
		byte[] ssb = new byte[512];
		engine.recognizeText(key.getBytes(), ssb);
		try {
			result = new String(ssb, "gbk").trim();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public void release() {
		engine.release();
	}
}
