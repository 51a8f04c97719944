/*
 * Launches into home through Launch.toHome and checks the bottom navigation: two items, no icon
 * tint list, and the header status view present. Selecting the tools item and running the looper
 * for 500 ms must leave the ruler card on screen, with the flashlight card in the layout.
 */
package com.braravik.wnwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public final Launch.Backend backend = new Launch.Backend();

    @Test
    public void homeShowsTheWifiTabThenTheToolsTab() throws Exception {
        HomeActivity home = Launch.toHome().get();
        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation);
        assertEquals(2, tabs.getMenu().size());
        assertTrue(tabs.getItemIconTintList() == null);
        assertNotNull(home.findViewById(R.id.tv_header_status));

        tabs.setSelectedItemId(R.id.navigation_tools);
        Launch.run(500);
        View ruler = home.findViewById(R.id.card_ruler);
        // isShown needs the card and each of its ancestors to be visible, while the flashlight
        // check below only needs the view to exist.
        assertTrue(ruler.isShown());
        assertNotNull(home.findViewById(R.id.card_flashlight));
    }
}
