/*
 * Tests the purchase screen against a billing service the test builds from a dynamic proxy, so the
 * billing library connects but is told that billing is unavailable. Each of the four buy buttons
 * then shows the not-supported toast. A purchase callback, called directly, sets the vip
 * preference, thanks the buyer and finishes the screen. The up arrow finishes the screen too.
 */
package com.teltevo.lover.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;
import com.teltevo.lover.test.ui.DisableAdsActivity;
import com.teltevo.lover.test.util.SharedPreferenceUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DisableAdsActivityTest extends AppTestCase {
    /**
     * Used both as a plain int result and as the RESPONSE_CODE entry in Bundle results.
     */
    private static final int BILLING_UNAVAILABLE = 3;

    /**
     * A store that the billing library binds to and that offers this app no billing: every call
     * answers BILLING_UNAVAILABLE. With no store at all, the library's isOneTimePurchaseSupported
     * throws instead of answering.
     */
    @Before
    public void storeWithoutBilling() {
        IInAppBillingService store = (IInAppBillingService) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IInAppBillingService.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // Methods returning int get the code directly; every other method gets a
                        // Bundle that carries it.
                        if (method.getReturnType() == int.class)
                            return BILLING_UNAVAILABLE;
                        Bundle answer = new Bundle();
                        answer.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
                        return answer;
                    }
                });
        Binder binder = new Binder();
        // attachInterface makes queryLocalInterface return the proxy, so a client in the same
        // process calls it directly instead of going through a transaction.
        binder.attachInterface(store, IInAppBillingService.class.getName());
        // Binding to this action in this package now connects to the test's binder.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName("com.android.vending", "InAppBillingService"), binder);
    }

    @Test
    public void withoutPurchaseSupportEachBuyButtonShowsTheToast() {
        DisableAdsActivity activity = Robolectric.setupActivity(DisableAdsActivity.class);
        int[] buttons = {R.id.btn_buy_coffee, R.id.btn_buy_lunch, R.id.btn_buy_dinner, R.id.btn_buy_vacation};
        for (int button : buttons)
            click(activity, button);
        // One toast per click, each with the not-supported message.
        assertEquals(buttons.length, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.toast_not_support_billing), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPurchaseSetsVipThanksAndCloses() {
        DisableAdsActivity activity = Robolectric.setupActivity(DisableAdsActivity.class);
        // Calls the purchase callback directly with the second product id and no details, skipping
        // the store's purchase flow.
        activity.onProductPurchased(activity.getString(R.string.product_2), null);
        assertTrue(SharedPreferenceUtil.getInstance(activity).getBoolean("vip"));
        assertEquals(activity.getString(R.string.toast_purchase_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theUpArrowClosesTheScreen() {
        DisableAdsActivity activity = Robolectric.setupActivity(DisableAdsActivity.class);
        // The home item is the toolbar's up arrow.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
