/*
 * Maintains the FrameSideGroup table of named groups used to sort frame sides, through the
 * database handle inherited from AluCutProDBDAO. Add and Update write just the Name column, Delete
 * removes a row by Id, and getFrameSideGroups returns all groups as FrameSideGroup objects in Name
 * order. The write methods pass on SQLite's row id or affected-row count, and fall back to 0 when
 * an SQLException is thrown.
 */
package com.garsadex.alucutpro.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;

import com.garsadex.alucutpro.to.FrameSideGroup;

import java.util.ArrayList;

public class FrameSideGroupDAO extends AluCutProDBDAO {

    private static final String WHERE_ID_EQUALS = "Id" + " =?";

    public FrameSideGroupDAO(Context context) {
        super(context);
    }

    public long Add(String Name) {
        long result = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("Name", Name);
            result = database.insert("FrameSideGroup", null, values);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Renames the group with this Id and returns the rows changed; 0 if no group has this Id.
     */
    public long Update(int Id, String Name) {
        long result = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("Name", Name);
            result = database.update("FrameSideGroup", values, WHERE_ID_EQUALS,
                    new String[]{String.valueOf(Id)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the number of groups removed for this Id.
     */
    public long Delete(int Id) {
        long result = 0;
        try {
            result = database.delete("FrameSideGroup", WHERE_ID_EQUALS, new String[] {String.valueOf(Id)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Each cursor row becomes one FrameSideGroup, built from index 0 (Id) and index 1 (Name).
     */
    public ArrayList<FrameSideGroup> getFrameSideGroups() {
        ArrayList<FrameSideGroup> frameSideGroups = new ArrayList<>();
        try {
            Cursor cursor = database.query("FrameSideGroup", new String[] { "Id", "Name" }, null, null, null,
                    null, "Name");
            while (cursor.moveToNext()) {
                FrameSideGroup frameSideGroup = new FrameSideGroup();
                frameSideGroup.setId(cursor.getInt(0));
                frameSideGroup.setName(cursor.getString(1));
                frameSideGroups.add(frameSideGroup);
            }
            cursor.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
            database.execSQL("create table if not exists store (id integer primary key, name text)");
        }
        return frameSideGroups;
    }
}
