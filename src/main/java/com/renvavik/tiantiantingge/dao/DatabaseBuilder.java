/*
 * Converts cursor rows into items of type T, and items back into ContentValues for writing.
 */
package com.renvavik.tiantiantingge.dao;

import android.content.ContentValues;
import android.database.Cursor;

public abstract class DatabaseBuilder<T> {

	public abstract T build(Cursor cursor);

	public abstract ContentValues deconstruct(T item);
}
