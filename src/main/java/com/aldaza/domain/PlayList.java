/*
 * Wraps the growable list of Music that Mp3Service fills; SoList reuses it unchanged for search
 * hits.
 */
package com.aldaza.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * The songs of one chart.
 */
public class PlayList {

	private List<Music> list = new ArrayList<Music>();

	public List<Music> getList() {
		return list;
	}
}
