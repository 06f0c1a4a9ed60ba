/*
 * Robolectric tests of the main screen's navigation drawer and its rating prompt. choose opens the
 * drawer, clicks an item by adapter position, runs the fragment transaction and drives the closing
 * animation. shown reads whichever fragment sits in the container, and each drawer choice replaces
 * it and adds a back stack entry.
 */
package com.sellelor.bet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.sellelor.bet.R;
import com.sellelor.bet.stubs.AppHost;
import com.sellelor.bet.stubs.ServerStub;
import com.sellelor.bet.ui.fragment.ArticlesFragment;
import com.sellelor.bet.ui.fragment.SoccerFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        ServerStub.start();
    }

    @Test
    public void drawerItemsReplaceTheScreenOnTheBackStackAndCloseTheDrawer() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Position 3 opens the article list in how-to mode, position 4 the plain article list, and
        // position 1 the predictions.
        choose(3);
        assertArticles(true);
        choose(4);
        assertArticles(false);
        choose(1);
        assertTrue(shown() instanceof SoccerFragment);
        // Three choices made three back stack entries, one each.
        assertEquals(3, main.getSupportFragmentManager().getBackStackEntryCount());

        // Each back press pops one entry, so the screens come back in reverse order: the plain
        // list, then the how-tos.
        main.onBackPressed();
        main.getSupportFragmentManager().executePendingTransactions();
        assertArticles(false);
        main.onBackPressed();
        main.getSupportFragmentManager().executePendingTransactions();
        assertArticles(true);
    }

    @Test
    public void theRatingDialogAppearsOnTheThirdSession() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        // After two launches no dialog has been shown.
        assertNull(ShadowDialog.getLatestDialog());

        Robolectric.buildActivity(MainActivity.class).setup();
        // The third launch of the main screen is the one that shows the rating prompt.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private void choose(int position) {
        final DrawerLayout drawerLayout = main.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_layout);
        drawerLayout.openDrawer(Gravity.START, false);
        assertTrue(drawerLayout.isDrawerOpen(Gravity.START));
        RecyclerView items = main.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // item must already be on screen.
        items.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the replace at once so the caller's assertions see the new fragment.
        main.getSupportFragmentManager().executePendingTransactions();
        // Nothing draws here, so the test drives the drawer's closing animation.
        AppHost.await(() -> {
            drawerLayout.computeScroll();
            return !drawerLayout.isDrawerOpen(Gravity.START);
        });
    }

    private void assertArticles(boolean howTo) {
        assertTrue(shown() instanceof ArticlesFragment);
        // The how-to mode is read back from the fragment's arguments under the key "howto".
        assertEquals(howTo, shown().getArguments().getBoolean("howto"));
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
