/*
 * Reads and writes the FrameworkGroups table through the database handle inherited from
 * AluCutProDBDAO. Add, Update and Delete return what SQLite reports, and the two readers turn each
 * cursor row into a FrameworkGroup from column positions 0 (Id) and 1 (Name). Errors are printed
 * rather than thrown, so callers only see a failure through the returned number or an empty list.
 */
package com.garsadex.alucutpro.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;

import com.garsadex.alucutpro.to.FrameworkGroup;

import java.util.ArrayList;

public class FrameworkGroupDAO extends AluCutProDBDAO {

	/**
	 * Placeholder shared by Update and Delete; the id is bound as a string argument, not spliced
	 * into the SQL text.
	 */
	private static final String WHERE_ID_EQUALS = "Id =?";

	public FrameworkGroupDAO(Context context) {
		super(context);
	}

	/**
	 * Returns the new row id from insert, which on Android is -1 when the insert fails.
	 */
	public long Add(String name) {
		long rowId = 0;
		try {

			ContentValues cv = new ContentValues();
			cv.put("Name", name);
			rowId = database.insert("FrameworkGroups", null, cv);

		} catch (SQLException e) {
			e.printStackTrace();
		} 
		return rowId;

	}
	/**
	 * Returns the number of rows whose Name changed, 0 when no group has that id.
	 */
	public long Update(int Id,String name) {
		long rowId = 0;
		try {
			ContentValues cv = new ContentValues();
			cv.put("Name", name);
			rowId = database.update("FrameworkGroups", cv, WHERE_ID_EQUALS,
					new String[] { String.valueOf(Id) });
		} catch (SQLException e) {
			e.printStackTrace();
		} 
		return rowId;
	}
	/**
	 * Returns how many rows were removed, so 0 means the id was not present.
	 */
	public long Delete(int Id){
		long rowId = 0;
		try{
			rowId = database.delete("FrameworkGroups", WHERE_ID_EQUALS,
					new String[] { String.valueOf(Id) });
		}catch (SQLException e) {
			e.printStackTrace();
		} 
		
		return rowId;
	}
	/**
	 * Ordering by Name returns the groups alphabetically by SQLite's default byte-order collation,
	 * so uppercase names sort before lowercase.
	 */
	public ArrayList<FrameworkGroup> getFrameworkGroups() {
		ArrayList<FrameworkGroup> frameworkGroups = new ArrayList<FrameworkGroup>();
		try {
			Cursor cursor = database.query("FrameworkGroups", new String[] { "Id",
					"Name" }, null, null, null,
					null, "Name");
			while (cursor.moveToNext()) {
				FrameworkGroup frameworkGroup = new FrameworkGroup();
				frameworkGroup.setId(cursor.getInt(0));
				frameworkGroup.setName(cursor.getString(1));
				frameworkGroups.add(frameworkGroup);
			}
			cursor.close();
		} catch (SQLiteException e) {
			// On a query failure this prints the error, creates a table named store once and still
			// returns whatever was collected, possibly nothing.
			e.printStackTrace();
			database.execSQL("create table if not exists store ("
					+ "id integer primary key, " + "name text)");
		}

		return frameworkGroups;
	}
	/**
	 * Returns a list rather than a single object; an unknown id yields an empty list, never null.
	 */
	public ArrayList<FrameworkGroup> getFrameworkGroup(int Id) {
		ArrayList<FrameworkGroup> frameworkGroups = new ArrayList<FrameworkGroup>();
		try {
			Cursor cursor = database.query("FrameworkGroups", new String[] { "Id",
					"Name" },"Id =?", new String[]{String.valueOf(Id)}, null,
					null, null);
			while (cursor.moveToNext()) {
				FrameworkGroup frameworkGroup = new FrameworkGroup();
				frameworkGroup.setId(cursor.getInt(0));
				frameworkGroup.setName(cursor.getString(1));
				frameworkGroups.add(frameworkGroup);
			}
			cursor.close();
		} catch (SQLiteException e) {
			e.printStackTrace();
			database.execSQL("create table if not exists store ("
					+ "id integer primary key, " + "name text)");
		}

		return frameworkGroups;
	}
}
