/*
 * Stores per-framework cutting rules for extrusions in the ExtrusionSetting table and turns them
 * into cut lists. Each rule ties a framework to a material and a frame side, with an offset Value,
 * a Divide factor and a Qty. getDimensions gathers the frame sides a framework needs, including
 * those its SheetSetting rows use for width and height. getExtrusionCalculate then reads the sizes
 * held in the shared static DimensionCalculateAdapter.dimensionList and produces a formatted cut
 * length per rule, so that list must be filled before calculating. getExtrusionSetting and
 * getExtrusionSettings read the rules back for editing and listing.
 */
package com.garsadex.alucutpro.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;

import com.garsadex.alucutpro.adapter.DimensionCalculateAdapter;
import com.garsadex.alucutpro.other.Utilities;
import com.garsadex.alucutpro.to.Dimension;
import com.garsadex.alucutpro.to.ExtrusionSetting;
import com.garsadex.alucutpro.to.Framework;
import com.garsadex.alucutpro.to.FrameworkGroup;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ExtrusionSettingDAO extends AluCutProDBDAO {

    private static final String WHERE_ID_EQUALS = "Id" + " =?";
    /**
     * Qualified id column; in the three-table join a bare Id would be ambiguous between
     * ExtrusionSetting, Frameworks and FrameworkGroups.
     */
    public static final String FRAMEWORK_ID_WITH_PREFIX = "Frameworks.Id";

    public ExtrusionSettingDAO(Context context) {
        super(context);
    }

    /**
     * Value and Divide are boxed Doubles and are put into ContentValues as given. Returns the new
     * row id, or -1 from insert on failure.
     */
    public long Add(String PartNo, int Material_Id, int FrameSide_Id, Double Value, Double Divide, int Qty,
                    int Framework_Id) {
        long result = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("PartNo", PartNo);
            values.put("ExtrusionMaterial_Id", Material_Id);
            values.put("FrameSide_Id", FrameSide_Id);
            values.put("Value", Value);
            values.put("Divide", Divide);
            values.put("Qty", Qty);
            values.put("Framework_Id", Framework_Id);
            result = database.insert("ExtrusionSetting", null, values);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Overwrites all seven columns of the rule with this Id and returns the number of rows
     * changed.
     */
    public long Update(int Id, String PartNo, int Material_Id, int FrameSide_Id, Double Value, Double Divide, int Qty,
                       int Framework_Id) {
        long result = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("PartNo", PartNo);
            values.put("ExtrusionMaterial_Id", Material_Id);
            values.put("FrameSide_Id", FrameSide_Id);
            values.put("Value", Value);
            values.put("Divide", Divide);
            values.put("Qty", Qty);
            values.put("Framework_Id", Framework_Id);
            result = database.update("ExtrusionSetting", values, WHERE_ID_EQUALS,
                    new String[]{String.valueOf(Id)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the number of rule rows removed for this Id; 0 when none match.
     */
    public long Delete(int Id) {
        long result = 0;
        try {
            result = database.delete("ExtrusionSetting", WHERE_ID_EQUALS, new String[] {String.valueOf(Id)});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns every rule of one framework, with material and frame side names resolved through
     * inner joins. A rule whose material or frame side row is missing is therefore left out of the
     * result.
     */
    public ArrayList<ExtrusionSetting> getExtrusionSetting(int framework_Id) {
        ArrayList<ExtrusionSetting> settings = new ArrayList<>();
        try {
            String query = "SELECT ExtrusionSetting.Id, ExtrusionSetting.PartNo," +
                    "ExtrusionMaterials.Id AS Material_Id, ExtrusionMaterials.Name AS MaterialName," +
                    "FrameSides.Id AS FrameSide_Id, FrameSides.Name AS FrameSideName," +
                    "ExtrusionSetting.Value, ExtrusionSetting.Divide, ExtrusionSetting.Qty FROM ExtrusionSetting " +
                    "INNER JOIN ExtrusionMaterials ON ExtrusionMaterials.Id = ExtrusionMaterial_Id " +
                    "INNER JOIN FrameSides ON FrameSides.Id = FrameSide_Id " +
                    "WHERE ExtrusionSetting.Framework_Id " + " = ?";
            // Cursor indexes 0 to 8 follow the SELECT list order, so reordering the columns in the
            // query means reordering the getters below.
            Cursor cursor = database.rawQuery(query, new String[] {String.valueOf(framework_Id)});
            while (cursor.moveToNext()) {
                ExtrusionSetting extrusionSetting = new ExtrusionSetting();
                extrusionSetting.setId(cursor.getInt(0));
                extrusionSetting.setPartNo(cursor.getString(1));
                extrusionSetting.setMaterial_Id(cursor.getInt(2));
                extrusionSetting.setMaterialName(cursor.getString(3));
                extrusionSetting.setFrameSide_Id(cursor.getInt(4));
                extrusionSetting.setFrameSideName(cursor.getString(5));
                extrusionSetting.setValue(cursor.getDouble(6));
                extrusionSetting.setDivide(cursor.getDouble(7));
                extrusionSetting.setQty(cursor.getInt(8));
                settings.add(extrusionSetting);
            }
            cursor.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
            database.execSQL("create table if not exists store (id integer primary key, name text)");
        }
        return settings;
    }

    /**
     * Builds the list of frame sides a framework needs: those its extrusion rules reference, plus
     * those its sheet rules use as width or height. UNION removes duplicates across the three
     * selects, so a side used both by an extrusion and as a sheet width appears once. The final
     * ORDER BY sorts the combined result by name.
     */
    public ArrayList<Dimension> getDimensions(int framework_Id) {
        ArrayList<Dimension> dimensions = new ArrayList<>();
        try {
            String query =  "SELECT DISTINCT FrameSides.Id, FrameSides.Name FROM ExtrusionSetting INNER JOIN FrameSides ON FrameSides.Id = FrameSide_Id " +
                            "WHERE Framework_Id  = ?" +
                            "UNION " +
                            "SELECT DISTINCT FrameSides.Id, FrameSides.Name FROM SheetSetting INNER JOIN FrameSides ON FrameSides.Id = FrameSide_Id_Width " +
                            "WHERE Framework_Id  = ?" +
                            "UNION " +
                            "SELECT DISTINCT FrameSides.Id, FrameSides.Name FROM SheetSetting INNER JOIN FrameSides ON FrameSides.Id = FrameSide_Id_Height " +
                            "WHERE Framework_Id  = ?" +
                            "ORDER BY FrameSides.Name ";
            // The same framework id is bound three times, once for each ? in the three selects.
            Cursor cursor = database.rawQuery(query, new String[] {String.valueOf(framework_Id), String.valueOf(framework_Id), String.valueOf(framework_Id)});
            while (cursor.moveToNext()) {
                Dimension dimension = new Dimension();
                dimension.setId(cursor.getInt(0));
                dimension.setDescription(cursor.getString(1));
                dimensions.add(dimension);
            }
            cursor.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
            database.execSQL("create table if not exists store (id integer primary key, name text)");
        }
        return dimensions;
    }

    /**
     * Matches each rule's FrameSide_Id against the ids in DimensionCalculateAdapter.dimensionList
     * and computes the cut length from that dimension's size. For example, size 1200, Value -40
     * and Divide 2 give (1200 + -40) / 2 = 580, shown as 580.0. A rule whose frame side is not in
     * the list, or any rule when the list is null, gets no cut value but still gets its Qty and is
     * added.
     */
    public ArrayList<ExtrusionSetting> getExtrusionCalculate(int framework_Id) {
        ArrayList<ExtrusionSetting> extrusionCalculate = new ArrayList<>();
        // Read once at the start; the static list is shared with the adapter, so its contents at
        // call time decide every cut value.
        ArrayList<Dimension> dimensions = DimensionCalculateAdapter.dimensionList;
        try {
            String query = "SELECT ExtrusionSetting.PartNo, ExtrusionMaterials.Name, " +
                            "ExtrusionSetting.FrameSide_Id, ExtrusionSetting.Value, ExtrusionSetting.Divide, ExtrusionSetting.Qty FROM ExtrusionSetting " +
                            "INNER JOIN ExtrusionMaterials ON ExtrusionMaterials.Id = ExtrusionMaterial_Id " +
                            "WHERE Framework_Id " + " = ?";
            Cursor cursor = database.rawQuery(query, new String[] {String.valueOf(framework_Id)});
            while (cursor.moveToNext()) {
                ExtrusionSetting extrusionSetting = new ExtrusionSetting();
                extrusionSetting.setPartNo(cursor.getString(0));
                extrusionSetting.setMaterialName(cursor.getString(1));
                if (dimensions != null) {
                    for (int i = 0; i < dimensions.size(); i++) {
                        // The scan runs over the whole list without stopping, so if two dimensions
                        // share an id the later one's value wins.
                        if (dimensions.get(i).getId() == cursor.getInt(2)) {
                            // cut length = (entered size of the frame side + offset) / divide
                            Double cutValue = (dimensions.get(i).getSize() + cursor.getDouble(3)) / cursor.getDouble(4);
                            DecimalFormat decimalFormat = new DecimalFormat();
                            // One decimal place with digit grouping, using the default locale's
                            // separators. For example, 1234.56 becomes 1,234.6 in a locale that
                            // groups with commas.
                            decimalFormat.applyPattern("#,##0.0");
                            extrusionSetting.setCutValue(decimalFormat.format(cutValue));
                        }
                    }
                }
                extrusionSetting.setQty(cursor.getInt(5));
                extrusionCalculate.add(extrusionSetting);
            }
            cursor.close();
        } catch (SQLiteException e) {
            e.printStackTrace();
            database.execSQL("create table if not exists store (id integer primary key, name text)");
        }
        return extrusionCalculate;
    }

    /**
     * Returns one Framework per ExtrusionSetting row joined to its framework and group. A
     * framework with three rules therefore appears three times, and one with no rules does not
     * appear. This method has no try block, so an SQLiteException reaches the caller.
     */
    public ArrayList<Framework> getExtrusionSettings() {
        ArrayList<Framework> frameworks = new ArrayList<>();

        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        String table = "ExtrusionSetting INNER JOIN Frameworks ON "
                + "Framework_Id = Frameworks.Id INNER JOIN FrameworkGroups ON "
                + "FrameworkGroup_Id = FrameworkGroups.Id";
        sqLiteQueryBuilder.setTables(table);

        // Positions 0 to 4 in this array are the cursor indexes read below.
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
