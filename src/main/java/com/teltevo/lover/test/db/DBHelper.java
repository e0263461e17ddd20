/*
 * SQLite helper for one "quotes" table with text columns quote, author and language, schema
 * version 1. insertQuote first looks up rows with the same quote text and inserts only when none
 * is found, so quote text stays unique through this path. getQuotesByLanguage turns all rows for
 * one language into Quote objects, and countQuotes counts every row. The methods are protected and
 * are reached through DBProxy in the same package.
 */
package com.teltevo.lover.test.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.teltevo.lover.test.model.Quote;
import com.teltevo.lover.test.util.LogUtil;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {
    private final String TAG = this.getClass().getName();

    public static final String DB_NAME = "quotes.db";
    public static final String TB_NAME = "quotes";

    private final String KEY_QUOTE = "quote";
    private final String KEY_AUTHOR = "author";
    private final String KEY_LANGUAGE = "language";

    public DBHelper(Context context) {
        // Version 1; onUpgrade does nothing, so raising this number changes no schema.
        super(context, DB_NAME, null, 1);
    }

    /**
     * No key or unique constraint; duplicates are kept out only by the isQuoteExist check in
     * insertQuote.
     */
    final String CREATE_TABLE = "CREATE TABLE " + TB_NAME +
            "(" + KEY_QUOTE + " TEXT," +
            KEY_AUTHOR + " TEXT," +
            KEY_LANGUAGE + " TEXT" + ")";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    protected long insertQuote(Quote quote) {
        // Stays -1 when the quote already exists; SQLiteDatabase.insert also returns -1 when the
        // insert fails.
        long id = -1;

        ContentValues cv = new ContentValues();
        cv.put(KEY_QUOTE, quote.getQuote());
        cv.put(KEY_AUTHOR, quote.getAuthor());
        cv.put(KEY_LANGUAGE, quote.getLanguage());

        // Matches on quote text only, so the same text with another author or language counts as
        // existing.
        if (!isQuoteExist(quote)) {
            LogUtil.i(TAG, "insert quote: " + quote.getQuote());
            id = getWritableDatabase().insert(TB_NAME, null, cv);
        } else {
            LogUtil.i(TAG, "exist quote" + quote.getQuote());
        }
        return id;
    }

    private boolean isQuoteExist(Quote quote) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // The text is bound through "?", so quote marks in it need no escaping.
            Cursor cursor = db.query(TB_NAME, null, KEY_QUOTE + "=?",
                    new String[]{quote.getQuote()}, null, null, null, null);

            if (db.isOpen() && (cursor != null && cursor.getCount() > 0)) {
                cursor.close();
                return true;
            }
            cursor.close();
        } catch (Exception e) {
            LogUtil.e(TAG, "isQuoteExist " + e.getMessage());
        }
        return false;
    }

    /**
     * Synchronized on the helper, so concurrent reads through the single DBProxy run one at a
     * time.
     */
    protected synchronized ArrayList<Quote> getQuotesByLanguage(String language) {
        LogUtil.i(TAG, "getQuotesByLanguage: " + language);
        ArrayList<Quote> quotes = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query(TB_NAME, null, KEY_LANGUAGE + "=?",
                    new String[]{language}, null, null, null, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String quote = cursor.getString(cursor.getColumnIndex(KEY_QUOTE));
                        String author = cursor.getString(cursor.getColumnIndex(KEY_AUTHOR));

                        // Language comes from the argument, which equals the column value because
                        // of the exact-match selection.
                        Quote qu = new Quote(quote, author, language);
                        quotes.add(qu);
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception e) {
            // On an error the rows read so far are still returned.
            LogUtil.e(TAG, "getQuotesByLanguage " + e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return quotes;
    }

    protected long countQuotes() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Counts by fetching every row and reading the cursor count; returns 0 if the query
        // throws.
        String sql = "SELECT * FROM " + TB_NAME;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null)
                return cursor.getCount();

        } catch (Exception ex) {
            LogUtil.e(TAG, "countQuotes " + ex.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return 0;
    }
}
