/*
 * Keeps brightness presets in a single SQLite table of id, title and value columns and maps its
 * rows to and from Model_Class objects. Each method opens the database, does one insert, query,
 * update or delete, then closes it. Add and update also show a toast reporting the result. Reads
 * rely on the column order of the CREATE TABLE statement.
 */
package com.welrotro.brightness.level.sqliteHelpr;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import com.welrotro.brightness.level.model.Model_Class;

import java.util.ArrayList;

public class SqliteHelper extends SQLiteOpenHelper {

    /**
     * Raising this makes onUpgrade drop and recreate the table, losing every stored preset.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "Brightness_Level";

    public static final String KEY_ID = "id";
    private static final String KEY_BRIGHTNESSTITTLE = "BrightnessTittle";
    private static final String KEY_BRIGHTNESSVALUE = "BrightnessValue";

    private  Context context;

    private static final String TABLE_BRIGHTNESS = "Brightness";

    private static final String[] COLUMNS = {KEY_ID,KEY_BRIGHTNESSTITTLE,KEY_BRIGHTNESSVALUE};

    public SqliteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        this.context = context;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Rows are read back by index 0, 1, 2, so this column order must match COLUMNS and the
        // readers.
        db.execSQL("CREATE TABLE Brightness("+"id INTEGER PRIMARY KEY AUTOINCREMENT," + "BrightnessTittle TEXT," + "BrightnessValue TEXT"+")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {

        // Existing rows are discarded, not migrated.
        db.execSQL("DROP TABLE IF EXISTS Brightness");
        onCreate(db);
    }

    public long addBrightness(Model_Class mc){

        Log.d("addNotes", mc.toString());

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The id is passed through as given. When it is null, SQLite assigns the next key for the
        // INTEGER PRIMARY KEY column; a duplicate id makes the insert fail.
        values.put(KEY_ID,mc.getId());
        values.put(KEY_BRIGHTNESSTITTLE,mc.getBri_name());
        values.put(KEY_BRIGHTNESSVALUE,mc.getBri_value());


        // insert returns the new row id, or -1 on failure.
        long id =  db.insert(TABLE_BRIGHTNESS, null, values);

        if (id!=-1)

        {
            Toast.makeText(context, "Data Saved Successfully",Toast.LENGTH_SHORT).show();
        }
        else {

            Toast.makeText(context, "Data not saved, Something wrong!",Toast.LENGTH_SHORT).show();
        }

        db.close();

        return id;
    }

    public Model_Class getBrightness(String id) throws SQLException {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor =
                db.query(TABLE_BRIGHTNESS,
                         COLUMNS,
                         " "+KEY_ID+" = ?",
                        new String[]{String.valueOf(id)},
                        null,
                        null,
                        null,
                        null);

        // Moves to the first matching row; because ids are unique, at most one row matches.
        if (cursor != null)
            cursor.moveToFirst();

        // Fields are filled by index, following the COLUMNS order.
        Model_Class mc = new Model_Class(context);
        if (cursor != null) {

            mc.setId(cursor.getString(0));
            mc.setBri_name(cursor.getString(1));
            mc.setBri_value(cursor.getString(2));

            Log.d("getNote("+id+")", mc.toString());
        }


        cursor.close();
        db.close();

        return mc;
    }


    public ArrayList<Model_Class> getAllBrightness() {

        ArrayList<Model_Class> brightnessList = new ArrayList<Model_Class>();

        // Returns all rows with no ORDER BY, and SELECT * yields columns in CREATE TABLE order.
        String query = "SELECT  * FROM "+TABLE_BRIGHTNESS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        Model_Class mc = null;
        // An empty table skips the loop and returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                mc = new Model_Class(context);

                mc.setId(cursor.getString(0));
                mc.setBri_name(cursor.getString(1));
                mc.setBri_value(cursor.getString(2));
                brightnessList.add(mc);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return brightnessList;
    }

    /**
     * Finds the row by the model's id and rewrites all three columns, writing the id back with the
     * same value. Returns the number of rows changed, which is 0 when no row has that id.
     */
    public int updateBrightness(Model_Class mc) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_ID,mc.getId());
        values.put(KEY_BRIGHTNESSTITTLE,mc.getBri_name());
        values.put(KEY_BRIGHTNESSVALUE,mc.getBri_value());

        // updating row

        int id = db.update(TABLE_BRIGHTNESS, values, KEY_ID+" = ?",
                new String[]{String.valueOf(mc.getId())});
        // db.update returns the number of rows changed; the toast is shown only when a row matched.
        if (id > 0)
            Toast.makeText(context, "Data updated",Toast.LENGTH_SHORT).show();

        db.close();
        Log.d("updateNote", mc.toString());
        return id;
    }

    /**
     * Removes the row with the model's id; nothing changes if none matches.
     */
    public void deleteBrightness(Model_Class mc) {
        //Get the Database.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_BRIGHTNESS, KEY_ID + " = ?",
                new String[]{String.valueOf(mc.getId())});
        db.close();
        Log.d("deleteNote", mc.toString());
    }



}
