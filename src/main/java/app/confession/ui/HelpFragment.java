package app.confession.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import java.util.LinkedHashMap;

import app.listeners.BaseFragment;
import app.databinding.HelpSectionBinding;
import in.telling.ly.R;
import util.BindingInflater;

/**
 * Shows the help section, whose list is loaded by LoadListCoroutine.
 */
public final class HelpFragment extends BaseFragment {
    public static final int ZERO_INDEX = 0;
    public HelpSectionBinding binding;
    public LinkedHashMap viewCache = new LinkedHashMap<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object invoke = BindingInflater.inflate(inflater, "inflater", inflater, R.layout.fragment_help, container, false, "inflate(inflater, R.layo…t_help, container, false)");
        this.binding = (HelpSectionBinding) invoke;
        FragmentActivity hostActivity = this.getActivity();
        // Started only when an activity is attached. Otherwise the view shows no help list.
        if (hostActivity != null) {
            n5.x_2.C(p3.f.j(this), null,
                    new LoadListCoroutine(this, hostActivity, null), 3);
        }

        // The view is returned straight away, before the list has loaded.
        invoke = this.binding.L;
        return (View) invoke;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public final void clearViewCache() {
        this.viewCache.clear();
    }
}
