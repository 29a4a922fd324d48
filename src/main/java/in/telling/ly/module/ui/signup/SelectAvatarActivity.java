/*
 * Lets the user pick an avatar from a grid whose AvatarAdapter is built from the "GENDER_TAG"
 * extra, which defaults to "M". onCreate also reads the "EDIT_PROFILE" flag and the optional "i"
 * and "f" extras, and hands the complete button to a ClickDispatcher with code 13. editProfile
 * decides whether back leaves the screen. toggleLoading, also reached through setContinueEnabled
 * and setInputEnabled, shows or hides the loader overlay, and routeToMainScreen opens
 * DashboardActivity with the referral extras.
 */
package in.telling.ly.module.ui.signup;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import adapters.AvatarAdapter;
import app.listeners.BaseActivity;
import app.databinding.BaseAvatarListBinding;
import app.ui.listener.ClickDispatcher;

import ih.i_2;

import in.telling.ly.R;
import in.telling.ly.module.ui.dashboard.activity.DashboardActivity;

public final class SelectAvatarActivity extends BaseActivity {
	public static final int DEFAULT_CODE3 = 0;

	public AvatarAdapter avatarAdapter;

	public BaseAvatarListBinding binding;

	/**
	 * Taken from the "EDIT_PROFILE" extra and false when it is absent; here only onBackPressed
	 * reads it.
	 */
	public boolean editProfile;

	public boolean hasPendingExtras;

	public String prefilledId = "";

	public String prefilledName = "";

	@Override
	public final void onBackPressed() {
		// When a profile is being edited, back returns result code 0 (Activity.RESULT_CANCELED)
		// and closes. In any other case back only shows a toast and the screen stays.
		if (this.editProfile) {
			setResult(0);
			finish();
			return;
		}
		showToast("Select Avatar to Continue");
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_select_avatar);
		i_2.e(dataBinding, "setContentView(this, R.l…t.activity_select_avatar)");
		this.binding = (BaseAvatarListBinding) dataBinding;
		this.editProfile = getIntent().getBooleanExtra("EDIT_PROFILE", false);
		boolean hasExtras = false;
		Intent intent = getIntent();
		// As on the sign-in screen, "f" is read only when "i" is present, and it is null when
		// missing.
		if (intent != null && intent.hasExtra("i")) {
			hasExtras = true;
		}
		if (hasExtras) {
			this.prefilledId = getIntent().getStringExtra("i");
			this.prefilledName = getIntent().getStringExtra("f");
			this.hasPendingExtras = true;
		}
		BaseAvatarListBinding baseAvatarListBinding = this.binding;
		if (baseAvatarListBinding != null) {
			// Three columns per row.
			baseAvatarListBinding.avatarRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
			String stringExtra = getIntent().getStringExtra("GENDER_TAG");
			// A missing tag falls back to "M"; any other string goes to the adapter unchanged.
			if (stringExtra == null) {
				stringExtra = "M";
			}
			this.avatarAdapter = new AvatarAdapter(this, stringExtra);
			BaseAvatarListBinding baseAvatarListBinding2 = this.binding;
			if (baseAvatarListBinding2 != null) {
				baseAvatarListBinding2.avatarList.setAdapter(this.avatarAdapter);
				BaseAvatarListBinding baseAvatarListBinding3 = this.binding;
				if (baseAvatarListBinding3 != null) {
					baseAvatarListBinding3.completeButton.setOnClickListener(new ClickDispatcher(this, 13));
				} else {
					i_2.l("binding");
					throw null;
				}
			} else {
				i_2.l("binding");
				throw null;
			}
		} else {
			i_2.l("binding");
			throw null;
		}
	}

	/**
	 * With false the loader is always shown and animated. With true it is hidden when visible and
	 * shown when not. Example: setContinueEnabled(true) while the loader is visible hides it and
	 * cancels the animation.
	 */
	public final void toggleLoading(boolean resetFormElement) {
		BaseAvatarListBinding baseAvatarListBinding = this.binding;
		if (baseAvatarListBinding != null) {
			if (!(baseAvatarListBinding.loaderLayout.loaderLayout.getVisibility() == 0) || !resetFormElement) {
				BaseAvatarListBinding baseAvatarListBinding2 = this.binding;
				if (baseAvatarListBinding2 != null) {
					baseAvatarListBinding2.loaderLayout.loaderLayout.setVisibility(0);
					BaseAvatarListBinding baseAvatarListBinding3 = this.binding;
					if (baseAvatarListBinding3 != null) {
						baseAvatarListBinding3.loaderLayout.loaderAnimation.playAnimation();
					} else {
						i_2.l("binding");
						throw null;
					}
				} else {
					i_2.l("binding");
					throw null;
				}
			} else {
				BaseAvatarListBinding baseAvatarListBinding4 = this.binding;
				if (baseAvatarListBinding4 != null) {
					baseAvatarListBinding4.loaderLayout.loaderLayout.setVisibility(8);
					BaseAvatarListBinding baseAvatarListBinding5 = this.binding;
					if (baseAvatarListBinding5 != null) {
						baseAvatarListBinding5.loaderLayout.loaderAnimation.cancelAnimation();
					} else {
						i_2.l("binding");
						throw null;
					}
				} else {
					i_2.l("binding");
					throw null;
				}
			}
		} else {
			i_2.l("binding");
			throw null;
		}
	}

	/** The names callers use for toggleLoading: true hides the loader again. */
	public final void setContinueEnabled(boolean enabled) {
		toggleLoading(enabled);
	}

	public final void setInputEnabled(boolean enabled) {
		toggleLoading(enabled);
	}

	/**
	 * After the avatar is saved: interests first when none are stored, else the main screen.
	 */
	public final void proceedToNextScreen() {
		routeToMainScreen();
	}

	/**
	 * After the avatar is saved with referral extras: the main screen opens as a fresh task with
	 * "i" and "f", which it hands to its referral handling.
	 */
	public final void routeToMainScreen(String i, String f) {
		DashboardActivity.openWithLink(this, i, f);
	}
}
