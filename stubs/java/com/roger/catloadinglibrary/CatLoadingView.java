// Stand-in for CatLoadingView (com.roger.catloadinglibrary, not served): a plain spinner dialog.
package com.roger.catloadinglibrary;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class CatLoadingView extends DialogFragment {

    // The manager it was shown on; null while not shown.
    private FragmentManager shownOn;

    public CatLoadingView() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        FrameLayout frame = new FrameLayout(requireContext());
        ProgressBar spinner = new ProgressBar(requireContext());
        spinner.setIndeterminate(true);
        frame.addView(spinner, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dialog.setContentView(frame);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    /** Does nothing when already shown; never throws after the state is saved. */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (shownOn != null) {
            return;
        }
        shownOn = manager;
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    /** A no-op when not shown. */
    @Override
    public void dismiss() {
        FragmentManager manager = shownOn;
        shownOn = null;
        if (isAdded()) {
            dismissAllowingStateLoss();
        } else if (manager != null) {
            // The add is still pending: remove it in the same queue.
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        shownOn = null;
        super.onDismiss(dialog);
    }
}
