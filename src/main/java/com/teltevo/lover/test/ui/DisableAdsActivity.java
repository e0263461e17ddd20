/*
 * Lets the user buy one of four one-time in-app products. onCreate builds a BillingProcessor from
 * a license string resource and initializes it; each buy button checks one-time purchase support
 * before starting the purchase flow, or else shows a toast. The purchase screen's result comes
 * back through onActivityResult and goes to the processor first, and a completed purchase arrives
 * in onProductPurchased, which stores "vip" as true in shared preferences and closes the screen.
 * onDestroy releases the processor.
 */
package com.teltevo.lover.test.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.teltevo.lover.test.R;
import com.teltevo.lover.test.util.LogUtil;
import com.teltevo.lover.test.util.SharedPreferenceUtil;

public class DisableAdsActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    /**
     * Assigned in onCreate; the buy methods and onActivityResult dereference it without a check,
     * so they rely on onCreate having run.
     */
    private BillingProcessor bp;
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.bg)
    LinearLayout mBg;

    /**
     * The four buy methods differ only in the product string resource passed to purchase.
     */
    @OnClick(R.id.btn_buy_coffee)
    public void buyCoffee() {
        if (bp.isOneTimePurchaseSupported()) {
            // Starts the billing flow from this activity; its result returns through
            // onActivityResult below.
            bp.purchase(this, getString(R.string.product_2));
        } else {
            Toast.makeText(this, getString(R.string.toast_not_support_billing),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_buy_lunch)
    public void buyLunch() {
        if (bp.isOneTimePurchaseSupported()) {
            bp.purchase(this, getString(R.string.product_4));
        } else {
            Toast.makeText(this, getString(R.string.toast_not_support_billing),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_buy_dinner)
    public void buyDinner() {
        if (bp.isOneTimePurchaseSupported()) {
            bp.purchase(this, getString(R.string.product_8));
        } else {
            Toast.makeText(this, getString(R.string.toast_not_support_billing),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_buy_vacation)
    public void buyVacation() {
        if (bp.isOneTimePurchaseSupported()) {
            bp.purchase(this, getString(R.string.product_99));
        } else {
            Toast.makeText(this, getString(R.string.toast_not_support_billing),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_disable_ads);
        // Binding must follow setContentView because the lookups search the inflated layout;
        // mToolbar stays null until then, so setSupportActionBar has to come after.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("");
        // The up arrow enabled here is answered in onOptionsItemSelected by finishing the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        bp = new BillingProcessor(this, getString(R.string.app_license), this);
        bp.initialize();
    }

    @Override
    public void onDestroy() {
        // bp stays null if onCreate stopped before creating it, so release is skipped in that
        // case.
        if (bp != null) {
            bp.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handleActivityResult returns true when the result belongs to the billing flow; only
        // other results are passed on to the superclass.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        LogUtil.i(TAG, "onProductPurchased");
        // Every product id sets the same flag; neither productId nor details is examined.
        SharedPreferenceUtil.getInstance(this).putBoolean("vip", true);
        Toast.makeText(this, getString(R.string.toast_purchase_success), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onPurchaseHistoryRestored() {
        LogUtil.i(TAG, "onPurchaseHistoryRestored");
    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        // Errors are only logged: no toast is shown and the screen stays open.
        LogUtil.i(TAG, "onBillingError");
    }

    @Override
    public void onBillingInitialized() {
        LogUtil.i(TAG, "onBillingInitialized");
    }

}
