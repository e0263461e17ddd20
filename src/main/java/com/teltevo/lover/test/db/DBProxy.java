/*
 * Process-wide singleton giving the rest of the app access to DBHelper's protected methods, each
 * forwarded unchanged.
 */
package com.teltevo.lover.test.db;

import android.content.Context;

import com.teltevo.lover.test.model.Quote;

import java.util.ArrayList;

public class DBProxy {
    private static final String TAG = "DBProxy";
    public static synchronized DBProxy getInstance(Context context) {
        if (instance == null)
            instance = new DBProxy(context);
        return instance;
    }

    private static DBProxy instance;
    private DBHelper dbHelper;

    /**
     * One DBHelper per process, built with the context from the first getInstance call.
     */
    private DBProxy(Context context) {
        dbHelper = new DBHelper(context);
    }

    public long insertQuote(Quote quote) {
        return dbHelper.insertQuote(quote);
    }

    public ArrayList<Quote> getQuotesByLanguage(String language) {
        return dbHelper.getQuotesByLanguage(language);
    }

    public long countQuotes() {
        return dbHelper.countQuotes();
    }
}
