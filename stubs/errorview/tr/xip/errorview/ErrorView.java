/*
 * Stand-in for tr.xip.errorview.ErrorView, a library view that no registry serves: a message and
 * a retry button whose click calls the RetryListener. It has only the members the app calls.
 */
package tr.xip.errorview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ErrorView extends LinearLayout {

    public interface RetryListener {
        void onRetry();
    }

    private RetryListener retryListener;

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        TextView message = new TextView(context);
        message.setText("Something went wrong");
        addView(message);

        Button retry = new Button(context);
        retry.setText("Retry");
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
        addView(retry);
    }

    public void setOnRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }
}
