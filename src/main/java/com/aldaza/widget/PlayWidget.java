/*
 * A padded TextView that shows one name; WordWidget reuses it as it is.
 */
package com.aldaza.widget;

import android.content.Context;
import android.widget.TextView;

/**
 * A playlist row: the track's name.
 */
public class PlayWidget extends TextView {

	public PlayWidget(Context context) {
		super(context);
		setPadding(20, 20, 20, 20);
	}

	public void setName(String name) {
		setText(name);
	}
}
