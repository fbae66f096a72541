/*
 * Keeps sheet material names in the SheetMaterials table, each linked to a group through
 * SheetMaterialGroup_Id. Add and Update write name and group together, and Delete removes a row by
 * Id. The two readers return id and name for all materials or for one group, both sorted by Name.
 * Exceptions are printed and swallowed, so callers must check the returned row id, row count or
 * list size.
 */
package com.garsadex.alucutpro.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;

import com.garsadex.alucutpro.to.SheetMaterial;

import java.util.ArrayList;

public class SheetMaterialDAO extends AluCutProDBDAO {

	private static final String WHERE_ID_EQUALS = "Id =?";

	public static final String FRAMEWORK_ID_WITH_PREFIX = "framework.id";

	public SheetMaterialDAO(Context context) {
		super(context);
	}

	/**
	 * SheetMaterialGroupId is stored exactly as given; this method does not look the group up.
	 */
	public long Add(String SheetMaterialName, int SheetMaterialGroupId) {
		long rowId = 0;
		try {
			ContentValues cv = new ContentValues();

			cv.put("Name", SheetMaterialName);
			cv.put("SheetMaterialGroup_Id", SheetMaterialGroupId);
			rowId = database.insert("SheetMaterials", null, cv);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return rowId;

	}

	/**
	 * Overwrites name and group in one statement; returns rows changed, 0 for an unknown Id.
	 */
	public long Update(int Id, String SheetMaterialName, int SheetMaterialGroupId) {
		long rowId = 0;
		try {
			ContentValues cv = new ContentValues();
			cv.put("Name", SheetMaterialName);
			cv.put("SheetMaterialGroup_Id", SheetMaterialGroupId);
			rowId = database.update("SheetMaterials", cv, WHERE_ID_EQUALS,
					new String[] { String.valueOf(Id) });
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return rowId;

	}

	/**
	 * Returns rows removed; SheetSetting rows that refer to this material through SheetMaterial_Id
	 * are not touched by this method.
	 */
	public long Delete(int Id) {
		long rowId = 0;
		try {
			rowId = database.delete("SheetMaterials", WHERE_ID_EQUALS,
					new String[] { String.valueOf(Id) });
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return rowId;
	}

	/**
	 * The group id is not selected, so each SheetMaterial holds only its id and name.
	 */
	public ArrayList<SheetMaterial> getSheetMaterials() {
		ArrayList<SheetMaterial> sheetMaterials = new ArrayList<SheetMaterial>();
		try {
			Cursor cursor = database.query("SheetMaterials", new String[] {
					"Id", "Name" }, null, null, null,
					null, "Name");
			while (cursor.moveToNext()) {
				SheetMaterial sheetMaterial = new SheetMaterial();
				sheetMaterial.setId(cursor.getInt(0));
				sheetMaterial.setName(cursor.getString(1));
				sheetMaterials.add(sheetMaterial);
			}
			cursor.close();
		} catch (SQLiteException e) {
			// A failed query leads to creating a table named store, after which the list collected
			// so far is returned.
			e.printStackTrace();
			database.execSQL("create table if not exists store ("
					+ "id integer primary key, " + "name text)");
		}

		return sheetMaterials;
	}
	/**
	 * Uses the same column positions as getSheetMaterials; a group with no materials gives an
	 * empty list.
	 */
	public ArrayList<SheetMaterial> getSheetMaterialByGroupId(int SheetMaterialGroupId) {
		ArrayList<SheetMaterial> sheetMaterials = new ArrayList<SheetMaterial>();
		try {
			Cursor cursor = database.query("SheetMaterials", new String[] {
					"Id", "Name" },"SheetMaterialGroup_Id = ?", new String[]{String.valueOf(SheetMaterialGroupId)}, null,
					null, "Name");
			while (cursor.moveToNext()) {
				SheetMaterial sheetMaterial = new SheetMaterial();
				sheetMaterial.setId(cursor.getInt(0));
				sheetMaterial.setName(cursor.getString(1));
				sheetMaterials.add(sheetMaterial);
			}
			cursor.close();
		} catch (SQLiteException e) {
			e.printStackTrace();
			database.execSQL("create table if not exists store ("
					+ "id integer primary key, " + "name text)");
		}

		return sheetMaterials;
	}
}
