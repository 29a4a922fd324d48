package callback;

import android.view.View;
import android.view.ViewGroup;

import app.content.CommonUtils;

import in.telling.ly.view.ReactionView;

/**
 * Long press on a ReactionView's icon: opens the row's reaction pop view (the six reactions) and
 * records it as CommonUtils.rootContainer, which the screens' outside-touch listeners hide again.
 * Without a pop view the press is not consumed. Written from its caller (ReactionView) and the
 * pop view's other users (ClickDispatcher, OutsideTouchListener).
 */
public final class ConfessionHostFragment implements View.OnLongClickListener {
    public final ReactionView reactionView;

    public ConfessionHostFragment(ReactionView reactionView) {
        this.reactionView = reactionView;
    }

    @Override
    public boolean onLongClick(View view) {
        ViewGroup popView = reactionView.reactPopView;
        if (popView == null) {
            return false;
        }
        CommonUtils.INSTANCE.setRootContainer(popView);
        popView.setVisibility(View.VISIBLE);
        return true;
    }
}
