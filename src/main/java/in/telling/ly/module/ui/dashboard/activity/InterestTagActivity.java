package in.telling.ly.module.ui.dashboard.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.g0_2;

import app.confession.ui.InterestFragment;
import app.databinding.FrameContainerBinding;
import app.listeners.BaseActivity;

import ih.i_2;

import in.telling.ly.R;

import java.util.LinkedHashMap;

/**
 * Hosts InterestFragment inside the activity_interest layout.
 */
public final class InterestTagActivity extends BaseActivity {

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ViewDataBinding v = DataBindingUtil.setContentView(this, R.layout.activity_interest);
    i_2.e(v, "setContentView(this@Inte…layout.activity_interest)");
    FrameContainerBinding binding = (FrameContainerBinding) v;
    g0_2 fragmentManager = X();
    androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
    // The fragment is added to fragment_container under the tag "Interest" and then committed by
    // the next call.
    fragmentTransaction.g(R.id.fragment_container, new InterestFragment(), "Interest", 1);
    fragmentTransaction.d();
  }

  public InterestTagActivity() {
    super();
    new LinkedHashMap<>();
  }
}
