/*
 * Drives the app in Robolectric the way Android would: starts the manifest's launcher activity,
 * starts each activity that the app asks for, and runs the main looper until a condition holds
 * while the network and background work go on.
 */
package com.sellelor.bet.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public class AppHost {

    private static final long TIMEOUT_MILLIS = 10000;

    public static Application application() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the activity that the manifest names as the launcher.
     */
    public static Activity launch() throws ClassNotFoundException {
        Intent intent = application().getPackageManager().getLaunchIntentForPackage(application().getPackageName());
        return start(intent);
    }

    /**
     * Starts the activity that the intent names and brings it to the screen.
     */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Starts the activity that the app asked for last, once it has asked.
     */
    public static Activity startNext() throws ClassNotFoundException {
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(application()).getNextStartedActivity()) != null);
        return start(next[0]);
    }

    /**
     * Runs the main looper, advancing its clock, until the condition holds.
     */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("Timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The card that the list shows at the position, bound as the list binds it.
     */
    public static View card(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        DataBindingUtil.getBinding(holder.itemView).executePendingBindings();
        return holder.itemView;
    }

    /**
     * The texts that the view shows, in layout order, leaving out hidden and empty ones.
     */
    public static List<String> shownText(View view) {
        List<String> shown = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return shown;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            shown.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown.addAll(shownText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return shown;
    }
}
