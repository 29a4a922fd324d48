/*
 * Hosts InterestFragment in the activity's fragment container. It inflates the layout and then
 * adds the fragment with a single committed transaction.
 */
package in.telling.ly.module.ui.dashboard.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.confession.ui.InterestFragment;
import app.databinding.FrameContainerBinding;
import app.listeners.BaseActivity;

import ih.i_2;

import in.telling.ly.R;

import java.util.LinkedHashMap;

public final class InterestTagActivity extends BaseActivity {

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ViewDataBinding v = DataBindingUtil.setContentView(this, R.layout.activity_interest);
    i_2.e(v, "setContentView(this@Inte…layout.activity_interest)");
    FrameContainerBinding binding = (FrameContainerBinding) v;
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    // The "Interest" tag lets the fragment be found later with findFragmentByTag.
    fragmentTransaction.add(R.id.fragment_container, new InterestFragment(), "Interest");
    // commit() is asynchronous, so the fragment is attached on a later main-thread pass rather
    // than within this call.
    fragmentTransaction.commit();
  }

  public InterestTagActivity() {
    super();
    new LinkedHashMap<>();
  }
}
