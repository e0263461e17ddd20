/*
 * Types names into MainActivity's two fields and clicks start. With both fields filled it opens
 * CalculateActivity carrying them as your_name and your_crush_name. With one field empty it shows
 * the enter-name toast and opens nothing. Back closes an open drawer before it closes the screen.
 */
package com.teltevo.lover.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.teltevo.lover.test.ui.CalculateActivity;
import com.teltevo.lover.test.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestCase {

    private MainActivity startWithNames(String yourName, String yourCrushName) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((EditText) activity.findViewById(R.id.edt_your_name)).setText(yourName);
        ((EditText) activity.findViewById(R.id.edt_your_crush_name)).setText(yourCrushName);
        return activity;
    }

    @Test
    public void startOpensTheResultWithBothNames() {
        Intent started = click(startWithNames("Romeo", "Juliet"), R.id.btn_start);
        assertEquals(CalculateActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Romeo", started.getStringExtra("your_name"));
        assertEquals("Juliet", started.getStringExtra("your_crush_name"));
    }

    @Test
    public void anEmptyNameShowsTheToastAndOpensNothing() {
        MainActivity activity = startWithNames("Romeo", "");
        // A null result from click means no activity was started.
        assertNull(click(activity, R.id.btn_start));
        assertEquals(activity.getString(R.string.toast_enter_name), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        assertBackClosesAnOpenDrawerFirst(Robolectric.setupActivity(MainActivity.class));
    }
}
