/*
 * Manages the Frameworks table, where each framework has a code, a name, a photo and a group.
 * Writes convert the Bitmap with Utilities.getBytes for the Photo column, and reads turn the blob
 * back with Utilities.getImage. frameworks and frameworkById read rows with SELECT * and map them
 * by column position. getFrameworks joins FrameworkGroups so that each Framework carries a
 * FrameworkGroup object with its name. All access goes through the database handle inherited from
 * AluCutProDBDAO.
 */
package com.garsadex.alucutpro.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Bitmap;

import com.garsadex.alucutpro.other.Utilities;
import com.garsadex.alucutpro.to.Framework;
import com.garsadex.alucutpro.to.FrameworkGroup;

import java.util.ArrayList;

public class FrameworkDAO extends AluCutProDBDAO {

    private static final String WHERE_ID_EQUALS = "Id" + " =?";
    /**
     * Prefixed because both joined tables have an Id column.
     */
    public static final String FRAMEWORK_ID_WITH_PREFIX = "Frameworks.Id";

    public FrameworkDAO(Context context) {
        super(context);
    }

    /**
     * Stores all four columns and returns the new row id, or -1 when insert fails.
     */
    public long Add(String pCode, String pName, Bitmap photo, int pFrameworkGroup_Id) {
        long result = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("Code", pCode);
            values.put("Name", pName);
            values.put("Photo", Utilities.getBytes(photo));
            values.put("FrameworkGroup_Id", pFrameworkGroup_Id);
            result = database.insert("Frameworks", null, values);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Rewrites code, name, photo and group. The Photo column is always overwritten with the bytes
     * produced from the given bitmap. Returns the number of rows changed.
     */
    public long Update(int Id, String pCode, String pName, Bitmap photo, int pFrameworkGroup_Id) {
        long result = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("Code", pCode);
            values.put("Name", pName);
            values.put("Photo", Utilities.getBytes(photo));
            values.put("FrameworkGroup_Id", pFrameworkGroup_Id);
            result = database.update("Frameworks", values, WHERE_ID_EQUALS,
                    new String[]{String.valueOf(Id)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns how many framework rows were removed for this Id.
     */
    public long Delete(int Id) {
        long result = 0;
        try {
            result = database.delete("Frameworks", WHERE_ID_EQUALS, new String[] {String.valueOf(Id)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the frameworks of one group; it sets FrameworkGroup_Id rather than a FrameworkGroup
     * object.
     */
    public ArrayList<Framework> frameworks(int frameworkGroup_Id) {
        ArrayList<Framework> frameworks = new ArrayList<>();
        try {
            String query = "SELECT * FROM Frameworks " +
                            "WHERE FrameworkGroup_Id = ?";
            Cursor cursor = database.rawQuery(query, new String[] {String.valueOf(frameworkGroup_Id)});
            // SELECT * is read by position, which assumes the table's columns are ordered Id,
            // Name, Photo, FrameworkGroup_Id, Code. A change in the table's column order shifts
            // every field below.
            while (cursor.moveToNext()) {
                Framework framework = new Framework();
                framework.setId(cursor.getInt(0));
                framework.setName(cursor.getString(1));
                framework.setPhoto(Utilities.getImage(cursor.getBlob(2)));
                framework.setFrameworkGroup_Id(cursor.getInt(3));
                framework.setCode(cursor.getString(4));
                frameworks.add(framework);
            }
            cursor.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
            database.execSQL("create table if not exists store (id integer primary key, name text)");
        }
        return frameworks;
    }

    /**
     * Returns the match wrapped in a list, empty when no framework has this Id, and mapped the
     * same way as in frameworks.
     */
    public ArrayList<Framework> frameworkById(int framework_Id) {
        ArrayList<Framework> frameworks = new ArrayList<>();
        try {
            String query = "SELECT * FROM Frameworks " +
                    "WHERE Id = ?";
            Cursor cursor = database.rawQuery(query, new String[] {String.valueOf(framework_Id)});
            while (cursor.moveToNext()) {
                Framework framework = new Framework();
                framework.setId(cursor.getInt(0));
                framework.setName(cursor.getString(1));
                framework.setPhoto(Utilities.getImage(cursor.getBlob(2)));
                framework.setFrameworkGroup_Id(cursor.getInt(3));
                framework.setCode(cursor.getString(4));
                frameworks.add(framework);
            }
            cursor.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
            database.execSQL("create table if not exists store (id integer primary key, name text)");
        }
        return frameworks;
    }

    /**
     * Lists frameworks with their group's Id and Name through an inner join, so a framework whose
     * group row is missing is not returned; Code is not read. There is no try block, so an
     * SQLiteException reaches the caller.
     */
    public ArrayList<Framework> getFrameworks() {
        ArrayList<Framework> frameworks = new ArrayList<>();

        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        String table = "Frameworks INNER JOIN FrameworkGroups ON "
                + "FrameworkGroup_Id = FrameworkGroups.Id";
        sqLiteQueryBuilder.setTables(table);

        // The order of this array is the cursor index order used below.
        String[] columns = {FRAMEWORK_ID_WITH_PREFIX,
                "Frameworks.Name", "Photo", "FrameworkGroup_Id", "FrameworkGroups.Name"};
        Cursor cursor = sqLiteQueryBuilder.query(database, columns, null,
                null, null, null, null);

        while (cursor.moveToNext()) {
            Framework framework = new Framework();
            framework.setId(cursor.getInt(0));
            framework.setName(cursor.getString(1));
            framework.setPhoto(Utilities.getImage(cursor.getBlob(2)));
            FrameworkGroup frameworkGroup = new FrameworkGroup();
            frameworkGroup.setId(cursor.getInt(3));
            frameworkGroup.setName(cursor.getString(4));
            framework.setFrameworkGroup(frameworkGroup);
            frameworks.add(framework);
        }
        cursor.close();

        return frameworks;
    }
}
