/*
 * Builds the profile editing screen by inflating the layout, starting a coroutine that loads
 * country data, and filling the name, handle, country, avatar and an age slider from the user JSON
 * stored in shared preferences. Taps on the back button, card and submit button go to listener
 * objects that receive this fragment. Picking a country in the bottom sheet updates
 * selectedCountry and the subtitle. An avatar chosen in another screen comes back through
 * onActivityResult, which keeps its path and reloads the image.
 */
package app.confession.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.feed.CountryAdapter;
import app.listeners.BaseFragment;
import common.DeferredAction;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import com.google.gson.Gson;
import app.databinding.SliderRelativeBinding;
import androidx.lifecycle.LifecycleOwnerKt;
import app.ui.listener.ActivityClickListener;
import app.ui.listener.ClickDispatcher;
import app.ui.listener.MenuClickListener2;
import app.content.CommonUtils;

import in.telling.ly.R;
import in.telling.ly.model.Country;
import in.telling.ly.model.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Displays the edit profile fragment for updating user information.
 */
public final class EditProfileFragment extends BaseFragment implements CountryAdapter.CountryListener {
  /**
   * closeBottomSheet and onCountrySelected call getState on this without a null check, so it must
   * be set before either of them runs.
   */
  public BottomSheetBehavior<LinearLayout> sheetBehavior;
  public final ArrayList<Country> countries = new ArrayList<>();
  public SliderRelativeBinding binding;
  public Country selectedCountry;
  /**
   * Holds the raw path from the avatar picker result, not the storage URL built from it for
   * display, and stays null until a picture is chosen.
   */
  public String avatarPath;
  public Handler handler = new Handler(Looper.getMainLooper());
  public CountryAdapter countryAdapter;
  public final DeferredAction pendingSheetAction = new DeferredAction(this, 7);
  /**
   * The slider maps ages linearly onto 0 to 1 over ageRange, which is 62. Age 18 gives 0, age 80
   * gives 1, and age 49 gives 31 / 62 = 0.5.
   */
  public final int maxAge = 80;
  public final int minAge = 18;
  public final int ageRange = maxAge - minAge;

  @Override public void clearFindViewByIdCache() {
    viewCache.clear();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    clearFindViewByIdCache();
  }

  /**
   * Emptied in onDestroyView through clearFindViewByIdCache, so cached views are dropped together
   * with the fragment's view.
   */
  public LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();


  @Override
  public @Nullable View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState
  ) {
    // The binding is created first because every later step writes into its views.
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_profile, container, false);
    FragmentActivity activity = getActivity();
    if (activity != null) {
      // The loader runs in the activity's lifecycle scope, so it is tied to the activity rather
      // than to this fragment's view. With no activity attached, nothing is loaded.
      LoadCountryDataCoroutine loaderCoroutine = new LoadCountryDataCoroutine(this, null);
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> loaderCoroutine.invoke(cont));
    }
    FragmentActivity activity1 = getActivity();
    if (activity1 != null) {
      // If no user JSON is stored, user stays null, and the text fields, the avatar, and the
      // slider listener and labels are all left unset.
      String userData = activity1.getSharedPreferences("_PREFERENCE", Activity.MODE_PRIVATE)
          .getString("_userData", null);
      User user = userData != null ? new Gson().fromJson(userData, User.class) : null;
      if (user != null) {
        binding.inputField.setText(user.getName());
        binding.inputFieldTwo.setText("@" + user.getUserName());
        binding.subtitleText.setText(user.getCountry());
        if (user.getAvatar() != null) {
          String avatarUrl =
              CommonUtils.Helpers.avatarStorageUrl(user.getAvatar());
          RequestBuilder<Drawable> requestBuilder =
              Glide.with(activity1).load(avatarUrl);
          requestBuilder.into(binding.iconImage);
        }
        binding.slider.setPositionListener(new BubbleSeekListener(this));
        // Age is cast to float before the subtraction so that dividing by ageRange is not integer
        // division, which would round every age below 80 down to 0.
        binding.slider.setPosition(
            ((float) user.getAge() - minAge) / ageRange);
        binding.slider.setStartText(String.valueOf(minAge));
        binding.slider.setEndText(String.valueOf(maxAge));
      }
    }
    binding.countryPicker.backButton.setOnClickListener(new ActivityClickListener(this, 3));
    binding.cardView.setOnClickListener(
        new MenuClickListener2(this,7));
    binding.submitButton.setOnClickListener(new ClickDispatcher(this,7));
    return binding.getRoot();
  }

  public static final int INITIAL_INDEX = 0;

  /**
   * Returns true only when it collapsed an expanded sheet; in any other state it changes nothing
   * and returns false.
   */
  public final boolean closeBottomSheet() {
    BottomSheetBehavior<LinearLayout> bottomSheetBehavior = sheetBehavior;
    if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
      BottomSheetBehavior<LinearLayout> bottomSheetBehavior2 = sheetBehavior;
      bottomSheetBehavior2.setState(BottomSheetBehavior.STATE_COLLAPSED);
      return true;
    }
    return false;
  }

  /**
   * The choice is kept only in selectedCountry and the country name. The sheet is collapsed only if
   * expanded and, unlike closeBottomSheet, nothing is reported back.
   */
  @Override public void onCountrySelected(Country country) {
    selectedCountry = country;
    binding.countryPicker.searchField.setText(null);
    binding.subtitleText.setText(country.getName());
    BottomSheetBehavior<LinearLayout> bottomSheetBehavior = sheetBehavior;
    if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
      BottomSheetBehavior<LinearLayout> bottomSheetBehavior2 = sheetBehavior;
      bottomSheetBehavior2.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
  }

  @Override @SuppressWarnings("deprecation")
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 101 with an OK result and non-null data is handled. A missing
    // SELECT_AVATAR extra leaves both the shown avatar and avatarPath unchanged.
    if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
      String selectedAvatarPath = data.getStringExtra("SELECT_AVATAR");
      if (selectedAvatarPath != null) {
        avatarPath = selectedAvatarPath;
        String updatedAvatarUrl =
            CommonUtils.Helpers.avatarStorageUrl(selectedAvatarPath);
        FragmentActivity activity = getActivity();
        if (activity != null) {
          RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(updatedAvatarUrl);
          requestBuilder.into(binding.iconImage);
        }
      }
    }
  }
}
