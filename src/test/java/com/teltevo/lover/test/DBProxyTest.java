/*
 * Runs after the startup seed. Inserting a new text returns a positive id and adds one row.
 * Inserting the same text again, even with another author and language, returns -1 and adds
 * nothing. Reading by language returns only that language's rows.
 */
package com.teltevo.lover.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.teltevo.lover.test.db.DBProxy;
import com.teltevo.lover.test.model.Quote;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DBProxyTest extends AppTestCase {

    @Test
    public void aQuoteTextIsStoredOnceAndReadBackByLanguage() throws Exception {
        awaitTasks();
        DBProxy db = DBProxy.getInstance(RuntimeEnvironment.getApplication());
        long count = db.countQuotes();

        assertTrue(db.insertQuote(new Quote("Love is patient, love is kind.", "Paul", "la")) > 0);
        assertEquals(-1, db.insertQuote(new Quote("Love is patient, love is kind.", "Someone", "en")));
        assertEquals(count + 1, db.countQuotes());

        List<Quote> latin = db.getQuotesByLanguage("la");
        assertEquals(1, latin.size());
        assertEquals("Paul", latin.get(0).getAuthor());
        assertTrue(db.getQuotesByLanguage("de").isEmpty());
    }
}
