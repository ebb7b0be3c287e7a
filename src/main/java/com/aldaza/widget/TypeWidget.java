/*
 * A horizontal row, LinearLayout's default orientation, of an icon and then a padded name; it also
 * carries an int chart type for a click handler to read.
 */
package com.aldaza.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A chart row: icon and name, with the chart's type.
 */
public class TypeWidget extends LinearLayout {

	/**
	 * 0 until setType is called.
	 */
	private int type;

	private ImageView image;

	private TextView name;

	public TypeWidget(Context context) {
		super(context);
		image = new ImageView(context);
		name = new TextView(context);
		name.setPadding(20, 20, 20, 20);
		addView(image);
		addView(name);
	}

	public void setImageSource(int resId) {
		image.setImageResource(resId);
	}

	public void setName(String name) {
		this.name.setText(name);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
