/*
 * Shows the splash animation after first deleting session rows older than thirty days from the
 * local database; the next step after the animation is left to SplashAnimatorListener.
 */
package in.telling.ly.module.ui.splash;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import animation.SplashAnimatorListener;
import app.listeners.BaseActivity;
import app.databinding.BackgroundAnimBinding;

import in.telling.ly.R;
import in.telling.ly.database.TellingDatabase;

import ih.i_2;

public final class SplashActivity extends BaseActivity {
	public static final int DEFAULT_CODE4 = 0;

	public BackgroundAnimBinding binding;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		trackScreen(this, "Splash Screen");
		ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
		i_2.e(dataBinding, "setContentView(this, R.layout.activity_splash)");
		this.binding = (BackgroundAnimBinding) dataBinding;
		// 30 days before now
		long currentTimeMillis = System.currentTimeMillis() - 2592000000L;
		TellingDatabase.Provider.getDatabase(this).sessionDao().deleteOlderThan(currentTimeMillis);
		BackgroundAnimBinding backgroundAnimBinding = this.binding;
		if (backgroundAnimBinding != null) {
			backgroundAnimBinding.animationView.addAnimatorListener(new SplashAnimatorListener(this));
		} else {
			i_2.l("binding");
			throw null;
		}
	}
}
