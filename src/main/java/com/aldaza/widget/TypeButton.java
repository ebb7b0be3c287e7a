/*
 * An image button carrying an int type set by its adapter; getType returns 0 until setType is
 * called.
 */
package com.aldaza.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * A grid button whose type picks the screen it opens; an ImageView, so the grid gets the clicks.
 */
public class TypeButton extends ImageView {

	private int type;

	public TypeButton(Context context) {
		super(context);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
