/*
 * Stores searched words in the word table of word.db and reads them back newest first. BUILDER
 * converts between a Word and a table row, and every method opens the database and closes it
 * before returning.
 */
package com.renvavik.tiantiantingge.dao;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The searched words, newest first.
 */
public class WordDao extends BaseDao {

	private static final DatabaseBuilder<Word> BUILDER = new DatabaseBuilder<Word>() {
		@Override
		public Word build(Cursor cursor) {
			Word word = new Word();
			// The column indexes follow the order of the columns that all() asks for.
			word.setName(cursor.getString(0));
			word.setSearchtime(cursor.getLong(1));
			return word;
		}

		@Override
		public ContentValues deconstruct(Word item) {
			ContentValues values = new ContentValues();
			values.put("name", item.getName());
			values.put("searchtime", item.getSearchtime());
			return values;
		}
	};

	public WordDao(Activity activity) {
		super(activity);
	}

	@Override
	protected String getDbName() {
		return "word.db";
	}

	@Override
	protected void create() {
		SQLiteDatabase db = getDb();
		// IF NOT EXISTS leaves an existing table and its rows alone.
		db.execSQL("CREATE TABLE IF NOT EXISTS word (name TEXT, searchtime INTEGER)");
		db.close();
	}

	public List<Word> all() {
		List<Word> words = new ArrayList<Word>();
		SQLiteDatabase db = getDb();
		Cursor cursor = db.query("word", new String[] { "name", "searchtime" }, null, null, null,
				null, "searchtime DESC");
		while (cursor.moveToNext()) {
			words.add(BUILDER.build(cursor));
		}
		cursor.close();
		db.close();
		return words;
	}

	public void add(Word word) {
		SQLiteDatabase db = getDb();
		// Rows are never merged, so a word searched twice appears twice.
		db.insert("word", null, BUILDER.deconstruct(word));
		db.close();
	}
}
