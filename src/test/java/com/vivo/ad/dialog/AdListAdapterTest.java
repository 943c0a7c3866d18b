package com.vivo.ad.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.vivo.ad.model.AdItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Job: the icon list adapter takes a new item list and keeps the old one for an empty update. */
@RunWith(RobolectricTestRunner.class)
public class AdListAdapterTest {

    @Test
    public void emptyUpdateKeepsTheItems() {
        AdListAdapter adapter = new AdListAdapter(RuntimeEnvironment.getApplication());
        AdItem first = new AdItem();
        adapter.updateItems(new ArrayList<>(Arrays.asList(first, new AdItem())), 1);
        assertEquals(2, adapter.getCount());

        adapter.updateItems(new ArrayList<AdItem>(), 1);
        adapter.updateItems(null, 1);
        assertEquals(2, adapter.getCount());
        assertSame(first, adapter.getItem(0));
    }
}
