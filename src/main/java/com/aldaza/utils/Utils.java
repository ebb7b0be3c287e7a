/*
 * Reads the free space on external storage through StatFs.
 */
package com.aldaza.utils;

import android.os.Environment;
import android.os.StatFs;

public class Utils {

	/** The free megabytes of external storage. */
	public static long readSDCardMB() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Integer division rounds down: 53,477,376 bytes give 51.
		return stat.getAvailableBytes() / 1024 / 1024;
	}
}
