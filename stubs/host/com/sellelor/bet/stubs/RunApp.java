/*
 * Starts the app against the stand-ins: the server stand-in on this machine and the billing
 * stand-in registered, then the launcher activity through the Application, until the predictions
 * screen has loaded. Prints what each card of that screen shows. Run by: mvn test -Dtest=RunApp
 */
package com.sellelor.bet.stubs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sellelor.bet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        ServerStub.start();
        BillingServiceStub.register(AppHost.application(), new BillingServiceStub());
        AppHost.launch();
        Activity main = AppHost.startNext();
        final RecyclerView feed = main.findViewById(R.id.feed_rv);
        AppHost.await(() -> feed.getVisibility() == View.VISIBLE && feed.getAdapter().getItemCount() > 0);

        System.out.println(main.getClass().getSimpleName() + ", " + feed.getAdapter().getItemCount() + " predictions:");
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            System.out.println("  " + String.join(" | ", AppHost.shownText(AppHost.card(feed, i))));
        }
    }
}
