/*
 * Defines the SQLite schema for the chat history: one table, chathistory, with two text columns,
 * nombre and mensaje. Callers open the database by name and version.
 */
package com.alronia.trucouruguayo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AdminSQLiteOpenHelper extends SQLiteOpenHelper {

    public AdminSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version){
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table chathistory(nombre text, mensaje text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so every stored message is lost before the table is
        // recreated empty.
        db.execSQL("drop table if exists chathistory");
        db.execSQL("create table chathistory(nombre text, mensaje text)");
    }
}
