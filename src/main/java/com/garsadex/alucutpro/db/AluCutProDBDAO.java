package com.garsadex.alucutpro.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base of every DAO: the app's database, opened through one helper that creates the schema and
 * seeds the catalogue (frame sides, extrusion and sheet materials) that the setting dialogs
 * choose from.
 */
public class AluCutProDBDAO {

	protected SQLiteDatabase database;
	private static DataBaseHelper helper;

	public AluCutProDBDAO(Context context) {
		database = getHelper(context).getWritableDatabase();
	}

	/**
	 * One helper for the application; a new application (a new start of the app) gets its own.
	 */
	private static synchronized DataBaseHelper getHelper(Context context) {
		Context application = context.getApplicationContext();
		if (helper == null || helper.context != application) {
			helper = new DataBaseHelper(application);
		}
		return helper;
	}

	private static class DataBaseHelper extends SQLiteOpenHelper {

		private static final String DATABASE_NAME = "alucutpro.db";
		private static final int DATABASE_VERSION = 1;
		private final Context context;

		DataBaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			this.context = context;
		}

		/**
		 * Frameworks keeps the column order Id, Name, Photo, FrameworkGroup_Id, Code, which
		 * FrameworkDAO reads by position.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			String id = "Id INTEGER PRIMARY KEY AUTOINCREMENT, ";
			db.execSQL("CREATE TABLE FrameworkGroups (" + id + "Name TEXT)");
			db.execSQL("CREATE TABLE Frameworks (" + id + "Name TEXT, Photo BLOB, "
					+ "FrameworkGroup_Id INTEGER, Code TEXT)");
			db.execSQL("CREATE TABLE ExtrusionMaterialGroup (" + id + "Name TEXT)");
			db.execSQL("CREATE TABLE ExtrusionMaterials (" + id + "Name TEXT, "
					+ "ExtrusionMaterialGroup_Id INTEGER)");
			db.execSQL("CREATE TABLE FrameSideGroup (" + id + "Name TEXT)");
			db.execSQL("CREATE TABLE FrameSides (" + id + "Name TEXT, FrameSideGroup_Id INTEGER)");
			db.execSQL("CREATE TABLE SheetMaterialGroup (" + id + "Name TEXT)");
			db.execSQL("CREATE TABLE SheetMaterials (" + id + "Name TEXT, SheetMaterialGroup_Id INTEGER)");
			db.execSQL("CREATE TABLE ExtrusionSetting (" + id + "PartNo TEXT, "
					+ "ExtrusionMaterial_Id INTEGER, FrameSide_Id INTEGER, Value REAL, Divide REAL, "
					+ "Qty INTEGER, Framework_Id INTEGER)");
			db.execSQL("CREATE TABLE SheetSetting (" + id + "PartNo TEXT, SheetMaterial_Id INTEGER, "
					+ "FrameSide_Id_Width INTEGER, ValueWidth REAL, DivideWidth REAL, "
					+ "FrameSide_Id_Height INTEGER, ValueHeight REAL, DivideHeight REAL, "
					+ "Qty INTEGER, Framework_Id INTEGER)");
			db.execSQL("CREATE TABLE PhotoSetting (" + id + "Photo BLOB, Framework_Id INTEGER)");

			// Group 1 holds the width sides and group 2 the height sides.
			seed(db, "FrameSideGroup", null, 0, "Width", "Height");
			seed(db, "FrameSides", "FrameSideGroup_Id", 1, "Frame width", "Opening width");
			seed(db, "FrameSides", "FrameSideGroup_Id", 2, "Frame height", "Opening height");
			seed(db, "ExtrusionMaterialGroup", null, 0, "Frame", "Sash");
			seed(db, "ExtrusionMaterials", "ExtrusionMaterialGroup_Id", 1, "Frame head", "Frame jamb");
			seed(db, "ExtrusionMaterials", "ExtrusionMaterialGroup_Id", 2, "Sash rail", "Sash stile");
			seed(db, "SheetMaterialGroup", null, 0, "Glass", "Panel");
			seed(db, "SheetMaterials", "SheetMaterialGroup_Id", 1, "Clear glass 5 mm", "Tinted glass 6 mm");
			seed(db, "SheetMaterials", "SheetMaterialGroup_Id", 2, "Aluminium composite panel");
		}

		/**
		 * Inserts one row per name, in the given group when groupColumn is set.
		 */
		private static void seed(SQLiteDatabase db, String table, String groupColumn, int groupId,
				String... names) {
			for (String name : names) {
				ContentValues values = new ContentValues();
				values.put("Name", name);
				if (groupColumn != null) {
					values.put(groupColumn, groupId);
				}
				db.insert(table, null, values);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
