/*
 * Starts the app against the stand-ins: the server stand-in on this machine and the billing
 * stand-in registered, then the launcher activity through the Application, until the predictions
 * screen has loaded. Prints what each card of that screen shows. Run by: mvn test -Dtest=RunApp
 */
package com.sellelor.bet.stubs;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellelor.bet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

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
            RecyclerView.ViewHolder holder = feed.getAdapter().createViewHolder(feed, 0);
            feed.getAdapter().bindViewHolder(holder, i);
            DataBindingUtil.getBinding(holder.itemView).executePendingBindings();
            List<String> shown = new ArrayList<>();
            collectShownText(holder.itemView, shown);
            System.out.println("  " + String.join(" | ", shown));
        }
    }

    private static void collectShownText(View view, List<String> shown) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            shown.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectShownText(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
