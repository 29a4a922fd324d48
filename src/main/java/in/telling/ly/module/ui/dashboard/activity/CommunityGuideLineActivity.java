package in.telling.ly.module.ui.dashboard.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.HelpSectionBindingBase;

import ih.i_2;

import in.telling.ly.R;

import java.util.LinkedHashMap;

public final class CommunityGuideLineActivity extends g.d_2 {

  public HelpSectionBindingBase binding;

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    ViewDataBinding v = DataBindingUtil.setContentView(this, R.layout.activity_guideline);

    i_2.e(v, "setContentView(\n        …ivity_guideline\n        )");
    binding = (HelpSectionBindingBase) v;

    // Guideline content is prepared by GuideLineInitCoroutine, started here with this activity.
    // The close button is wired separately.
    n5.x_2.C(p3.f.j(this),
        null, new GuideLineInitCoroutine(this, null),
        3);
    binding.closeButton
        .setOnClickListener(new ClickDispatcher(this, 0));
  }

  public CommunityGuideLineActivity() {
    super();
    new LinkedHashMap<>();
  }
}
