// Stand-in for kroegerama's bottom-sheet image picker (com.kroegerama.imgpicker.BottomSheetImagePicker):
// a bottom sheet with a Gallery and/or Camera button (arguments showGalleryButton/showCameraButton).
// Gallery asks the system picker (ACTION_PICK, request 0x3001) and Camera the camera app
// (ACTION_IMAGE_CAPTURE into a FileProvider URI of the "provider" authority, request 0x3000); the URI
// that comes back is handed to the host's OnImagesSelectedListener with the "requestTag" argument.
// The gallery of recent photos is not shown. The app's build of the picker also has an option button
// ("GIF") that hands the choice to the listener's onOptionSelected() and closes the sheet.
package com.kroegerama.imgpicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Each pick reaches the listener as a one-element list, because onActivityResult wraps the single
 * URI, so the library's multi-selection is not offered. A cancelled or empty result calls no
 * listener and leaves the sheet open.
 */
public class BottomSheetImagePicker extends BottomSheetDialogFragment {
    private static final int REQUEST_PHOTO = 0x3000;
    private static final int REQUEST_GALLERY = 0x3001;
    private static final String STATE_PHOTO_URI = "stateUri";

    private OnImagesSelectedListener onImagesSelectedListener;
    private Uri currentPhotoUri;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof OnImagesSelectedListener) {
            onImagesSelectedListener = (OnImagesSelectedListener) getParentFragment();
        } else if (context instanceof OnImagesSelectedListener) {
            onImagesSelectedListener = (OnImagesSelectedListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            currentPhotoUri = savedInstanceState.getParcelable(STATE_PHOTO_URI);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        LinearLayout sheet = new LinearLayout(inflater.getContext());
        sheet.setOrientation(LinearLayout.HORIZONTAL);
        if (arguments.getBoolean("showGalleryButton", true)) {
            Button gallery = new Button(inflater.getContext());
            gallery.setText("Gallery");
            gallery.setOnClickListener(v -> launchGallery());
            sheet.addView(gallery);
        }
        if (arguments.getBoolean("showCameraButton", true)) {
            Button camera = new Button(inflater.getContext());
            camera.setText("Camera");
            camera.setOnClickListener(v -> launchCamera(arguments.getString("provider")));
            sheet.addView(camera);
        }
        // The GIF button is added whatever the arguments say, and it dismisses the sheet even when
        // no listener is attached.
        Button option = new Button(inflater.getContext());
        option.setText("GIF");
        option.setOnClickListener(v -> {
            if (onImagesSelectedListener != null) onImagesSelectedListener.onOptionSelected();
            dismiss();
        });
        sheet.addView(option);
        return sheet;
    }

    private void launchGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * If the temp file or the provider URI cannot be made, the catch clears currentPhotoUri and
     * returns, so the camera is not opened and nothing is reported.
     */
    private void launchCamera(String provider) {
        Context context = requireContext();
        try {
            File dir = new File(context.getCacheDir(), "images");
            dir.mkdirs();
            File photo = File.createTempFile("photo_", ".jpg", dir);
            currentPhotoUri = FileProvider.getUriForFile(context, provider, photo);
        } catch (IOException | IllegalArgumentException e) {
            currentPhotoUri = null;
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, currentPhotoUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        Uri selected = null;
        if (requestCode == REQUEST_GALLERY && data != null) {
            selected = data.getData();
        } else if (requestCode == REQUEST_PHOTO) {
            selected = currentPhotoUri;
        }
        if (selected == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (onImagesSelectedListener != null) {
            String tag = getArguments() != null ? getArguments().getString("requestTag") : null;
            onImagesSelectedListener.onImagesSelected(Collections.singletonList(selected), tag);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_PHOTO_URI, currentPhotoUri);
    }

    public interface OnImagesSelectedListener {
        void onImagesSelected(List<Uri> uris, String tag);

        void onOptionSelected();
    }
}
