/*
 * Reads and writes rows of the ExtrusionMaterials table through the database handle inherited from
 * AluCutProDBDAO, so the base constructor's setup must run before any method is called. Add,
 * Update and Delete write Name and ExtrusionMaterialGroup_Id and return the row id or row count
 * that SQLite reports. The two getters build ExtrusionMaterial objects holding only Id and Name,
 * sorted by Name. On an SQLite error a getter returns an empty or partly filled list instead of
 * throwing.
 */
package com.garsadex.alucutpro.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;

import com.garsadex.alucutpro.to.ExtrusionMaterial;

import java.util.ArrayList;

public class ExtrusionMaterialDAO extends AluCutProDBDAO {

    /**
     * Selection used by Update and Delete; the ? is bound to the row id, so the value is passed as
     * an argument rather than spliced into the SQL.
     */
    private static final String WHERE_ID_EQUALS = "Id" + " =?";

    public ExtrusionMaterialDAO(Context context) {
        super(context);
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, which itself reports -1 when the insert
     * fails; 0 is returned only if an SQLException escapes the call.
     */
    public long Add(String Name, int materialGroup_Id) {
        long result = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("Name", Name);
            values.put("ExtrusionMaterialGroup_Id", materialGroup_Id);
            result = database.insert("ExtrusionMaterials", null, values);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Both columns are always overwritten. Returns the number of rows whose Id matched, so 0 means
     * no such material.
     */
    public long Update(int Id, String Name, int materialGroup_Id) {
        long result = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("Name", Name);
            values.put("ExtrusionMaterialGroup_Id", materialGroup_Id);
            result = database.update("ExtrusionMaterials", values, WHERE_ID_EQUALS,
                    new String[]{String.valueOf(Id)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns how many rows were removed; 0 when no row has that Id.
     */
    public long Delete(int Id) {
        long result = 0;
        try {
            result = database.delete("ExtrusionMaterials", WHERE_ID_EQUALS, new String[] {String.valueOf(Id)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Lists every material ordered by Name; ExtrusionMaterialGroup_Id is not read into the
     * objects.
     */
    public ArrayList<ExtrusionMaterial> getExtrusionMaterials() {
        ArrayList<ExtrusionMaterial> extrusionMaterials = new ArrayList<>();
        try {
            Cursor cursor = database.query("ExtrusionMaterials", new String[] { "Id", "Name" }, null, null, null,
                    null, "Name");
            // Column indexes 0 and 1 follow the projection order Id, Name.
            while (cursor.moveToNext()) {
                ExtrusionMaterial extrusionMaterial = new ExtrusionMaterial();
                extrusionMaterial.setId(cursor.getInt(0));
                extrusionMaterial.setName(cursor.getString(1));
                extrusionMaterials.add(extrusionMaterial);
            }
            cursor.close();
        } catch (SQLiteException e) {
            // Runs only when the query throws, and creates a table named store rather than
            // ExtrusionMaterials, once; a second failure also gives an empty list.
            e.printStackTrace();
            database.execSQL("create table if not exists store (id integer primary key, name text)");
        }
        return extrusionMaterials;
    }

    /**
     * Maps rows the same way as getExtrusionMaterials, but only where ExtrusionMaterialGroup_Id
     * equals group_Id, bound through the ? placeholder; an unknown group gives an empty list.
     */
    public ArrayList<ExtrusionMaterial> getExtrusionMaterialByGroupId(int group_Id) {
        ArrayList<ExtrusionMaterial> extrusionMaterials = new ArrayList<>();
        try {
            Cursor cursor = database.query("ExtrusionMaterials", new String[] { "Id", "Name" }, "ExtrusionMaterialGroup_Id" + " = ?", new String[] {String.valueOf(group_Id)},
                    null, null, "Name");
            while (cursor.moveToNext()) {
                ExtrusionMaterial extrusionMaterial = new ExtrusionMaterial();
                extrusionMaterial.setId(cursor.getInt(0));
                extrusionMaterial.setName(cursor.getString(1));
                extrusionMaterials.add(extrusionMaterial);
            }
            cursor.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
            database.execSQL("create table if not exists store (id integer primary key, name text)");
        }
        return extrusionMaterials;
    }
}
