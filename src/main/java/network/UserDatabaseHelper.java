/*
 * Keeps users in one SQLite table, user, keyed by name. addUser inserts or replaces a whole row,
 * and updateUserToken changes only the token and expiry of a name already present. getUserInfo
 * returns the most recently inserted row as a JSON object of strings. The helper creates the table
 * the first time the database is opened.
 */
package network;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONException;
import org.json.JSONObject;

/** Keeps the signed-up user: name, e-mail, token and the token's expiry. */
public class UserDatabaseHelper extends SQLiteOpenHelper {
    public UserDatabaseHelper(Context context) {
        // The version is 1 and onUpgrade is empty, so raising the version runs no migration.
        super(context, "pysna.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user (name TEXT PRIMARY KEY, email TEXT, token TEXT, tokenExp TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addUser(String name, String email, String token, String tokenExp) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("email", email);
        values.put("token", token);
        values.put("tokenExp", tokenExp);
        // REPLACE deletes the row with the same name and inserts a new one. The new row gets a new
        // rowid and becomes the one getUserInfo returns.
        getWritableDatabase().insertWithOnConflict("user", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateUserToken(String name, String token, String tokenExp) {
        ContentValues values = new ContentValues();
        values.put("token", token);
        values.put("tokenExp", tokenExp);
        // A name with no row updates nothing and raises no error.
        getWritableDatabase().update("user", values, "name = ?", new String[]{name});
    }

    /** The user last kept, or an empty object when there is none. */
    public JSONObject getUserInfo() throws JSONException {
        JSONObject userInfo = new JSONObject();
        try (Cursor cursor = getReadableDatabase().query(
                "user", null, null, null, null, null, "rowid DESC", "1")) {
            if (cursor.moveToFirst()) {
                for (String column : cursor.getColumnNames()) {
                    // Every column is read as a string, including tokenExp.
                    userInfo.put(column, cursor.getString(cursor.getColumnIndexOrThrow(column)));
                }
            }
        }
        return userInfo;
    }
}
