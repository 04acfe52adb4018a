/*
 * Stores words and their meanings in the SQLite table keyboardtamil, in the file keyboards.sql at
 * schema version 3. insertWord adds a row, containsWord checks whether a word exists, findWords
 * returns every row for a word, and getMeaning returns one meaning. Upgrading from an older
 * version drops the table and creates it again, which discards all stored words.
 */
package com.lantavel.tamilkeyboard.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        // Raising this version number makes onUpgrade run, and that wipes the table.
        super(context, "keyboards.sql", null, 3);
    }

    public boolean insertWord(DataSave keybordtamil) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("word", keybordtamil.getWord());
        contentValues.put("meaning", keybordtamil.getDescription());
        Log.d("contentValu", contentValues.toString());
        // id is left out, so SQLite assigns it as the rowid, one above the current largest.
        db.insert("keyboardtamil", null, contentValues);
        return true;
    }

    public boolean containsWord(String word) {
        String[] columns = {"word"};
        String selection = "word =?";
        String[] selectionArgs = {word};
        String limit = "1";
        SQLiteDatabase db = getReadableDatabase();
        // The ? placeholder binds the word instead of splicing it into SQL, and limit 1 keeps the
        // count at 0 or 1.
        Cursor cursor = db.query("keyboardtamil", columns, selection, selectionArgs, null, null, null, limit);
        boolean exists = (cursor.getCount() > 0);
        cursor.close();
        return exists;
    }


    public ArrayList<DataSave> findWords(String names) {
        String selectQuery = "select * from keyboardtamil where word=?";
        // PREPARING SQLITE DATABASE AS READABLE
        SQLiteDatabase db = getReadableDatabase();
        // RAWQUERY METHOD EXCECUTES QUERY AND RETURNS THE RESULT-SET IN CURSOR
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(names)});
        ArrayList<DataSave> keybordtamils = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                DataSave dataSave = new DataSave();
                // id is read as text and parsed. As an integer primary key it cannot be null.
                dataSave.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                dataSave.setWord(cursor.getString(cursor.getColumnIndex("word")));
                dataSave.setDescription(cursor.getString(cursor.getColumnIndex("meaning")));
                keybordtamils.add(dataSave);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Closing is allowed because getReadableDatabase opens the database again on the next
        // call.
        db.close();
        return keybordtamils;
    }

    public String getMeaning(String names) {
        String selectQuery = "select * from keyboardtamil where word=?";
        // PREPARING SQLITE DATABASE AS READABLE
        SQLiteDatabase db = getReadableDatabase();
        // RAWQUERY METHOD EXCECUTES QUERY AND RETURNS THE RESULT-SET IN CURSOR
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(names)});
        String mean = null;
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Each row overwrites mean. For example, rows with meanings x then y return y.
                // When no row matches, the result stays null.
                mean = cursor.getString(cursor.getColumnIndex("meaning"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return mean;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // word is not unique, so the same word can be inserted more than once.
        db.execSQL("create table keyboardtamil(id integer primary key unique, word text,meaning text)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS keyboardtamil");
        onCreate(db);
    }
}
