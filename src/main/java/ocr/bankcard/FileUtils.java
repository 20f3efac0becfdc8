/*
 * Static helpers over java.io.File paths for image names, copying, reading, creating and deleting
 * files. Most helpers report failure through a boolean, a -1 size or a null result rather than an
 * exception. readBytes and readText do throw on open and size errors, and readText also throws on
 * read errors. readBytes returns null when it cannot read the whole file.
 */
package ocr.bankcard;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.UUID;

public class FileUtils {

	/**
	 * A random UUID without its four hyphens gives 32 hex characters, so each name is those 32
	 * characters followed by ".jpg".
	 */
	public static String newImageName() {
		String result = UUID.randomUUID().toString();
		return result.replaceAll("-", "") + ".jpg";
	}

	public static boolean exists(String path) {
		if (path == null) {
			return false;
		}
		File file = new File(path);
		return file.exists();
	}

	/**
	 * Overwrites dst and copies in 1 KB chunks. Any IOException gives false.
	 */
	public static boolean copyFile(String src, String dst) {
		FileInputStream fis = null;
		FileOutputStream fos = null;
		try {
			File srcfile = new File(src);
			File dstfile = new File(dst);
			fis = new FileInputStream(srcfile);
			fos = new FileOutputStream(dstfile);

			int read;
			byte[] buffer = new byte[1024];
			while ((read = fis.read(buffer)) != -1) {
				fos.write(buffer, 0, read);
			}

			fis.close();
			fos.close();
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			try {
				if (fis != null) fis.close();
			} catch (IOException e) {
			}
			try {
				if (fos != null) fos.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Fills the array with repeated reads until it is full or the stream ends. A short read or any
	 * read error is caught and gives null, while opening the file, the size check and closing can
	 * still throw.
	 */
	public static byte[] readBytes(File file) throws IOException {
		InputStream is = new FileInputStream(file);
		long length = file.length();
		if (length > Integer.MAX_VALUE) {
			is.close();
			throw new IOException("File is to large " + file.getName());
		}
		byte[] bytes = new byte[(int) length];
		int offset = 0;
		byte[] bytes2 = null;
		try {
			int numRead = 0;
			while (offset < bytes.length
					&& (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
				offset += numRead;
			}

			if (offset < bytes.length) {
				throw new IOException("Could not completely read file "
						+ file.getName());
			}

			bytes2 = bytes;
		} catch (Exception e) {
			// a failed or incomplete read yields null
		} finally {
			is.close();
		}

		return bytes2;
	}

	/**
	 * Decodes GBK line by line. readLine drops CR, LF and CRLF endings, and each line, including
	 * the last, is followed by a single "\n".
	 */
	public static String readText(File file) throws IOException {
		String charsetName = "GBK";
		InputStream is = new FileInputStream(file);
		if (file.length() > Integer.MAX_VALUE) {
			throw new IOException("File is to large " + file.getName());
		}
		StringBuffer sb = new StringBuffer();
		String line;
		BufferedReader reader = new BufferedReader(new InputStreamReader(is, charsetName));

		while ((line = reader.readLine()) != null) {
			sb.append(line);
			sb.append("\n");
		}

		line = sb.toString();
		is.close();
		return line;

	}

	public static boolean isDirectory(String name) {
		return (new File(name)).isDirectory();
	}

	/**
	 * mkdir creates only the last level, so this returns false when the parent is missing.
	 */
	public static boolean ensureDirectory(String name) {
		File dir = new File(name);
		if (!dir.exists()) {
			return dir.mkdir();
		}
		return true;
	}

	/**
	 * True when the file already exists or was just created. A failed create gives false.
	 */
	public static boolean ensureFile(String name) {
		boolean result = true;
		File f = new File(name);
		if (!f.exists()) {
			result = false;
			try {
				result = f.createNewFile();
			} catch (IOException e) {
			}
		}

		return result;
	}

	/**
	 * Returns 0 for a newly created file, -1 when it could not be created, and otherwise its
	 * current length cast to int.
	 */
	public static int createFileAndGetSize(String name) {
		int res = -1;
		File f = new File(name);
		if (!f.exists()) {
			try {
				if (f.createNewFile())
					res = 0;
			} catch (IOException e) {
			}
		} else {
			res = (int) f.length();
		}
		return res;
	}

	public static int getFileSize(String filename) {
		int res = -1;
		File f = new File(filename);
		if (f.exists()) {
			res = (int) f.length();
		}
		return res;
	}

	/**
	 * A missing file counts as deleted and returns true.
	 */
	public static boolean deleteFile(String name) {
		boolean res = true;
		File f = new File(name);
		if (f.exists()) {
			res = f.delete();
		}
		return res;
	}

	public static byte[] readBytesByPath(String path) throws IOException {
		return readBytes(new File(path));
	}

	/**
	 * Returns the text after the last "/" only when that slash is past index 0, e.g. "dir/a.jpg"
	 * gives "a.jpg", but "a.jpg" and "/a.jpg" give null.
	 */
	public static String getFileName(String path) {
		String fileName = null;
		if (path != null && path.lastIndexOf("/") > 0) {
			fileName = path.substring(path.lastIndexOf("/") + 1);
		}
		return fileName;
	}

	@Override
	public void finalize() {
	}
}
