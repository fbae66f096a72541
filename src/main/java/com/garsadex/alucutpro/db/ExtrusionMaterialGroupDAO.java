/*
 * Keeps the ExtrusionMaterialGroup table, a list of named groups, in step with the app through the
 * database handle from AluCutProDBDAO. Add and Update write only the Name column, Delete removes a
 * row by Id, and getExtrusionMaterialGroups returns every group as ExtrusionMaterialGroup objects
 * sorted by Name. The write methods return SQLite's row id or row count, and fall back to 0 if an
 * SQLException is thrown.
 */
package com.garsadex.alucutpro.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;

import com.garsadex.alucutpro.to.ExtrusionMaterialGroup;

import java.util.ArrayList;

public class ExtrusionMaterialGroupDAO extends AluCutProDBDAO {

    private static final String WHERE_ID_EQUALS = "Id" + " =?";

    public ExtrusionMaterialGroupDAO(Context context) {
        super(context);
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert reports a failure.
     */
    public long Add(String Name) {
        long result = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("Name", Name);
            result = database.insert("ExtrusionMaterialGroup", null, values);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Renames the group with this Id and returns how many rows changed; 0 if the Id is absent.
     */
    public long Update(int Id, String Name) {
        long result = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("Name", Name);
            result = database.update("ExtrusionMaterialGroup", values, WHERE_ID_EQUALS,
                    new String[]{String.valueOf(Id)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Removes only the group row; material rows that point at this Id through
     * ExtrusionMaterialGroup_Id are not touched by this call.
     */
    public long Delete(int Id) {
        long result = 0;
        try {
            result = database.delete("ExtrusionMaterialGroup", WHERE_ID_EQUALS, new String[] {String.valueOf(Id)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Fills objects from indexes 0 and 1 of the Id, Name projection. On an SQLiteException the
     * list holds whatever rows were read before the error.
     */
    public ArrayList<ExtrusionMaterialGroup> getExtrusionMaterialGroups() {
        ArrayList<ExtrusionMaterialGroup> extrusionMaterialGroups = new ArrayList<>();
        try {
            Cursor cursor = database.query("ExtrusionMaterialGroup", new String[] { "Id", "Name" }, null, null, null,
                    null, "Name");
            while (cursor.moveToNext()) {
                ExtrusionMaterialGroup extrusionMaterialGroup = new ExtrusionMaterialGroup();
                extrusionMaterialGroup.setId(cursor.getInt(0));
                extrusionMaterialGroup.setName(cursor.getString(1));
                extrusionMaterialGroups.add(extrusionMaterialGroup);
            }
            cursor.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
            database.execSQL("create table if not exists store (id integer primary key, name text)");
        }
        return extrusionMaterialGroups;
    }
}
