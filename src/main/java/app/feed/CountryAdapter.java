/*
 * Lists countries in a RecyclerView, one row per entry, showing each country's name and a "Code:
 * …, Region: …" line. Each row's click goes to OptionClickListener kind 2 with this adapter and
 * holder. listener is kept so the selection can be reported through CountryListener.
 */
package app.feed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CountryItemBinding;
import app.listeners.OptionClickListener;

import in.telling.ly.R;
import in.telling.ly.model.Country;

import java.util.ArrayList;
import java.util.List;

public final class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final class CountryViewHolder extends RecyclerView.ViewHolder {

        /**
         * Constant 0; no view type is read from it in this adapter.
         */
        public static final int getViewType = 0;

        public CountryItemBinding binding;

        public CountryViewHolder(CountryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnClickListener(new OptionClickListener(2, CountryAdapter.this, this));
        }


    }

    public interface CountryListener {
        void onCountrySelected(Country country);
    }


    /**
     * May be null, in which case getItemCount reports 0 and no row is bound.
     */
    public List<Country> countries;
    public LayoutInflater inflater;
    public CountryListener listener;

    public CountryAdapter(FragmentActivity activity, ArrayList<Country> countries, CountryListener listener) {
        this.countries = countries;
        this.listener = listener;
        LayoutInflater from = LayoutInflater.from(activity);
        this.inflater = from;
    }

    @Override
    public final int getItemCount() {
        List<Country> list = this.countries;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountryViewHolder countryViewHolder = (CountryViewHolder) holder;
        List<Country> list = this.countries;
        String str = null;
        // A null list or a null entry shows "null" pieces instead of failing; the list is read
        // again for each field at the same position.
        Country country = list != null ? list.get(position) : null;
        countryViewHolder.binding.countryName.setText(country != null ? country.getName() : null);
        TextView textView = countryViewHolder.binding.dayCode;
        List<Country> list2 = this.countries;
        Country country2 = list2 != null ? list2.get(position) : null;
        String countryCode = country2 != null ? country2.getCountryCode() : null;
        List<Country> list3 = this.countries;
        if (list3 != null) {
            Country country3 = list3.get(position);
            if (country3 != null) {
                str = country3.getRegion();
            }
        }
        // For example, a country with code IN and region Asia shows "Code: IN, Region: Asia", and
        // a missing value appears as "null".
        textView.setText("Code: " + countryCode + ", Region: " + str);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row inflates country_item_row_layout, whatever viewType is.
        CountryItemBinding binding = (CountryItemBinding) DataBindingUtil.inflate(this.inflater, R.layout.country_item_row_layout, viewGroup, false);
        return new CountryViewHolder(binding);
    }
}
