/*
 * Formats seconds as minutes, a colon and two-digit seconds.
 */
package com.teleca.jamendo.util;

public class Helper {

	/** 215 gives 3:35. */
	public static String secondsToString(int seconds) {
		return seconds / 60 + ":" + String.format("%02d", seconds % 60);
	}
}
