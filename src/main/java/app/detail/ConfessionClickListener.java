/*
 * Click handler for ConfessionDetailActivity whose behaviour is chosen by action: 0 goes back via
 * onBackPressed, and any other value reloads the confession through fetchConfessionData.
 */
package app.detail;

import android.view.View;

import in.telling.ly.module.ui.detail.ConfessionDetailActivity;

public final class ConfessionClickListener implements View.OnClickListener {
    public final int action;
    public final ConfessionDetailActivity activity;

    public ConfessionClickListener(ConfessionDetailActivity confessionDetailActivity, int action) {
        this.action = action;
        this.activity = confessionDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is singled out, so action 1 and action 7 both trigger a refetch; a negative value
        // does too.
        switch (this.action) {
            case 0:
                ConfessionDetailActivity this$0 = this.activity;
                int noValue = ConfessionDetailActivity.NO_VALUE;
                ih.i_2.f(this$0, "this$0");
                this$0.onBackPressed();
                return;
            default:
                ConfessionDetailActivity this$02 = this.activity;
                int noValue2 = ConfessionDetailActivity.NO_VALUE;
                ih.i_2.f(this$02, "this$0");
                this$02.fetchConfessionData();
                return;
        }
    }
}
