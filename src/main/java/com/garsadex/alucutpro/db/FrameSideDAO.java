/*
 * Reads and writes the FrameSides table, whose rows name the sides of a frame and belong to a
 * group through FrameSideGroup_Id. Add and Update set Name and the group id, and Delete removes a
 * row by Id. The two getters return FrameSide objects carrying only Id and Name, sorted by Name,
 * either for all sides or for one group. The database handle comes from AluCutProDBDAO; SQLite
 * errors are printed and turned into a 0 result or a shorter list.
 */
package com.garsadex.alucutpro.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;

import com.garsadex.alucutpro.to.FrameSide;

import java.util.ArrayList;

public class FrameSideDAO extends AluCutProDBDAO {

    private static final String WHERE_ID_EQUALS = "Id" + " =?";

    public FrameSideDAO(Context context) {
        super(context);
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert reports a failure.
     */
    public long Add(String Name, int frameSideGroup_Id) {
        long result = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("Name", Name);
            values.put("FrameSideGroup_Id", frameSideGroup_Id);
            result = database.insert("FrameSides", null, values);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the count of rows with this Id that were rewritten; 0 when none match.
     */
    public long Update(int Id, String Name, int frameSideGroup_Id) {
        long result = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("Name", Name);
            values.put("FrameSideGroup_Id", frameSideGroup_Id);
            result = database.update("FrameSides", values, WHERE_ID_EQUALS,
                    new String[]{String.valueOf(Id)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the number of rows removed from FrameSides; 0 when the Id is absent.
     */
    public long Delete(int Id) {
        long result = 0;
        try {
            result = database.delete("FrameSides", WHERE_ID_EQUALS, new String[] {String.valueOf(Id)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Lists all sides ordered by Name; indexes 0 and 1 match the Id, Name projection.
     */
    public ArrayList<FrameSide> getFrameSides() {
        ArrayList<FrameSide> frameSides = new ArrayList<>();
        try {
            Cursor cursor = database.query("FrameSides", new String[] { "Id", "Name" }, null, null, null,
                    null, "Name");
            while (cursor.moveToNext()) {
                FrameSide frameSide = new FrameSide();
                frameSide.setId(cursor.getInt(0));
                frameSide.setName(cursor.getString(1));
                frameSides.add(frameSide);
            }
            cursor.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
            database.execSQL("create table if not exists store (id integer primary key, name text)");
        }
        return frameSides;
    }

    /**
     * Lists only sides whose FrameSideGroup_Id equals group_Id, bound through the ? placeholder;
     * an unknown group gives an empty list.
     */
    public ArrayList<FrameSide> getFrameSideByGroupId(int group_Id) {
        ArrayList<FrameSide> frameSides = new ArrayList<>();
        try {
            Cursor cursor = database.query("FrameSides", new String[] { "Id", "Name" }, "FrameSideGroup_Id" + " = ?", new String[] {String.valueOf(group_Id)},
                    null, null, "Name");
            while (cursor.moveToNext()) {
                FrameSide frameSide = new FrameSide();
                frameSide.setId(cursor.getInt(0));
                frameSide.setName(cursor.getString(1));
                frameSides.add(frameSide);
            }
            cursor.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
            database.execSQL("create table if not exists store (id integer primary key, name text)");
        }
        return frameSides;
    }
}
