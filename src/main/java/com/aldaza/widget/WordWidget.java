/*
 * Adds nothing to PlayWidget; its setName shows the word.
 */
package com.aldaza.widget;

import android.content.Context;

/**
 * A search history row: the word.
 */
public class WordWidget extends PlayWidget {

	public WordWidget(Context context) {
		super(context);
	}
}
