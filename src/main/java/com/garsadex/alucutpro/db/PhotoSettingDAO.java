/*
 * Stores photos for a framework in the PhotoSetting table, turning a Bitmap into bytes with
 * Utilities.getBytes on write and back with Utilities.getImage on read. Rows are tied to a
 * framework through Framework_Id, which getPhotoSettings filters on, while Update and Delete
 * address a single row by Id. Failures are printed and show up only in the return value, never as
 * a thrown exception.
 */
package com.garsadex.alucutpro.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;

import com.garsadex.alucutpro.other.Utilities;
import com.garsadex.alucutpro.to.PhotoSetting;

import java.util.ArrayList;

public class PhotoSettingDAO extends AluCutProDBDAO {

	private static final String WHERE_FRAMEWORK_ID_EQUALS = "Framework_Id =?";

	public static final String FRAMEWORK_ID_WITH_PREFIX = "framework.id";

	public PhotoSettingDAO(Context context) {
		super(context);
	}

	/**
	 * The whole encoded image goes into the Photo column as a blob; returns the new row id, or -1
	 * if SQLite rejects the insert.
	 */
	public long Add(Bitmap bitmap, int frameworkId) {
		long rowId = 0;
		try {
			ContentValues cv = new ContentValues();
			cv.put("Photo", Utilities.getBytes(bitmap));
			cv.put("Framework_Id", frameworkId);
			rowId = database.insert("PhotoSetting", null, cv);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return rowId;
	}

	/**
	 * Replaces both the photo and its framework link in one statement; returns the number of rows
	 * changed.
	 */
	public long Update(int id, Bitmap bitmap, int frameworkId) {
		long rowId = 0;
		try {
			ContentValues cv = new ContentValues();
			cv.put("Photo", Utilities.getBytes(bitmap));
			cv.put("Framework_Id", frameworkId);
			rowId = database.update("PhotoSetting", cv, "Id =?",
					new String[] { String.valueOf(id) });
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return rowId;

	}

	/**
	 * Returns rows removed, 0 for an unknown id.
	 */
	public long Delete(int id) {
		long rowId = 0;
		try {
			rowId = database.delete("PhotoSetting", "Id =?", new String[] { String.valueOf(id) });
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return rowId;
	}

	/**
	 * Framework_Id is not selected, so each returned PhotoSetting carries only its id and the
	 * decoded photo, and every photo of the framework is decoded before the list is returned.
	 */
	public ArrayList<PhotoSetting> getPhotoSettings(int frameworkId) {
		ArrayList<PhotoSetting> photoSettings = new ArrayList<PhotoSetting>();
		try {
			Cursor cursor = database.query("PhotoSetting", new String[] { "Id", "Photo" }, WHERE_FRAMEWORK_ID_EQUALS, new String[] { String.valueOf(frameworkId) }, null, null, null);
			while (cursor.moveToNext()) {
				PhotoSetting photoSetting = new PhotoSetting();
				photoSetting.setId(cursor.getInt(0));
				photoSetting.setPhoto(Utilities.getImage(cursor.getBlob(1)));
				photoSettings.add(photoSetting);
			}
			cursor.close();
		} catch (SQLiteException e) {
			e.printStackTrace();
			database.execSQL("create table if not exists store (id integer primary key, name text)");
		}

		return photoSettings;
	}
	
}
