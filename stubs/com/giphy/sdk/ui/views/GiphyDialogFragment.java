// Stand-in for the Giphy UI SDK's picker (com.giphy.sdk.ui.views.GiphyDialogFragment): no Giphy
// server is asked, so the dialog offers nothing to pick. A test hands it a Media through select(),
// which reports it like a user's pick; closing it reports onDismissed.
package com.giphy.sdk.ui.views;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.GPHContentType;
import com.giphy.sdk.ui.GPHSettings;

public class GiphyDialogFragment extends DialogFragment {
    private static final String KEY_SETTINGS = "gph_giphy_settings";

    private GifSelectionListener gifSelectionListener;
    private boolean selected;

    public static GiphyDialogFragment newInstance(GPHSettings settings) {
        GiphyDialogFragment fragment = new GiphyDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(KEY_SETTINGS, settings);
        fragment.setArguments(arguments);
        return fragment;
    }

    public GifSelectionListener getGifSelectionListener() {
        return gifSelectionListener;
    }

    public void setGifSelectionListener(GifSelectionListener gifSelectionListener) {
        this.gifSelectionListener = gifSelectionListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** Stand-in only: reports media as picked in the settings' selected content type and closes. */
    public void select(Media media) {
        selected = true;
        if (gifSelectionListener != null) {
            gifSelectionListener.onGifSelected(media, null, selectedContentType());
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!selected && gifSelectionListener != null) {
            gifSelectionListener.onDismissed(selectedContentType());
        }
    }

    private GPHContentType selectedContentType() {
        Bundle arguments = getArguments();
        GPHSettings settings = arguments != null ? (GPHSettings) arguments.getSerializable(KEY_SETTINGS) : null;
        return settings != null ? settings.getSelectedContentType() : GPHContentType.gif;
    }

    public interface GifSelectionListener {
        void onGifSelected(Media media, String searchTerm, GPHContentType selectedContentType);

        void onDismissed(GPHContentType selectedContentType);

        void didSearchTerm(String term);
    }
}
