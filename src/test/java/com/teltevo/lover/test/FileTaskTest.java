/*
 * Runs FileTask for real on a 3000-byte file and checks both copy modes. COPY_TEMP_FILE writes
 * tmp.jpg in the app's files dir, and COPY_TO_SDCARD writes a jpg under the sdcard pictures
 * folder, each byte for byte. A missing source reports a null path. Every callback must arrive on
 * the main looper.
 */
package com.teltevo.lover.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.teltevo.lover.test.task.CopyType;
import com.teltevo.lover.test.task.FileTask;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FileTaskTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();
    private String copied;
    private Looper reportedOn;

    private void copy(File source, CopyType type) throws Exception {
        // Set to a value that is neither a path nor null, so a listener that never ran fails the
        // checks.
        copied = "not reported";
        new FileTask(app, source, type, new FileTask.OnCopyFileListener() {
            @Override
            public void OnCopyFileSuccess(String outputPath) {
                copied = outputPath;
                reportedOn = Looper.myLooper();
            }
        }).execute();
        // Lets the background copy finish and runs the callback it posted to the main thread.
        awaitTasks();
        assertEquals(Looper.getMainLooper(), reportedOn);
    }

    @Test
    public void copiesAPhotoToTheTempFileAndToTheSdcard() throws Exception {
        // Bytes count 0, 1, 2 and so on, wrapping every 256, so a copy that drops or shifts bytes
        // fails the array check.
        byte[] photo = new byte[3000];
        for (int i = 0; i < photo.length; i++)
            photo[i] = (byte) i;
        File source = new File(app.getCacheDir(), "photo.jpg");
        FileOutputStream out = new FileOutputStream(source);
        out.write(photo);
        out.close();

        copy(source, CopyType.COPY_TEMP_FILE);
        assertEquals(new File(app.getFilesDir(), "tmp.jpg").getAbsolutePath(), copied);
        assertArrayEquals(photo, Files.readAllBytes(new File(copied).toPath()));

        copy(source, CopyType.COPY_TO_SDCARD);
        File saved = new File(copied);
        try {
            assertTrue(copied.startsWith("/sdcard/Pictures/Lover-Test/") && copied.endsWith(".jpg"));
            assertArrayEquals(photo, Files.readAllBytes(saved.toPath()));
        } finally {
            // Removes the copy so the sdcard folder is left as it was.
            saved.delete();
        }
    }

    @Test
    public void aFailedCopyReportsNoPath() throws Exception {
        copy(new File(app.getCacheDir(), "missing.jpg"), CopyType.COPY_TEMP_FILE);
        assertNull(copied);
    }
}
