/*
 * Hosts the app's navigation: a toolbar with a side drawer that swaps fragments into one
 * container, plus a rating prompt on start. The first screen is the soccer predictions fragment,
 * and drawer choices replace it, recording each switch on the back stack. The activity also
 * receives clicks from the fragments it hosts. Private predictions open the subscription screen,
 * and articles open the article screen, which is passed only the article key.
 */
package com.sellelor.bet.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.sellelor.bet.R;
import com.sellelor.bet.api.model.articles.Article;
import com.sellelor.bet.api.model.soccer.SoccerPrediction;
import com.sellelor.bet.databinding.ActivityMainBinding;
import com.sellelor.bet.ui.fragment.ArticlesFragment;
import com.sellelor.bet.ui.fragment.SoccerFragment;
import com.sellelor.bet.util.Logger;

public class MainActivity extends AppCompatActivity
        implements SoccerFragment.OnSoccerPredictionClickListener, ArticlesFragment.OnArticleClickListener {

    /**
     * Drawer click positions handled below; 1, 3 and 4 match the predictions, how-to and articles
     * items when the header counts as position 0 and the divider as 2, while -1 is treated the
     * same as predictions.
     */
    private static final int DRAWER_VK = -1;
    private static final int DRAWER_PREDICTIONS = 1;
    private static final int DRAWER_HOWTO = 3;
    private static final int DRAWER_ARTICLES = 4;

    private ActivityMainBinding binding;
    private Drawer drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        setSupportActionBar(binding.toolbar);
        // The starting fragment is not put on the back stack, so pressing back from it leaves the
        // activity rather than showing an empty container.
        showFragment(SoccerFragment.newInstance(), false);
        setupDrawer();
        showRateDialog();
    }

    private void setupDrawer() {
        drawer = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(binding.toolbar)
                .withHeader(R.layout.view_drawer_header)
                .addDrawerItems(
                        new PrimaryDrawerItem()
                                .withName(R.string.title_nav_predictions)
                                .withIcon(new IconicsDrawable(this).icon(FontAwesome.Icon.faw_futbol_o)),
                        new DividerDrawerItem(),
                        new PrimaryDrawerItem()
                                .withName(R.string.title_nav_howto)
                                .withIcon(new IconicsDrawable(this).icon(FontAwesome.Icon.faw_question_circle)),
                        new PrimaryDrawerItem()
                                .withName(R.string.title_nav_articles)
                                .withIcon(new IconicsDrawable(this).icon(FontAwesome.Icon.faw_file))
                )
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        // Returning true for a handled position tells the drawer the click was
                        // consumed; any other position, such as the divider, returns false and
                        // leaves the drawer to its default handling.
                        boolean result = true;
                        Logger.i(MainActivity.class, "Position: " + position);
                        switch (position) {
                            case DRAWER_PREDICTIONS:
                                showFragment(SoccerFragment.newInstance(), true);
                                drawer.closeDrawer();
                                break;
                            case DRAWER_VK:
                                showFragment(SoccerFragment.newInstance(), true);
                                drawer.closeDrawer();
                                break;
                            case DRAWER_HOWTO:
                                // The how-to and articles entries share one fragment class; the
                                // boolean passed to newInstance is what tells them apart.
                                showFragment(ArticlesFragment.newInstance(true), true);
                                drawer.closeDrawer();
                                break;
                            case DRAWER_ARTICLES:
                                showFragment(ArticlesFragment.newInstance(false), true);
                                drawer.closeDrawer();
                                break;
                            default:
                                result = false;
                                break;
                        }
                        return result;
                    }
                })
                .build();
    }


    /**
     * The threshold and session counts are handed to the rating library, which decides from them
     * when the dialog really appears; the rating and form callbacks do nothing here.
     */
    private void showRateDialog() {
        RatingDialog ratingDialog = new RatingDialog.Builder(this)
                .threshold(4)
                .session(3)
                .title(getString(R.string.rate_title))
                .positiveButtonText(getString(R.string.rate_not_now))
                .negativeButtonText(getString(R.string.rate_never_ask))
                .formTitle(getString(R.string.rate_feedback_title))
                .formHint(getString(R.string.rate_feedback_hint))
                .formSubmitText(getString(R.string.rate_feedback_submit))
                .formCancelText(getString(R.string.rate_feedback_cancel))
                .onRatingChanged(new RatingDialog.Builder.RatingDialogListener() {
                    @Override
                    public void onRatingSelected(float rating, boolean thresholdCleared) {
                    }
                })
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {
                    }
                })
                .build();
        // Guarded so a dialog is not shown on an activity that is already finishing.
        if (!isFinishing()) {
            ratingDialog.show();
        }
    }

    /**
     * Replaces whatever is in the container. With addToBackstack the entry is named after the
     * fragment class, so opening the same screen twice adds two entries and back returns through
     * each.
     */
    private void showFragment(Fragment fragment, boolean addToBackstack) {
        FragmentTransaction t = getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment);
        if (addToBackstack) {
            t.addToBackStack(fragment.getClass().getName());
        }
        t.commit();
    }

    @Override
    public void onSoccerForecastClick(SoccerPrediction forecast) {
        // Only private predictions react to a click, opening the subscription screen; public ones
        // are ignored here.
        if (forecast.isPrivate()) {
            startActivity(new Intent(MainActivity.this, SubscriptionActivity.class));
        }
    }

    @Override
    public void onArticleClick(Article article) {
        // Only the key travels in the Intent; ArticleActivity fetches the full article itself.
        startActivity(ArticleActivity.createIntent(this, article.getPk()));
    }
}
