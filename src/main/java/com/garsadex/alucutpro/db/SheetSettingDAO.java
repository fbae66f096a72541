/*
 * Stores and computes per-framework sheet cutting rules: each SheetSetting row ties a part number
 * and material to a frame side for width and one for height, each with an added value and a
 * divisor, plus a quantity. getSheetSetting joins material and frame side names for display.
 * getSheetCalculate applies the stored rules to the dimensions in
 * DimensionCalculateAdapter.dimensionList to produce formatted cut sizes, so that list must be
 * filled before it is called. Errors are printed, and the readers return whatever they collected.
 */
package com.garsadex.alucutpro.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;

import com.garsadex.alucutpro.adapter.DimensionCalculateAdapter;
import com.garsadex.alucutpro.to.Dimension;
import com.garsadex.alucutpro.to.SheetSetting;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SheetSettingDAO extends AluCutProDBDAO {

	private static final String WHERE_ID_EQUALS = "Id =?";

	public static final String FRAMEWORK_ID_WITH_PREFIX = "framework.id";

	public SheetSettingDAO(Context context) {
		super(context);
	}

	/**
	 * Width side, added value and divisor come before the height trio, and qty precedes
	 * frameworkId; swapping same-typed arguments still compiles but stores wrong values. Returns
	 * the new row id or -1.
	 */
	public long Add(String partNo, int materialId, int frameSideIdWidth,
			Double valueWidth, Double divideWidth, int frameSideIdHeight,
			Double valueHeight, Double divideHeight, int qty, int frameworkId) {
		long rowId = 0;
		try {
			ContentValues cv = new ContentValues();

			cv.put("PartNo", partNo);
			cv.put("SheetMaterial_Id", materialId);
			cv.put("FrameSide_Id_Width", frameSideIdWidth);
			cv.put("ValueWidth", valueWidth);
			cv.put("DivideWidth", divideWidth);
			cv.put("FrameSide_Id_Height", frameSideIdHeight);
			cv.put("ValueHeight", valueHeight);
			cv.put("DivideHeight", divideHeight);
			cv.put("Qty", qty);
			cv.put("Framework_Id", frameworkId);
			rowId = database.insert("SheetSetting", null, cv);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return rowId;

	}

	/**
	 * Rewrites every column of the row, so callers must pass unchanged values too; returns the
	 * number of rows changed.
	 */
	public long Update(int Id, String partNo, int materialId,
			int frameSideIdWidth, Double valueWidth, Double divideWidth,
			int frameSideIdHeight, Double valueHeight, Double divideHeight,
			int qty, int frameworkId) {
		long rowId = 0;
		try {
			ContentValues cv = new ContentValues();
			cv.put("PartNo", partNo);
			cv.put("SheetMaterial_Id", materialId);
			cv.put("FrameSide_Id_Width", frameSideIdWidth);
			cv.put("ValueWidth", valueWidth);
			cv.put("DivideWidth", divideWidth);
			cv.put("FrameSide_Id_Height", frameSideIdHeight);
			cv.put("ValueHeight", valueHeight);
			cv.put("DivideHeight", divideHeight);
			cv.put("Qty", qty);
			cv.put("Framework_Id", frameworkId);

			rowId = database.update("SheetSetting", cv, WHERE_ID_EQUALS,
					new String[] { String.valueOf(Id) });
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return rowId;

	}

	public long Delete(int Id) {
		long rowId = 0;
		try {
			rowId = database.delete("SheetSetting", WHERE_ID_EQUALS,
					new String[] { String.valueOf(Id) });
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return rowId;
	}

	public ArrayList<SheetSetting> getSheetSetting(int frameworkId) {
		ArrayList<SheetSetting> sheetSettings = new ArrayList<SheetSetting>();
		try {

			// Inner joins leave out any setting whose material or either frame side row is
			// missing. FrameSides is joined twice, as t1 and t2, so width and height each get
			// their own side name; because the join already requires t1.Id = FrameSide_Id_Width,
			// each CASE yields that side's id or name.
			String query = "SELECT SheetSetting.Id, SheetSetting.PartNo, SheetMaterials.Id AS Material_Id," +
					" SheetMaterials.Name AS MaterialName, CASE WHEN t1.Id = FrameSide_Id_Width" +
					" THEN t1.Id END AS FrameSideId_Width, CASE WHEN t1.Id = FrameSide_Id_Width THEN" +
					" t1.Name END AS FrameSideName_Width, SheetSetting.ValueWidth, SheetSetting.DivideWidth," +
					" CASE WHEN t2.Id = FrameSide_Id_Height THEN t2.Id END AS FrameSideId_Height," +
					" CASE WHEN t2.Id = FrameSide_Id_Height THEN t2.Name END AS FrameSideName_Height," +
					" SheetSetting.ValueHeight, SheetSetting.DivideHeight, SheetSetting.Qty FROM" +
					" SheetSetting JOIN SheetMaterials ON SheetMaterials.Id = SheetMaterial_Id" +
					" JOIN FrameSides t1 ON t1.Id = FrameSide_Id_Width JOIN FrameSides t2 ON t2.Id =" +
					" FrameSide_Id_Height WHERE Framework_Id = ?";
			Cursor cursor = database.rawQuery(query, new String[] { String
					.valueOf(frameworkId) });

			// Reads columns by position, so these indexes must follow the SELECT list order 0 to
			// 12; adding a column to the query means shifting them.
			while (cursor.moveToNext()) {
				SheetSetting sheetSetting = new SheetSetting();
				sheetSetting.setId(cursor.getInt(0));
				sheetSetting.setPartNo(cursor.getString(1));
				sheetSetting.setMaterial_Id(cursor.getInt(2));
				sheetSetting.setMaterialName(cursor.getString(3));
				sheetSetting.setFrameSide_Id_Width(cursor.getInt(4));
				sheetSetting.setFrameSideName_Width(cursor.getString(5));
				sheetSetting.setValue_Width(cursor.getDouble(6));
				sheetSetting.setDivide_Width(cursor.getDouble(7));
				sheetSetting.setFrameSide_Id_Height(cursor.getInt(8));
				sheetSetting.setFrameSideName_Height(cursor.getString(9));
				sheetSetting.setValue_Height(cursor.getDouble(10));
				sheetSetting.setDivide_Height(cursor.getDouble(11));
				sheetSetting.setQty(cursor.getInt(12));
				sheetSettings.add(sheetSetting);
			}
			cursor.close();
		} catch (SQLiteException e) {
			e.printStackTrace();
			database.execSQL("create table if not exists store ("
					+ "id integer primary key, " + "name text)");
		}

		return sheetSettings;
	}

	public ArrayList<SheetSetting> getSheetCalculate(int frameworkId) {
		ArrayList<SheetSetting> sheetSettings = new ArrayList<SheetSetting>();
		// Static list owned by the adapter; the dimensions it holds at call time drive every cut
		// value, and null leaves all sizes blank.
		ArrayList<Dimension> dimensionCalculateList = DimensionCalculateAdapter.dimensionList;

		// Declared outside the row loop and emptied for each row, so a row with no matching
		// dimension shows an empty width or height.
		String value_Width = "";
		String value_Height = "";
		// One decimal with digit grouping in the default locale, e.g. 1960 becomes "1,960.0" in an
		// English locale.
		DecimalFormat precision = new DecimalFormat();
		precision.applyPattern("#,##0.0");

		try {
			// Frame side names are not joined here because only the side ids are needed to match
			// against dimension ids.
			String query = "SELECT SheetSetting.PartNo, SheetMaterials.Name, SheetSetting.FrameSide_Id_Width"
					+ ", SheetSetting.ValueWidth, SheetSetting.DivideWidth, SheetSetting.FrameSide_Id_Height,"
					+ " SheetSetting.ValueHeight, SheetSetting.DivideHeight, SheetSetting.Qty FROM SheetSetting"
					+ " INNER JOIN SheetMaterials ON SheetMaterials.Id = SheetMaterial_Id"
					+ " WHERE Framework_Id " + " = ?";
			Cursor cursor = database.rawQuery(query, new String[] { String
					.valueOf(frameworkId) });

			while (cursor.moveToNext()) {
				SheetSetting sheetSetting = new SheetSetting();
				sheetSetting.setPartNo(cursor.getString(0));
				sheetSetting.setMaterialName(cursor.getString(1));
				value_Width = "";
				value_Height = "";
				if (dimensionCalculateList != null) {
					// cut size = (dimension + added value) / divisor, per frame side
					for (int i = 0; i < dimensionCalculateList.size(); i++) {
						// A dimension whose id matches both sides sizes the width and the height.
						if (dimensionCalculateList.get(i).getId() == cursor
								.getInt(2)) {
							// Example: dimension size 1000, ValueWidth -20 and DivideWidth 2 give
							// (1000 - 20) / 2 = 490, formatted as "490.0"; a divisor of 0 is
							// double division and does not throw.
							Double cutWidthValue = (dimensionCalculateList.get(
									i).getSize() + cursor.getDouble(3))
									/ cursor.getDouble(4);
							// If several dimensions share the id, the last one in the list sets
							// the value.
							value_Width = precision.format(cutWidthValue);
						}
						if (dimensionCalculateList.get(i).getId() == cursor
								.getInt(5)) {
							Double cutHeightValue = (dimensionCalculateList.get(
									i).getSize() + cursor.getDouble(6))
									/ cursor.getDouble(7);
							value_Height = precision.format(cutHeightValue);
						}
					}
				}

				// For example "490.0 x 1,960.0"; when only the height side finds a match, the
				// result is " x 1,960.0".
				sheetSetting.setCutValue(value_Width + " x " + value_Height);
				// Quantity is copied unchanged; ids and side ids are not set on these results.
				sheetSetting.setQty(cursor.getInt(8));
				sheetSettings.add(sheetSetting);
			}
			cursor.close();
		} catch (SQLiteException e) {
			e.printStackTrace();
			database.execSQL("create table if not exists store ("
					+ "id integer primary key, " + "name text)");
		}

		return sheetSettings;
	}
}
