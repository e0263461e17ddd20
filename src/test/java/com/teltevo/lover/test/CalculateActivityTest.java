/*
 * Drives CalculateActivity through intent extras and real clicks. The screen shows both names, a
 * stored quote in the device language or else English, and a label that counts up to
 * PercentageCalculateUtil's value. Share writes tmp.jpg and offers a content URI in a chooser.
 * Save asks for storage permission and writes a jpg only once granted, then reports by toast. Try
 * again returns to MainActivity.
 */
package com.teltevo.lover.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.teltevo.lover.test.db.DBProxy;
import com.teltevo.lover.test.model.Quote;
import com.teltevo.lover.test.ui.CalculateActivity;
import com.teltevo.lover.test.ui.MainActivity;
import com.teltevo.lover.test.util.PercentageCalculateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CalculateActivityTest extends AppTestCase {
    /**
     * The save button writes into this folder. Tests compare its listing before and after, and one
     * test blocks it with a plain file, so runs must leave nothing here.
     */
    private static final File SAVE_FOLDER = new File("/sdcard/Pictures/Lover-Test/");

    private Application app;

    @Before
    public void seedQuotes() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Waits for the quote seed that app startup began, so the screen finds quotes to show.
        awaitTasks();
    }

    /**
     * Passes both names under the same extra keys that MainActivity sends.
     */
    private CalculateActivity start(String yourName, String yourCrushName) {
        Intent intent = new Intent(app, CalculateActivity.class)
                .putExtra("your_name", yourName)
                .putExtra("your_crush_name", yourCrushName);
        return Robolectric.buildActivity(CalculateActivity.class, intent).setup().get();
    }

    private static String text(CalculateActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private List<String> quotes(String language) {
        List<String> texts = new ArrayList<>();
        for (Quote quote : DBProxy.getInstance(app).getQuotesByLanguage(language))
            texts.add(quote.getQuote());
        return texts;
    }

    @Test
    public void showsBothNamesAQuoteAndCountsUpToThePercentage() throws Exception {
        CalculateActivity activity = start("Romeo", "Juliet");
        assertEquals("Romeo", text(activity, R.id.tv_your_name));
        assertEquals("Juliet", text(activity, R.id.tv_your_crush_name));
        assertTrue(quotes("en").contains(text(activity, R.id.tv_quote)));
        assertTrue(text(activity, R.id.tv_author).startsWith("- "));

        // The label is the number followed by a space and a percent sign, for example "42 %".
        String expected = PercentageCalculateUtil.calculate("Romeo", "Juliet") + " %";
        // The loop below sleeps in real time and idles the looper for up to 15 seconds until the
        // label reaches the final value; a single read could catch a mid-count number.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        long deadline = System.currentTimeMillis() + 15000;
        while (!expected.equals(text(activity, R.id.tv_progress)) && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
            idleMainLooper();
        }
        assertEquals(expected, text(activity, R.id.tv_progress));
    }

    @Test
    public void theQuoteIsInTheDeviceLanguageElseEnglishAndMissingNamesDoNotStopIt() {
        // The default locale is process-wide, so the finally block restores it for later tests.
        Locale device = Locale.getDefault();
        try {
            Locale.setDefault(Locale.FRENCH);
            // Started with no name extras, yet the screen still picks and shows a quote.
            CalculateActivity french = Robolectric.setupActivity(CalculateActivity.class);
            assertTrue(quotes("fr").contains(text(french, R.id.tv_quote)));

            // German has no stored quotes, so the screen falls back to English.
            Locale.setDefault(Locale.GERMAN);
            CalculateActivity german = Robolectric.setupActivity(CalculateActivity.class);
            assertTrue(quotes("en").contains(text(german, R.id.tv_quote)));
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void shareWritesTheScreenshotAndOffersItInAChooser() {
        CalculateActivity activity = start("Romeo", "Juliet");
        activity.findViewById(R.id.btn_share).performClick();
        // Gives the share handler a second of looper time to write the screenshot and start the
        // chooser.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(new File(app.getFilesDir(), "tmp.jpg").length() > 0);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri photo = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The photo goes out as a content URI under the app package's authority, not as a file
        // path.
        assertEquals("content", photo.getScheme());
        assertEquals("com.teltevo.lover.test", photo.getAuthority());
    }

    @Test
    public void saveAsksForStorageAndSavesOnlyOnAGrant() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Files left in the folder from earlier runs, so that only the new file is counted below.
        List<String> before = SAVE_FOLDER.exists() ? Arrays.asList(SAVE_FOLDER.list()) : new ArrayList<String>();
        CalculateActivity activity = start("Romeo", "Juliet");
        // Clears toasts from starting the screen, so the null check below sees only what the
        // denial did.
        ShadowToast.reset();

        activity.findViewById(R.id.btn_download).performClick();
        assertEquals(perms[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        activity.onRequestPermissionsResult(1, perms, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowToast.getLatestToast());

        // The grant is set in the app's permission state as well as in the result that is passed
        // in.
        shadowOf(app).grantPermissions(perms);
        activity.onRequestPermissionsResult(1, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        // Listed right after the result call without idling the looper, so the save must already
        // have written the file by then.
        List<String> saved = new ArrayList<>(Arrays.asList(SAVE_FOLDER.list()));
        saved.removeAll(before);
        assertEquals(1, saved.size());
        File photo = new File(SAVE_FOLDER, saved.get(0));
        try {
            assertTrue(photo.getName().endsWith(".jpg") && photo.length() > 0);
            // The saved file is announced to the media scanner by a broadcast that carries its
            // file URI.
            Intent scan = shadowOf(app).getBroadcastIntents().get(0);
            assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
            assertEquals("file://" + photo.getPath(), scan.getDataString());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The success toast is the string resource followed by the folder path.
            assertEquals(app.getString(R.string.save_successful) + "/sdcard/Pictures/Lover-Test/",
                    ShadowToast.getTextOfLatestToast());
        } finally {
            // Removes the photo whatever the asserts did, so the folder listing stays as it was.
            photo.delete();
        }
    }

    @Test
    public void aSaveThatCannotWriteHidesTheWaitAndSaysSo() throws Exception {
        // An existing folder is renamed aside for the test and restored afterwards.
        File aside = new File(SAVE_FOLDER.getParentFile(), "Lover-Test.aside");
        SAVE_FOLDER.getParentFile().mkdirs();
        boolean moved = SAVE_FOLDER.exists() && SAVE_FOLDER.renameTo(aside);
        try {
            // A plain file where the folder belongs: the folder cannot be made, so the save fails.
            new FileOutputStream(SAVE_FOLDER).close();
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            start("Romeo", "Juliet").findViewById(R.id.btn_download).performClick();
            // The wait dialog shown while saving is closed again after the failure.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(app.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
        } finally {
            // The blocking file must go before the real folder can be moved back.
            SAVE_FOLDER.delete();
            if (moved)
                aside.renameTo(SAVE_FOLDER);
        }
    }

    @Test
    public void tryAgainOpensMainAndFinishes() {
        CalculateActivity activity = start("Romeo", "Juliet");
        Intent started = click(activity, R.id.btn_refresh);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Try again also finishes this screen, so Back does not return to the old result.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        assertBackClosesAnOpenDrawerFirst(start("Romeo", "Juliet"));
    }
}
