/*
 * Robolectric tests of the article list fragment hosted in the main screen, in both its plain and
 * how-to modes, against the stubbed server. show swaps the fragment into the container
 * synchronously, keeps its list and waits for items. The tests then read cards, check the round
 * icon, follow a click to the article screen, and recover from a failed refresh.
 */
package com.sellelor.bet.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sellelor.bet.R;
import com.sellelor.bet.stubs.AppHost;
import com.sellelor.bet.stubs.ServerStub;
import com.sellelor.bet.ui.activity.ArticleActivity;
import com.sellelor.bet.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

    private MainActivity main;
    /**
     * The list of the fragment last passed to show; it is set there, not in setUp.
     */
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        ServerStub.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void theArticlesListShowsEveryArticleAndOpensOneByItsKey() throws Exception {
        show(ArticlesFragment.newInstance(false));

        // The stubbed server holds four articles, all shown in the plain mode.
        assertEquals(4, list.getAdapter().getItemCount());
        View card = AppHost.card(list, 2);
        // The third card shows the title and the publication time as a date in the device's zone.
        assertEquals(Arrays.asList("Winter break: what changes", local("2026-12-01T18:45:00")), AppHost.shownText(card));

        // CircleTransform crops the 64 x 48 icon to the 48 x 48 square that holds its circle.
        final ImageView icon = (ImageView) ((ViewGroup) ((ViewGroup) card).getChildAt(0)).getChildAt(0);
        AppHost.await(() -> icon.getDrawable() instanceof BitmapDrawable);
        Bitmap round = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        assertEquals(Arrays.asList(48, 48), Arrays.asList(round.getWidth(), round.getHeight()));

        card.performClick();
        // The click starts the article screen with the card's key, 3, under article_id; -1 would
        // mean the extra was missing.
        assertEquals(3L, shadowOf(main).getNextStartedActivity().getLongExtra("article_id", -1));
    }

    @Test
    public void theHowToListShowsOnlyHowTos() throws Exception {
        show(ArticlesFragment.newInstance(true));

        // Of the four articles only two are how-tos.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("How to manage your bank", AppHost.shownText(AppHost.card(list, 1)).get(0));
    }

    @Test
    public void aFailedRefreshShowsTheErrorViewWhoseRetryReloads() throws Exception {
        show(ArticlesFragment.newInstance(false));
        final SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh_layout);
        ViewGroup errorView = main.findViewById(R.id.error_view);

        ServerStub.stop();
        try {
            // Calls the refresh listener directly, since no touch gesture runs here.
            FeedScreens.pullToRefresh(swipe);
            AppHost.await(() -> !swipe.isRefreshing());
            // After the failure the error view takes the list's place.
            assertEquals(View.VISIBLE, errorView.getVisibility());
            assertEquals(View.GONE, list.getVisibility());
        } finally {
            ServerStub.start();
        }

        // The error view's second child is taken as its retry button.
        errorView.getChildAt(1).performClick();
        AppHost.await(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, errorView.getVisibility());
        assertEquals(4, list.getAdapter().getItemCount());
    }

    private void show(ArticlesFragment fragment) {
        // commitNow makes the fragment's view exist before the next line reads its list.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        list = fragment.getView().findViewById(R.id.feed_rv);
        // Items arrive asynchronously from the server.
        AppHost.await(() -> list.getAdapter().getItemCount() > 0);
    }

    private static String local(String utc) throws Exception {
        return FeedScreens.local(utc, "dd MMMM yyyy");
    }
}
