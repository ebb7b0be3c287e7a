/*
 * Base for data access classes that open a private SQLite database whose name each subclass
 * supplies. The create hook runs once, from the constructor.
 */
package com.renvavik.tiantiantingge.dao;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class BaseDao {
	private Activity mActivity;

	public BaseDao(Activity activity) {
		mActivity = activity;
		// Runs before any subclass fields are initialized.
		create();
	}

	protected abstract String getDbName();

	protected SQLiteDatabase getDb() {
		return mActivity.openOrCreateDatabase(getDbName(), Context.MODE_PRIVATE, null);
	}

	protected void create() {
	}
}
