/*
 * Main screen where the user types two names and reaches share, rate, about, privacy policy, the
 * disable-ads screen and the other drawer actions through NavMenuUtil. onCreate inflates the
 * layout, binds the views, wires a drawer toggle to the toolbar and requests a banner ad through
 * AdsManager. The start button passes both names as extras to CalculateActivity only when both are
 * non-empty, or else shows a toast. Back closes an open drawer before it leaves the screen.
 */
package com.teltevo.lover.test.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltevo.lover.test.R;
import com.teltevo.lover.test.ads.AdsManager;
import com.teltevo.lover.test.util.NavMenuUtil;
import com.google.android.gms.ads.AdListener;

public class MainActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate; the menu handlers hand it to NavMenuUtil, so they need onCreate to
     * have run.
     */
    private Context mContext;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_your_name)
    EditText edtYourName;
    @BindView(R.id.edt_your_crush_name)
    EditText edtYourCrushName;

    @OnClick(R.id.menu_action_share)
    public void share() {
        NavMenuUtil.getInstance(mContext).share();
    }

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

    @OnClick(R.id.btn_start)
    public void onBtnStartClicked() {
        String yourName = edtYourName.getText().toString();
        String yourCrushName = edtYourCrushName.getText().toString();
        // Only empty text blocks the launch; a name of a single space has length 1 and passes.
        if (yourName != null && yourName.length() > 0 &&
                yourCrushName != null && yourCrushName.length() > 0) {
            Intent intent = new Intent(this, CalculateActivity.class);
            // The receiving activity has to read these same extra keys.
            intent.putExtra("your_name", yourName);
            intent.putExtra("your_crush_name", yourCrushName);
            startActivity(intent);
        } else {
            Toast.makeText(this, getString(R.string.toast_enter_name),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // Bind after setContentView so the drawer, toolbar and fields are found in the inflated
        // layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        drawer = findViewById(R.id.drawer_layout);
        // The toggle opens and closes the drawer from the toolbar; syncState matches its icon to
        // the drawer's current state, and the navigation icon is then replaced with a custom
        // drawable.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        toolbar.setNavigationIcon(R.drawable.ic_hamburger);

        // A plain AdListener is passed, so no ad events are acted on here.
        AdsManager.getInstance(mContext).showBannerAd(findViewById(R.id.banner_ads), new AdListener());
    }

    @Override
    public void onBackPressed() {
        // START is the leading edge, e.g. the left side in a left-to-right layout.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

}
