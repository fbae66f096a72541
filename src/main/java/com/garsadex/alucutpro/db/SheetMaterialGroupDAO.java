/*
 * Manages the SheetMaterialGroup table, which holds an Id and a Name; the ids it creates are the
 * values SheetMaterialDAO stores in SheetMaterialGroup_Id. Writes return SQLite's new row id or
 * affected row count, and the reader lists every group by name, printing errors instead of
 * throwing them.
 */
package com.garsadex.alucutpro.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;

import com.garsadex.alucutpro.to.SheetMaterialGroup;

import java.util.ArrayList;

public class SheetMaterialGroupDAO extends AluCutProDBDAO {

	private static final String WHERE_ID_EQUALS = "Id =?";

	public SheetMaterialGroupDAO(Context context) {
		super(context);
	}

	/**
	 * Returns the new group's row id, which callers pass on as SheetMaterialGroupId; -1 means the
	 * insert failed.
	 */
	public long Add(String SheetMaterialGroupName) {
		long rowId = 0;
		try {
			ContentValues cv = new ContentValues();

			cv.put("Name", SheetMaterialGroupName);

			rowId = database.insert("SheetMaterialGroup", null, cv);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return rowId;

	}

	/**
	 * Renames the group in place, so materials keep pointing at the same id; returns rows changed.
	 */
	public long Update(int Id, String SheetMaterialGroupName) {
		long rowId = 0;
		try {
			ContentValues cv = new ContentValues();
			cv.put("Name", SheetMaterialGroupName);
			rowId = database.update("SheetMaterialGroup", cv, WHERE_ID_EQUALS,
					new String[] { String.valueOf(Id) });
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return rowId;

	}

	/**
	 * Removes only the group row; this method does not touch SheetMaterials.
	 */
	public long Delete(int id) {
		long rowId = 0;
		try {
			rowId = database.delete("SheetMaterialGroup", WHERE_ID_EQUALS,
					new String[] { String.valueOf(id) });
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return rowId;
	}

	/**
	 * Returns every group sorted by Name, and an empty list when the table is empty or the query
	 * fails.
	 */
	public ArrayList<SheetMaterialGroup> getSheetMaterialGroups() {
		ArrayList<SheetMaterialGroup> sheetMaterialGroups = new ArrayList<SheetMaterialGroup>();
		try {
			Cursor cursor = database.query("SheetMaterialGroup", new String[] {
					"Id", "Name" }, null, null, null,
					null, "Name");
			while (cursor.moveToNext()) {
				SheetMaterialGroup sheetMaterialGroup = new SheetMaterialGroup();
				sheetMaterialGroup.setId(cursor.getInt(0));
				sheetMaterialGroup.setName(cursor.getString(1));
				sheetMaterialGroups.add(sheetMaterialGroup);
			}
			cursor.close();
		} catch (SQLiteException e) {
			e.printStackTrace();
			database.execSQL("create table if not exists store ("
					+ "id integer primary key, " + "name text)");
		}

		return sheetMaterialGroups;
	}
}
