/*
 * Filters the edit-profile country list as the user types into the search field, matching
 * case-insensitively on a substring of each country name. Only afterTextChanged does any work.
 * Each edit rebuilds the adapter's list from the fragment's full countries list and shows or hides
 * the search clear button, so the fragment's countryAdapter, binding and countries must all be set
 * before typing starts.
 */
package app.confession.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.feed.CountryAdapter;
import app.databinding.SliderRelativeBinding;
import in.telling.ly.model.Country;

import java.util.ArrayList;
import java.util.Iterator;

public final class CountrySearchWatcher implements TextWatcher {
  public final EditProfileFragment owner;

  public CountrySearchWatcher(EditProfileFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
  }

  @Override
  public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
  }

  @Override
  public final void afterTextChanged(Editable editable) {
    // The pattern is lower-cased once here and each name is lower-cased below, so the comparison
    // ignores case; a null Editable leaves the pattern null, which counts as empty.
    String filterPattern = editable != null ? editable.toString().toLowerCase() : null;
    app.confession.ui.EditProfileFragment fragment = owner;

    boolean isFilterEmpty = filterPattern == null || filterPattern.length() == 0;
    if (isFilterEmpty) {
      CountryAdapter adapter = fragment.countryAdapter;
      if (adapter == null) {
        ih.i_2.l("adapter");
        throw null;
      }
      // An empty filter hands the adapter the fragment's own list object, not a copy, and then
      // hides the clear button because there is nothing to clear.
      adapter.countries = (ArrayList<Country>) fragment.countries;
      adapter.notifyDataSetChanged();

      SliderRelativeBinding binding = fragment.binding;
      if (binding != null) {
        binding.actionBar.clearButton.setVisibility(View.GONE);
      } else {
        ih.i_2.l("binding");
        throw null;
      }
    } else {
      // A fresh list is built on every call, so the full list is never altered; for example,
      // typing "IN" becomes "in" and keeps names such as "India" and "Finland".
      ArrayList<Country> filteredList = new ArrayList<>();

      Iterator<Country> iterator = fragment.countries.iterator();
      while (iterator.hasNext()) {
        Country country = iterator.next();
        String name = country.getName();
        String lowerName = name != null ? name.toLowerCase(java.util.Locale.getDefault()) : null;
        Boolean containsPattern = lowerName != null ? lowerName.contains(filterPattern) : null;

        if (ih.i_2.a(containsPattern, Boolean.TRUE)) {
          filteredList.add(country);
        }
      }

      CountryAdapter adapter = fragment.countryAdapter;
      if (adapter == null) {
        ih.i_2.l("adapter");
        throw null;
      }
      adapter.countries = filteredList;
      adapter.notifyDataSetChanged();

      SliderRelativeBinding binding = fragment.binding;
      if (binding != null) {
        binding.actionBar.clearButton.setVisibility(View.VISIBLE);
      } else {
        ih.i_2.l("binding");
        throw null;
      }
    }
  }
}
