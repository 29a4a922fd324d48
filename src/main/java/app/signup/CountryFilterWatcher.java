/*
 * Filters SignUpActivity's country list as the user types. afterTextChanged lowercases the text,
 * then either restores the full list or builds a new list of the countries whose lowercased name
 * contains that text. It hands the result to countryAdapter and shows or hides countryList. The
 * filter reads activity.countries, so that list must already be filled before a search can find
 * anything. The other two TextWatcher hooks do nothing.
 */
package app.signup;

import android.text.Editable;
import android.text.TextWatcher;

import in.telling.ly.model.Country;
import in.telling.ly.module.ui.signup.SignUpActivity;

import java.util.ArrayList;

import app.databinding.EditorLayoutBinding;
import app.feed.CountryAdapter;

import ih.i_2;

public final class CountryFilterWatcher implements TextWatcher {
    public final SignUpActivity activity;

    @Override
    public final void afterTextChanged(Editable p0) {
        SignUpActivity activity = this.activity;
        String lowerCase = null;
        if (p0 != null) {
            String string = p0.toString();
            if (string != null) {

                lowerCase = string.toLowerCase();
                i_2.e((Object)lowerCase, "this as java.lang.String).toLowerCase()");
            }
        }

        int n;
        // n is 1 for null or empty text and 0 otherwise. For example, clearing the field gives n =
        // 1 and the full list.
        if (lowerCase != null && lowerCase.length() != 0) {
            n = 0;
        }
        else {
            n = 1;
        }
        if (n != 0) {
            final CountryAdapter adapter = activity.countryAdapter;
            if (adapter != null) {
                final ArrayList<Country> countries = activity.countries;
                i_2.f((Object)countries, "country");
                // The adapter receives the activity's own list object, not a copy, so later
                // additions to activity.countries show up after the next notify.
                adapter.countries = countries;
                adapter.notifyDataSetChanged();
                final EditorLayoutBinding binding = activity.binding;
                if (binding == null) {
                    i_2.l("binding");
                    throw null;
                }
                // 8 is View.GONE: with no query the list is hidden.
                binding.actionBar.countryList.setVisibility(8);

            } else {
                i_2.l("adapter");
                throw null;
            }
        }
        else {
            final ArrayList<Country> filteredCountries = new ArrayList<>();
            for (final Country country : activity.countries) {
                Boolean value = null;
                final String name = country.getName();
                if (name != null) {
                    // Both sides are lowercased with the default locale, so matching ignores case:
                    // typing "LAN" keeps "Finland" and "Poland".
                    final String lowerCase2 = name.toLowerCase();
                    i_2.e((Object)lowerCase2, "this as java.lang.String).toLowerCase()");


                    value = lowerCase2.contains(lowerCase);
                }


                // A null name leaves value null, so a country without a name never matches.
                if (!i_2.a(value, Boolean.TRUE)) {

                    continue;
                }
                filteredCountries.add(country);

            }
            final CountryAdapter adapter2 = activity.countryAdapter;
            if (adapter2 != null) {
                adapter2.countries = filteredCountries;
                adapter2.notifyDataSetChanged();
                final EditorLayoutBinding binding = activity.binding;
                if (binding == null) {
                    i_2.l("binding");
                    throw null;
                }
                // 0 is View.VISIBLE. The list is shown even when no country matched and the
                // filtered list is empty.
                binding.actionBar.countryList.setVisibility(0);

            } else {
                i_2.l("adapter");
                throw null;
            }
        }
    }

    public CountryFilterWatcher(final SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {


    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {


    }
}
