/*
 * Each action turns a drawer entry into an Intent. Share sends the store link as plain text
 * through a chooser. Rate, the social page and the privacy page open a URL in a viewer. About
 * shows a dialog on the activity passed in, and disableAds starts the purchase screen. The one
 * shared instance holds whichever context the latest getInstance call passed, so a caller must
 * fetch the instance from its current screen before using an action.
 */
package com.teltevo.lover.test.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.teltevo.lover.test.R;
import com.teltevo.lover.test.ui.DisableAdsActivity;

/**
 * The drawer menu's actions, shared by every screen.
 */
public class NavMenuUtil {
    private static NavMenuUtil instance;
    private Context mContext;

    /**
     * Keeps the context of the latest call, so each action starts from the screen that asks for
     * it even after the first one has finished.
     */
    public static synchronized NavMenuUtil getInstance(Context context) {
        if (instance == null)
            instance = new NavMenuUtil();
        instance.mContext = context;
        return instance;
    }

    /**
     * Built from the running package name, so the link points at this app's own store page.
     */
    private String getStoreLink() {
        return "https://play.google.com/store/apps/details?id=" + mContext.getPackageName();
    }

    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getStoreLink());
        mContext.startActivity(Intent.createChooser(intent, mContext.getString(R.string.menu_share)));
    }

    public void rate() {
        openPage(getStoreLink());
    }

    public void about(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.about_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void likeOnFacebook() {
        openPage(mContext.getString(R.string.facebook_url));
    }

    public void privacyPolicy() {
        openPage(mContext.getString(R.string.privacy_policy_url));
    }

    /**
     * Starts from the context passed in, not the stored one.
     */
    public void disableAds(Context context) {
        context.startActivity(new Intent(context, DisableAdsActivity.class));
    }

    private void openPage(String url) {
        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
