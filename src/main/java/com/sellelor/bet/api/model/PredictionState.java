/*
 * Outcome of a prediction, with the string and drawable resources the UI shows for each state.
 * hasResult is true only for RETURN, SUCCESS and FAIL.
 */
package com.sellelor.bet.api.model;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.sellelor.bet.R;

public enum PredictionState {
    PENDING, RETURN, SUCCESS, FAIL, UNKNOWN;

    public boolean hasResult() {
        return this != PENDING && this != UNKNOWN;
    }

    @StringRes
    public int getStateText() {
        switch (this) {
            case PENDING:
                return R.string.state_pending;
            case RETURN:
                return R.string.state_return;
            case SUCCESS:
                return R.string.state_success;
            case FAIL:
                return R.string.state_fail;
            case UNKNOWN:
                return R.string.state_unknown;
            default:
                // This branch is reached only if a constant is added to the enum without its own
                // case here.
                throw new IllegalStateException("Unknown state: " + name());
        }

    }

    @DrawableRes
    public int getStateBackground() {
        // Only SUCCESS and FAIL get their own backgrounds; PENDING, RETURN and UNKNOWN all share
        // state_other_bg.
        switch (this) {
            case SUCCESS:
                return R.drawable.state_success_bg;
            case FAIL:
                return R.drawable.state_fail_bg;
            default:
                return R.drawable.state_other_bg;
        }
    }
}
