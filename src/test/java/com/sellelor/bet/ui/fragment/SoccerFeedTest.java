/*
 * Robolectric tests of the predictions feed, the screen the main activity opens on, against the
 * stubbed server. They check what each card shows, including the locked text of private
 * predictions, the state badges and the team icons. They also cover paging on scroll, the reset on
 * refresh, the error view and its retry, and texts unlocking once a subscription is bought and the
 * screen resumes. Helpers wait for items and search a card's view tree.
 */
package com.sellelor.bet.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellelor.bet.R;
import com.sellelor.bet.stubs.AppHost;
import com.sellelor.bet.stubs.BillingServiceStub;
import com.sellelor.bet.stubs.ServerStub;
import com.sellelor.bet.ui.activity.MainActivity;
import com.sellelor.bet.ui.activity.PaidBillingService;
import com.sellelor.bet.ui.activity.SubscriptionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoccerFeedTest {

    /**
     * The text a private prediction shows in place of its forecast while no subscription is
     * active.
     */
    private static final String LOCKED = "Subscribe to see this prediction";

    private RecyclerView feed;

    @Before
    public void setUp() throws Exception {
        ServerStub.start();
    }

    @Test
    public void theFirstPageShowsACardPerPrediction() throws Exception {
        AppHost.launch();
        // Launches through the splash, so this is the feed the app opens on.
        showFeed((MainActivity) AppHost.startNext());

        assertEquals(4, feed.getAdapter().getItemCount());
        View first = AppHost.card(feed, 0);
        // Order per card: the two teams, the league, a decimal value, the forecast or lock text,
        // the local time, then the state badge.
        assertEquals(Arrays.asList("Arsenal", "Chelsea", "Premier League", "1.85", "Arsenal to win",
                local("2026-12-12T17:30:00"), "Won"), AppHost.shownText(first));
        assertEquals(Arrays.asList("Liverpool", "Everton", "Premier League", "2.10", LOCKED,
                local("2026-12-13T15:00:00"), "Lost"), AppHost.shownText(AppHost.card(feed, 1)));
        // This card has no league text, so its list is one shorter.
        assertEquals(Arrays.asList("Celtic", "Rangers", "1.60", "Under 2.5 goals", local("2026-12-14T12:00:00"), "Return"),
                AppHost.shownText(AppHost.card(feed, 2)));
        View pending = AppHost.card(feed, 3);
        assertEquals(Arrays.asList("Ajax", "PSV", "Eredivisie", "3.40", LOCKED, local("2026-12-20T19:45:00")),
                AppHost.shownText(pending));

        // Won, Lost and Return each get their own background drawable.
        assertEquals(R.drawable.state_success_bg, badgeBackground(first, "Won"));
        assertEquals(R.drawable.state_fail_bg, badgeBackground(AppHost.card(feed, 1), "Lost"));
        assertEquals(R.drawable.state_other_bg, badgeBackground(AppHost.card(feed, 2), "Return"));

        // Team icons come from the server's media files; PSV has none, so its side stays empty.
        final ImageView[] icons = {icon(first, 0), icon(first, 1), icon(pending, 0), icon(pending, 1)};
        // Icons load asynchronously; the test waits only for the three that exist.
        AppHost.await(() -> icons[0].getDrawable() != null && icons[1].getDrawable() != null && icons[2].getDrawable() != null);
        assertNull(icons[3].getDrawable());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        showFeed(Robolectric.buildActivity(MainActivity.class).setup().get());
        AppHost.await(() -> feed.getChildCount() > 0);
        assertEquals(4, feed.getAdapter().getItemCount());

        // Scrolling to the last loaded item fetches the next page, which adds two.
        feed.scrollToPosition(3);
        AppHost.await(() -> feed.getAdapter().getItemCount() == 6);

        // The last prediction's state is one that the app does not know: no badge.
        assertEquals(Arrays.asList("Milan", "Inter", "Serie A", "1.95", LOCKED, local("2026-12-22T19:45:00")),
                AppHost.shownText(AppHost.card(feed, 5)));

        // A refresh drops the second page and reloads only the first.
        FeedScreens.pullToRefresh((SwipeRefreshLayout) feed.getParent());
        AppHost.await(() -> feed.getAdapter().getItemCount() == 4);
    }

    @Test
    public void aFailedLoadShowsTheErrorViewWhoseRetryReloads() throws Exception {
        // The server is down from the start, so the first load fails; finally restarts it even if
        // an assertion throws.
        ServerStub.stop();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            feed = main.findViewById(R.id.feed_rv);
            final SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh_layout);
            AppHost.await(() -> !swipe.isRefreshing());
            ViewGroup errorView = main.findViewById(R.id.error_view);
            assertEquals(View.VISIBLE, errorView.getVisibility());
            assertEquals(View.GONE, feed.getVisibility());

            ServerStub.start();
            // With the server back, the error view's second child, its retry button, loads the
            // feed.
            errorView.getChildAt(1).performClick();
            showFeed(main);
            assertEquals(View.GONE, errorView.getVisibility());

            // A refresh that fails after a load shows the error view again.
            ServerStub.stop();
            FeedScreens.pullToRefresh(swipe);
            AppHost.await(() -> errorView.getVisibility() == View.VISIBLE && feed.getVisibility() == View.GONE);
        } finally {
            ServerStub.start();
        }
    }

    @Test
    public void privateTextsShowOnceSubscribedAndBackOnScreen() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        showFeed(controller.get());
        // The fifth text of the second card is the forecast slot, locked at first.
        assertEquals(LOCKED, AppHost.shownText(AppHost.card(feed, 1)).get(4));

        BillingServiceStub.register(AppHost.application(), new PaidBillingService().own("vip_3m", true));
        // Clicking the private card opens the subscription screen, and the main screen is paused
        // as it would be on leaving it.
        AppHost.card(feed, 1).performClick();
        controller.pause();
        // Buying the owned vip_3m there sets the subscription flag.
        AppHost.startNext().findViewById(R.id.vip_3m_cv).performClick();
        // Bringing the main screen back shows the private text, so the feed reflects the flag on
        // return.
        controller.stop().restart().start().resume();

        assertEquals("Both teams to score", AppHost.shownText(AppHost.card(feed, 1)).get(4));
    }

    @Test
    public void onlyAPrivateCardOpensTheSubscriptionScreen() throws Exception {
        showFeed(Robolectric.buildActivity(MainActivity.class).setup().get());
        // At least two cards must be laid out, since the test clicks the first two children.
        AppHost.await(() -> feed.getChildCount() > 1);

        feed.getChildAt(0).performClick();
        // The first card is not private, so its click starts nothing.
        assertNull(shadowOf(AppHost.application()).getNextStartedActivity());

        feed.getChildAt(1).performClick();
        assertEquals(SubscriptionActivity.class.getName(),
                shadowOf(AppHost.application()).getNextStartedActivity().getComponent().getClassName());
    }

    private void showFeed(MainActivity main) {
        feed = main.findViewById(R.id.feed_rv);
        // Waits for a visible list that has items, since the list stays hidden while the error
        // view shows.
        AppHost.await(() -> feed.getVisibility() == View.VISIBLE && feed.getAdapter().getItemCount() > 0);
    }

    private static String local(String utc) throws Exception {
        return FeedScreens.local(utc, "dd.MM.yyyy HH:mm");
    }

    private static int badgeBackground(View card, String text) {
        for (TextView view : views(card, TextView.class)) {
            if (text.contentEquals(view.getText())) {
                // Returns the drawable resource the badge background was created from, to compare
                // with R.drawable ids.
                return shadowOf(view.getBackground()).getCreatedFromResId();
            }
        }
        // No text view with that text means the card has no such badge.
        throw new AssertionError("No " + text);
    }

    private static ImageView icon(View card, int index) {
        // Images are counted in depth-first order through the card's view tree.
        return views(card, ImageView.class).get(index);
    }

    private static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        // A match is not searched further, so a view of the type nested inside another of the type
        // is not found.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
