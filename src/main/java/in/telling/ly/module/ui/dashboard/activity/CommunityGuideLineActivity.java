/*
 * Shows the community guidelines. It extends AppCompatActivity directly rather than BaseActivity.
 * The content is loaded by a coroutine running in the activity's lifecycle scope, and the close
 * button is wired to ClickDispatcher.
 */
package in.telling.ly.module.ui.dashboard.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.HelpSectionBindingBase;

import ih.i_2;

import in.telling.ly.R;

import java.util.LinkedHashMap;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CommunityGuideLineActivity extends androidx.appcompat.app.AppCompatActivity {

  public static final int defaultFlag = 0;
  public HelpSectionBindingBase binding;

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    ViewDataBinding v = DataBindingUtil.setContentView(this, R.layout.activity_guideline);

    i_2.e(v, "setContentView(\n        …ivity_guideline\n        )");
    binding = (HelpSectionBindingBase) v;

    // The lifecycle scope cancels this load when the activity is destroyed, so it never outlives
    // the screen.
    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this),
        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
        (scope, continuation) -> GuideLineInitCoroutineKt.loadGuideLines(this, continuation));
    binding.closeButton
        .setOnClickListener(new ClickDispatcher(this, 0));
  }

  public CommunityGuideLineActivity() {
    super();
    new LinkedHashMap<>();
  }
}
