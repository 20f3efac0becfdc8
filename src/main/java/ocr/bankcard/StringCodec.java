/*
 * Converts between Java strings and NUL-terminated byte buffers. The encoders append a 0 byte, and
 * bytesToGbk decodes a buffer up to its first 0 byte after dropping carriage returns.
 */
package ocr.bankcard;

import android.util.Log;

import java.io.UnsupportedEncodingException;

public class StringCodec {
	

	/**
	 * Sizes the output by char count, one ASCII byte per char plus the 0, e.g. "ab" gives
	 * {'a','b',0}. Returns null if the charset is unsupported.
	 */
	public static byte[] toAsciiBytes(String nStr){
		byte[] nReturn = null;
		
		try {
			int len = nStr.length();
			byte[] bs = nStr.getBytes("US-ASCII");
			
			nReturn = new byte[len + 1];
			for (int i = 0; i < len; i++) {
				nReturn[i] = bs[i];
			}
			nReturn[len] = 0;
			
		} catch (UnsupportedEncodingException e) {
			Log.e("convert", e.toString());
		}
		
		return nReturn;
	}

	/**
	 * Returns "" when the buffer is null, has no 0 byte, or starts with one. trim removes the 0
	 * bytes left at the end where carriage returns were dropped, e.g. {'a',0x0D,'b',0} gives "ab".
	 */
	public static String bytesToGbk(byte[] ssb) {
		String text = null;
		try {
			byte[] data = stripCarriageReturns(ssb);
			if (data != null) {
				text = new String(data, "GBK");
			} else {
				text = "";
			}

		} catch (UnsupportedEncodingException e) {
			Log.e("convert", e.toString());
		}
		return text.trim();
	}

	public static byte[] stripCarriageReturns(byte[] bIn) {
		int nLenIn = findNullIndex(bIn);
		if (nLenIn < 1)
			return null;

		byte[] bTemp = new byte[nLenIn];
		int j = 0;
		for (int i = 0; i < nLenIn; i++) {
			byte nTemp = bIn[i];
			if ( nTemp != 0x0D) {
				bTemp[j] = bIn[i];
				j++;
			}
		}
		return bTemp;
	}

	/**
	 * Returns -1 for null or when no 0 byte exists, 0 for an empty array, and otherwise the index
	 * of the first 0 byte.
	 */
	public static int findNullIndex(byte[] nBytes) {
		if (nBytes == null)
			return -1;
		if (nBytes.length == 0)
			return 0;

		for (int i = 0; i < nBytes.length; i++) {
			if (nBytes[i] == 0)
				return i;
		}
		return -1;
	}

	/**
	 * Sizes the output by encoded byte count, so multi-byte chars fit, e.g. "é" gives two bytes
	 * plus the 0.
	 */
	public static byte[] toUtf8Bytes(String nStr){
		byte[] nReturn = null;
		try {
			byte[] bs = nStr.getBytes("utf-8");
			int len = bs.length;
			
			nReturn = new byte[len + 1];
			for (int i = 0; i < len; i++) {
				nReturn[i] = bs[i];
			}
			nReturn[len] = 0;
			
		} catch (UnsupportedEncodingException e) {
			
		}
		
		return nReturn;
	}
	
	@Override
	public void finalize() {
	}
}
