/*
 * AsyncTask that copies an image file off the main thread. CopyType picks the destination: tmp.jpg
 * in the app's internal files folder, or a timestamped jpg in a fixed external Pictures folder.
 * doInBackground stores the resulting path in a field and onPostExecute, on the main thread,
 * passes it to the listener. On an IOException the trace is printed and the path stays null, yet
 * the listener is still called.
 */
package com.teltevo.lover.test.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.format.DateFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

public class FileTask extends AsyncTask<Void, Void, Void> {
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Written in doInBackground, read in onPostExecute; null when the copy threw.
     */
    private String mOutputPath;
    private Context mContext;
    private File mSource;
    private CopyType mType;
    private OnCopyFileListener mListener;

    public FileTask(Context context, File source, CopyType type, OnCopyFileListener callback) {
        this.mContext = context;
        this.mListener = callback;
        this.mSource = source;
        this.mType = type;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        switch (mType) {
            case COPY_TEMP_FILE:
                try {
                    mOutputPath = copyTempPhoto(mSource);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case COPY_TO_SDCARD:
                try {
                    mOutputPath = savePhotoToExternal(mSource);
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs after failures too, passing null as the path.
        mListener.OnCopyFileSuccess(mOutputPath);
    }

    /**
     * Streams 1 KB chunks until read returns -1. The inner finally closes the output before the
     * outer closes the input, so both close even if writing throws. Returns the destination's
     * absolute path.
     */
    private String copy(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return dst.getAbsolutePath();
    }

    public String copyTempPhoto(File originPath) throws IOException {
        // Fixed name, so each temp copy overwrites the previous one.
        return copy(originPath, new File(mContext.getFilesDir(), "tmp.jpg"));
    }

    public String savePhotoToExternal(File originPath) throws IOException {
        File mediaFolder = new File("/sdcard/Pictures/Lover-Test/");
        // If the folder cannot be made, opening the output in copy throws and doInBackground
        // leaves the path null.
        if (!mediaFolder.exists())
            mediaFolder.mkdirs();
        // "HH" is the 24-hour hour. Two saves in the same second share a name and overwrite.
        String filename = DateFormat.format("yyyy_MM_dd_HH_mm_ss", new Date()).toString() + ".jpg";
        String output = "/sdcard/Pictures/Lover-Test/" + filename;
        copy(originPath, new File(output));
        return output;
    }

    public interface OnCopyFileListener {
        /**
         * Receives the copied file's absolute path, or null when the copy threw.
         */
        void OnCopyFileSuccess(String outputPath);
    }
}
