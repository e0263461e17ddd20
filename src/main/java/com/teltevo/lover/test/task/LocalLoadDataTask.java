/*
 * AsyncTask that seeds the quotes database from the bundled quotes.json asset in the background
 * and then notifies its listener on the main thread. The asset is a JSON array of objects, each
 * with quote, author and language strings. Inserting runs only when the table holds fewer rows
 * than the array has entries. DBHelper skips quotes whose text already exists, so a rerun adds
 * only the missing ones.
 */
package com.teltevo.lover.test.task;

import android.content.Context;
import android.os.AsyncTask;

import com.teltevo.lover.test.db.DBProxy;
import com.teltevo.lover.test.model.Quote;
import com.teltevo.lover.test.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalLoadDataTask extends AsyncTask<Void, Void, Void> {
    private final String TAG = this.getClass().getSimpleName();

    public interface Listener {
        void onLoadDataSuccessful();
    }

    private Listener mListener;
    private Context mContext;

    public LocalLoadDataTask(Context context, Listener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        insertDataToLocalDB();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Called whether or not seeding worked, since errors are caught in the background.
        mListener.onLoadDataSuccessful();
    }

    private String loadDataJsonFile() {
        String json = null;
        try {
            InputStream is = mContext.getAssets().open("quotes.json");
            // The size comes from available() and the asset is read into a single buffer, then
            // decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];

            is.read(buffer);
            is.close();

            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();

            return null;
        }
        return json;
    }

    private void insertDataToLocalDB() {
        try {
            JSONArray array = new JSONArray(loadDataJsonFile());
            // Example: 120 rows and 150 entries means all 150 are processed and the 120 existing
            // ones are skipped; at 150 rows or more nothing runs.
            if (DBProxy.getInstance(mContext).countQuotes() < array.length()) {
                LogUtil.i(TAG, "insertDataToLocalDB: " + array.length());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    // A missing key throws JSONException, which ends the loop; rows inserted
                    // before it stay.
                    String quote = object.getString("quote");
                    String author = object.getString("author");
                    String language = object.getString("language");

                    LogUtil.i(TAG, "quote: " + quote + "   " + author);
                    Quote qu = new Quote(quote, author, language);

                    DBProxy.getInstance(mContext).insertQuote(qu);
                    LogUtil.i(TAG, "insertDataToLocalDB: " + qu.getLanguage() + "   " + qu.getQuote());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
