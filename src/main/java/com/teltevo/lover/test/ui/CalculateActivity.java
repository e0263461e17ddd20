/*
 * Shows a result screen for two names taken from the launching Intent: onCreate computes a
 * percentage with PercentageCalculateUtil, picks a random quote for the device language, and after
 * a short delay starts the loader fill together with a worker thread that counts the on-screen
 * percentage up to the same value. Drawer items and three buttons reach their handlers through the
 * binder's click listeners. Sharing and saving both draw rootView into a bitmap and write a JPEG,
 * shared through a FileProvider URI or saved to external storage once write permission is held,
 * with one ProgressDialog covering each step.
 */
package com.teltevo.lover.test.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltevo.lover.test.R;
import com.teltevo.lover.test.ads.AdsManager;
import com.teltevo.lover.test.ads.InterstitialAdListener;
import com.teltevo.lover.test.db.DBProxy;
import com.teltevo.lover.test.model.Quote;
import com.teltevo.lover.test.util.LogUtil;
import com.teltevo.lover.test.util.NavMenuUtil;
import com.teltevo.lover.test.util.PercentageCalculateUtil;
import com.github.jorgecastillo.FillableLoader;
import com.google.android.gms.ads.AdListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import pub.devrel.easypermissions.EasyPermissions;

public class CalculateActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Built from the runtime class name, so log lines from a subclass carry the subclass name.
     */
    private final String TAG = getClass().getSimpleName();
    // Layout
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.wave_parent_view)
    RelativeLayout waveParentView;
    @BindView(R.id.fillableLoader)
    FillableLoader fillableLoader;
    @BindView(R.id.tv_your_name)
    TextView tvYourName;
    @BindView(R.id.tv_your_crush_name)
    TextView tvYourCrushName;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_quote)
    TextView tvQuote;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.root_view)
    RelativeLayout rootView;

    /**
     * Created in onCreate and reused by sharePhoto and savePhoto; onPause dismisses it so it does
     * not stay up once the screen is paused.
     */
    ProgressDialog mProgressDialog;

    private Context mContext;
    /**
     * Written by UI-thread runnables and read by the counting thread in updateProgress, hence
     * volatile; it is reset to 0 and then rises by one per step.
     */
    private volatile int progress;
    /**
     * Fill time in milliseconds for the loader; updateProgress paces the text counter to span the
     * same 5000 ms (3000 ms plus 10 steps of 200 ms).
     */
    private final int DURATION = 5000;
    /**
     * Sleep length for the next counter step, recomputed on the counting thread before every
     * sleep.
     */
    private int timeUpdate;
    private ArrayList<Quote> mQuotes = new ArrayList<>();
    /**
     * Request code passed to EasyPermissions; onPermissionsGranted does not check it, as this is
     * the only request this activity makes.
     */
    private final int RC_WRITE_EXTERNAL_STORAGE_PERM = 1;


    @OnClick(R.id.menu_action_rate)
    public void rate() {
        NavMenuUtil.getInstance(mContext).rate();
    }

    @OnClick(R.id.menu_action_about)
    public void about() {
        NavMenuUtil.getInstance(mContext).about(this);
    }

    @OnClick(R.id.menu_action_fb)
    public void fb() {
        NavMenuUtil.getInstance(mContext).likeOnFacebook();
    }

    @OnClick(R.id.menu_action_privacy)
    public void privacy() {
        NavMenuUtil.getInstance(mContext).privacyPolicy();
    }

    @OnClick(R.id.menu_action_disable_ads)
    public void disableAds() {
        NavMenuUtil.getInstance(mContext).disableAds(mContext);
    }

    @OnClick(R.id.btn_refresh)
    public void restartGame() {
        // Starts MainActivity afresh and finishes this one, so back from the new screen does not
        // return to this result.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @OnClick(R.id.btn_share)
    public void share() {
        sharePhoto();
    }

    @OnClick(R.id.btn_download)
    public void download() {
        // Saving needs external storage write access, so it goes through the permission check
        // rather than straight to savePhoto.
        requestStoragePermission();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_calculate);
        // Fills the @BindView fields and wires the @OnClick methods; every field use below relies
        // on this having run after setContentView.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar set just above; the title is hidden so no title
        // text is drawn on it.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        drawer = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);
        // syncState matches the toggle's icon to the drawer's current open or closed state.
        toggle.syncState();

        // Set the hamburger icon to indicate it as a navigation menu
        toolbar.setNavigationIcon(R.drawable.ic_hamburger);

        mProgressDialog = new ProgressDialog(this);

        Intent intent = getIntent();
        // Everything that depends on the two names runs only when an Intent is present; otherwise
        // the views keep their layout defaults.
        if (null != intent) {
            String yourName = intent.getStringExtra("your_name");
            String yourCrushName = intent.getStringExtra("your_crush_name");
            tvYourName.setText(yourName);
            tvYourCrushName.setText(yourCrushName);

            // Both names come straight from the extras and may be null if the caller omitted them;
            // the same values feed both the display and the calculation.
            int percentage = PercentageCalculateUtil.calculate(yourName, yourCrushName);
            LogUtil.i(TAG, "percentage: " + percentage);

            String language = Locale.getDefault().getLanguage();
            LogUtil.i(TAG, "language: " + language);

            mQuotes = DBProxy.getInstance(this).getQuotesByLanguage(language);
            // Falls back to the English quotes when the device language has none; nextInt below
            // needs this list to be non-empty, since its bound must be positive.
            if (mQuotes.size() == 0) mQuotes = DBProxy.getInstance(this).getQuotesByLanguage("en");
            // With 12 quotes, nextInt(12) yields an index from 0 to 11, each equally likely.
            int quoteIndex = new Random().nextInt(mQuotes.size());
            Quote quote = mQuotes.get(quoteIndex);

            tvQuote.setText(quote.getQuote());
            tvAuthor.setText("- " + quote.getAuthor());

            // The path string is the outline the loader draws and fills; the percentage set next
            // controls how much of it is filled.
            fillableLoader.setSvgPath("M 255,489.6l-35.7,-35.7C86.7,336.6 0,257.55 0,160.65C0,81.6 61.2,20.4 140.25,20.4c43.35,0 86.7,20.4 114.75,53.55C283.05,40.8 326.4,20.4 369.75,20.4C448.8,20.4 510,81.6 510,160.65c0,96.9 -86.7,175.95 -219.3,293.25L255,489.6z");
            fillableLoader.setPercentage(percentage);
            fillableLoader.setFillDuration(DURATION);
            // Loader fill and text counter start in the same runnable, 250 ms after posting, so
            // both begin together and both last about DURATION.
            fillableLoader.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fillableLoader.start();
                    updateProgress(percentage);
                }
            }, 250);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ads are requested on every resume; the interstitial close callback is empty, so closing
        // it just returns to this screen.
        AdsManager.getInstance(mContext).showBannerAd(findViewById(R.id.banner_ads), new AdListener());
        AdsManager.getInstance(mContext).showInterstitialAd(AdsManager.intersAds, new InterstitialAdListener() {
            @Override
            public void onAdClosed() {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer shut does it leave the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Counts tvProgress from 0 up to percentage on a worker thread, posting each increment to the
     * UI thread; for a percentage of 0 nothing is posted and tvProgress keeps its layout text.
     */
    private void updateProgress(final int percentage) {
        progress = 0;
        Thread updateProgress = new Thread() {

            @Override
            public void run() {
                try {
                    // Example for 70: while progress is below 60 each step sleeps 3000 / 60 = 50
                    // ms, about 3000 ms for 60 steps, then the last 10 steps sleep 200 ms each,
                    // about 2000 ms. At 10 or less only the 200 ms branch runs, and the division
                    // is reached only when percentage - 10 exceeds progress, which is at least 0,
                    // so the divisor is always positive.
                    while (progress < percentage) {
                        if (progress < percentage - 10) {
                            timeUpdate = 3000 / (percentage - 10);
                        } else {
                            timeUpdate = 200;
                        }
                        sleep(timeUpdate);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The loop can post another step before the previous runnable has
                                // incremented, so this guard stops the count from passing
                                // percentage.
                                if (progress < percentage)
                                    progress++;
                                tvProgress.setText(progress + " %");
                            }
                        });
                    }


                } catch (InterruptedException e) {
                }
            }
        };
        updateProgress.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing dismisses any wait dialog, for instance when the share chooser or another
        // activity comes to the front.
        hideProgressDialog();
    }

    /**
     * Made non-cancelable so back cannot dismiss it; each caller closes it with hideProgressDialog
     * on its own paths.
     */
    protected void showProgressDialog(@NonNull String msg) {
        mProgressDialog.setMessage(msg);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    protected void hideProgressDialog() {
        // dismiss is harmless when the dialog is not showing, so this can run from onPause whether
        // or not a save or share is in progress.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Shows the wait dialog and, one second later on the main thread, snapshots rootView and hands
     * it to a share chooser.
     */
    private void sharePhoto() {
        showProgressDialog(getString(R.string.wait));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // rootView must have a non-zero size here, since createBitmap rejects zero width
                // or height; drawing it into the canvas captures its current content.
                Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                rootView.draw(canvas);

                try {
                    // Each share overwrites the same tmp.jpg in the app's private files directory;
                    // a write failure is only printed, and the share still goes ahead with that
                    // file's URI.
                    File file = new File(mContext.getFilesDir(), "tmp.jpg");
                    OutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                    out.flush();
                    out.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Intent share = new Intent(Intent.ACTION_SEND);
                // Lets the chosen app read the content URI without any storage permission of its
                // own.
                share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // The authority must match a FileProvider declared in the manifest, and the file
                // must lie in a directory that provider exposes; otherwise getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(mContext, "com.teltevo.lover.test",
                        new File(mContext.getFilesDir(), "tmp.jpg"));
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, photoURI);

                mContext.startActivity(Intent.createChooser(share, ""));
                hideProgressDialog();
            }
        }, 1000);
    }

    /**
     * Called only once write permission is held; writes a full-quality JPEG of rootView into the
     * public Pictures/Lover-Test folder.
     */
    private void savePhoto() {
        showProgressDialog(getString(R.string.wait));
        Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        rootView.draw(canvas);

        try {
            File directory = new File("/sdcard/Pictures/Lover-Test/");
            if (!directory.exists()) {
                // mkdirs also creates missing parents; if the folder still cannot be made, opening
                // the stream below fails with FileNotFoundException and the failure path runs.
                directory.mkdirs();
            }
            // One name per second on the 24-hour clock; the wait dialog holds the screen for a
            // second after each save, so the next save gets another name.
            String fileName = DateFormat.format("yyyy_MM_dd_HH_mm_ss", new Date()).toString() + ".jpg";
            String filePath = "/sdcard/Pictures/Lover-Test/" + fileName;
            File file = new File(filePath);

            OutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

            out.flush();
            out.close();

            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));

            // The dialog stays for one second after the write; the success toast appears only when
            // the interstitial's close callback fires.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    AdsManager.getInstance(mContext).showInterstitialAd(AdsManager.intersAds, new InterstitialAdListener() {
                        @Override
                        public void onAdClosed() {
                            Toast.makeText(mContext, getString(R.string.save_successful) + "/sdcard/Pictures/Lover-Test/", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }, 1000);
        } catch (FileNotFoundException e) {
            // Both failure paths dismiss the dialog at once and report failure without showing an
            // ad.
            e.printStackTrace();
            hideProgressDialog();
            Toast.makeText(mContext, getString(R.string.save_failed), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            hideProgressDialog();
            Toast.makeText(mContext, getString(R.string.save_failed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same snapshot-and-write as the first half of sharePhoto, without the dialog or the share
     * intent.
     */
    private void saveBitmapLayout() {

        Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        rootView.draw(canvas);

        try {
            File file = new File(mContext.getFilesDir(), "tmp.jpg");
            OutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void requestStoragePermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With permission already held the save runs at once; otherwise EasyPermissions shows the
        // rationale and asks, and a grant arrives later through onPermissionsGranted.
        if (EasyPermissions.hasPermissions(this, perms)) {
            savePhoto();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_storage), RC_WRITE_EXTERNAL_STORAGE_PERM, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Any grant, whatever its request code, starts the save.
        savePhoto();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

}
