/*
 * Robolectric tests of the article screen, which fetches one article by its key from the stubbed
 * server, shows its title and HTML, and reports failures in a dialog. The cases cover a loaded
 * article, an unknown key, a network failure with retry, and a missing key. open builds the screen
 * from the intent its own factory makes, and errorDialog waits until the dialog shows.
 */
package com.sellelor.bet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.webkit.WebView;

import com.sellelor.bet.R;
import com.sellelor.bet.stubs.AppHost;
import com.sellelor.bet.stubs.ServerStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {

    @Before
    public void setUp() throws Exception {
        ServerStub.start();
    }

    @Test
    public void theArticleFillsTheTitleAndTheWebViewAndUpCloses() {
        final ArticleActivity activity = open(4);
        // Loading is asynchronous, so the test polls until the fetched article's title is set.
        AppHost.await(() -> "Our results in November".contentEquals(activity.getTitle()));

        // Unless base64, the WebView reads the data as a URL: it would end at '#' and take '%' as an escape.
        ShadowWebView.LoadData loaded = shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadData();
        assertEquals("base64", loaded.encoding);
        assertEquals("<h1>November</h1><p style=\"color: #1B5E20\">Twelve predictions won (71%), four lost and one returned.</p>",
                new String(Base64.decode(loaded.data, Base64.DEFAULT), StandardCharsets.UTF_8));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnknownArticleShowsTheErrorDialogWhoseOkCloses() {
        // Key 99 is not on the stubbed server, so the fetch fails, and the dialog's positive
        // button closes the screen.
        ArticleActivity activity = open(99);

        errorDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.await(activity::isFinishing);
    }

    @Test
    public void aNetworkFailureShowsTheErrorDialogWhoseRetryFetchesAgain() throws Exception {
        // The server is down only while the screen opens and the dialog appears; restarting it in
        // finally keeps later tests working even if an assertion throws.
        ServerStub.stop();
        final ArticleActivity activity;
        AlertDialog dialog;
        try {
            activity = open(1);
            dialog = errorDialog();
        } finally {
            ServerStub.start();
        }

        // The negative button is the retry: with the server back it fetches key 1 again and the
        // screen stays open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.await(() -> "How to read the coefficient".contentEquals(activity.getTitle()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutAKeyTheScreenClosesAtOnce() {
        // The intent carries no article key, so the screen finishes during setup.
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    private static ArticleActivity open(long articlePk) {
        return Robolectric.buildActivity(ArticleActivity.class,
                ArticleActivity.createIntent(AppHost.application(), articlePk)).setup().get();
    }

    private static AlertDialog errorDialog() {
        AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
