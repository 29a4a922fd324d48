/*
 * Inflates the help screen and, while attached to an activity, launches a coroutine in this
 * fragment's lifecycle scope that calls LoadListCoroutineKt.loadList with the fragment and
 * activity. The view cache is emptied on view destruction.
 */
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
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class HelpFragment extends BaseFragment {
    public static final int ZERO_INDEX = 0;
    public HelpSectionBinding binding;
    public LinkedHashMap viewCache = new LinkedHashMap<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object invoke = BindingInflater.inflate(inflater, "inflater", inflater, R.layout.fragment_help, container, false, "inflate(inflater, R.layo…t_help, container, false)");
        this.binding = (HelpSectionBinding) invoke;
        FragmentActivity hostActivity = this.getActivity();
        if (hostActivity != null) {
            // The fragment's lifecycle scope, not the view's, is used, so the coroutine is
            // cancelled only when the fragment itself is destroyed and may outlive the view.
            // CoroutineStart.DEFAULT schedules it right away.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, cont) -> LoadListCoroutineKt.loadList(this, hostActivity, cont));
        }

        invoke = this.binding.getRoot();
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
