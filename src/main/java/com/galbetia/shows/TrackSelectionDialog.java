package com.galbetia.shows;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Dialog to select tracks.
 */
public final class TrackSelectionDialog extends androidx.fragment.app.c_2 {

  /** Creates a dialog for the given track selector. */
  public static TrackSelectionDialog newInstance(
      final c.d.b.b.i1.d_2 trackSelector,
      DialogInterface.OnDismissListener onDismissListener) {
    // newInstance is the only path that calls configure, so the title and both listeners are set
    // only for dialogs built here.
    c.d.b.b.i1.f_2.a_2 mappedTrackInfo = trackSelector.c();
    c.d.b.b.k1.e_2.a(mappedTrackInfo);
    TrackSelectionDialog trackSelectionDialog = new TrackSelectionDialog();
    c.d.b.b.i1.d_2.d_3 parameters = trackSelector.e();
    trackSelectionDialog.configure(
        R.string.track_selection_title,
        mappedTrackInfo,
        parameters,
        /* allowAdaptiveSelections= */ true,
        /* allowMultipleOverrides= */ false,
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            c.d.b.b.i1.d_2.e_2 parametersBuilder =
                parameters.a();
            // Runs over every renderer, including ones with no tab; those read as enabled with no
            // overrides.
            for (int i = 0; i < mappedTrackInfo.a(); i++) {
              // Drop the renderer's previous overrides before applying the dialog's choice.
              parametersBuilder.a(i);
              parametersBuilder.a(i, trackSelectionDialog.getRendererDisabled(i));
              List<c.d.b.b.i1.d_2.f_2> overrides =
                  trackSelectionDialog.getOverrides(i);
              // Only the first override is used; with allowMultipleOverrides false there is at
              // most one.
              if (!overrides.isEmpty()) {
                parametersBuilder.a(
                    i, mappedTrackInfo.b(i), overrides.get(0));
              }
            }
            trackSelector.a(parametersBuilder);
          }
        },
        onDismissListener);
    return trackSelectionDialog;
  }

  /** Returns whether a track selection dialog will have content to display if initialized with the specified track selector in its current state. */
  public static boolean hasSelectableTracks(c.d.b.b.i1.d_2 trackSelector) {
    c.d.b.b.i1.f_2.a_2 mappedTrackInfo = trackSelector.c();
    // No mapped track info means no content, so the result is false.
    return mappedTrackInfo != null && hasSelectableTracks(mappedTrackInfo);
  }

  /** Returns whether any renderer of the given mapped track info has selectable tracks. */
  public static boolean hasSelectableTracks(c.d.b.b.i1.f_2.a_2 mappedTrackInfo) {
    // Stops at the first selectable renderer; with zero renderers the result is false.
    for (int i = 0; i < mappedTrackInfo.a(); i++) {
      if (isSelectableRenderer(mappedTrackInfo, i)) {
        return true;
      }
    }
    return false;
  }

  // Internal methods.

  private static boolean isSelectableRenderer(
      c.d.b.b.i1.f_2.a_2 mappedTrackInfo, int rendererIndex) {
    c.d.b.b.g1.k0 trackGroups = mappedTrackInfo.b(rendererIndex);
    // A renderer counts only if its track groups pass this check and its type is video, audio or
    // text.
    return trackGroups.a != 0 && isSupportedTrackType(mappedTrackInfo.a(rendererIndex));
  }

  private static String getTrackTypeTitle(Resources resources, int trackType) {
    switch (trackType) {
      case 2: // video
        return resources.getString(R.string.exo_track_selection_title_video);
      case 1: // audio
        return resources.getString(R.string.exo_track_selection_title_audio);
      case 3: // text
        return resources.getString(R.string.exo_track_selection_title_text);
      default:
        // Reached only for unsupported types; callers pass types taken from selectable renderers,
        // so keep this switch matching isSupportedTrackType.
        throw new IllegalArgumentException();
    }
  }

  private static boolean isSupportedTrackType(int trackType) {
    switch (trackType) {
      case 2: // video
      case 1: // audio
      case 3: // text
        return true;
      default:
        return false;
    }
  }

  private final SparseArray<TrackSelectionFragment>
      fragments;
  private final ArrayList<Integer> rendererTypes;

  private int titleResId;
  private DialogInterface.OnClickListener positiveListener;
  private DialogInterface.OnDismissListener dismissListener;

  public TrackSelectionDialog() {
    fragments =
        new SparseArray<>();
    rendererTypes = new ArrayList<>();
    i(/* retainInstance= */ true);
  }

  private void configure(
      int titleId,
      c.d.b.b.i1.f_2.a_2 mappedTrackInfo,
      c.d.b.b.i1.d_2.d_3 trackSelectionParameters,
      boolean allowAdaptiveSelections,
      boolean allowMultipleOverrides,
      DialogInterface.OnClickListener onClickListener,
      DialogInterface.OnDismissListener onDismissListener) {
    this.titleResId = titleId;
    this.positiveListener = onClickListener;
    this.dismissListener = onDismissListener;

    // Only selectable renderers get a tab. Indices rise, so SparseArray order matches
    // rendererTypes order: renderers 0 video, 1 audio, 2 other give keys {0, 1} and types [2, 1],
    // so page 1 is audio.
    for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.a(); rendererIndex++) {
      if (isSelectableRenderer(mappedTrackInfo, rendererIndex)) {
        int rendererType = mappedTrackInfo.a(rendererIndex);
        c.d.b.b.g1.k0 trackGroups = mappedTrackInfo.b(rendererIndex);
        TrackSelectionFragment trackSelectionFragment = new TrackSelectionFragment();
        trackSelectionFragment.configure(
            mappedTrackInfo,
            rendererIndex,
            trackSelectionParameters.a(rendererIndex),
            trackSelectionParameters.a(rendererIndex, trackGroups),
            allowAdaptiveSelections,
            allowMultipleOverrides);
        fragments.put(rendererIndex, trackSelectionFragment);
        rendererTypes.add(rendererType);
      }
    }
  }

  public boolean getRendererDisabled(int rendererIndex) {
    TrackSelectionFragment trackSelectionFragment = fragments.get(rendererIndex);
    // A renderer without a tab always reports not disabled.
    return trackSelectionFragment != null && trackSelectionFragment.isDisabled;
  }

  public List<c.d.b.b.i1.d_2.f_2> getOverrides(int rendererIndex) {
    TrackSelectionFragment trackSelectionFragment = fragments.get(rendererIndex);
    // A renderer without a tab gives an empty list, never null.
    return trackSelectionFragment == null
        ? Collections.emptyList()
        : trackSelectionFragment.overrides;
  }

  // DialogFragment lifecycle.
    @Override
    public View a(
            final LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.track_selection_dialog, viewGroup, false);
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.track_selection_dialog_tab_layout);
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.track_selection_dialog_view_pager);
        Button cancelButton = (Button) rootView.findViewById(R.id.track_selection_dialog_cancel_button);
        Button okButton = (Button) rootView.findViewById(R.id.track_selection_dialog_ok_button);

        viewPager.setAdapter(new TrackSelectionPagerAdapter(m()));
        tabLayout.setupWithViewPager(viewPager);
        // With one tab or none the tab strip is hidden; the pager still shows the single page.
        tabLayout.setVisibility(fragments.size() <= 1 ? View.GONE : View.VISIBLE);

        cancelButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        n0();
                    }
                });
        okButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The positive listener runs before n0(), so choices are applied from the
                        // fragments' current state.
                        positiveListener.onClick(o0(), DialogInterface.BUTTON_POSITIVE);
                        n0();
                    }
                });

        com.google.android.gms.ads.i_2.a(n(),
                new com.google.android.gms.ads.s.c_2() {
                    @Override
                    public void a(com.google.android.gms.ads.s.b_2 initializationStatus) {
                    }
                });

        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdView mAdView2 = (AdView) rootView.findViewById(R.id.adView2);
        // Both ad views are always inflated; ads are requested only when adsEnabled is true.
        if(MainActivityNew.adsEnabled) {
            mAdView.a(new com.google.android.gms.ads.d_2.a_2().a());
            mAdView2.a(new com.google.android.gms.ads.d_2.a_2().a());
        }

        return rootView;
    }

  @Override
  public Dialog n(Bundle savedInstanceState) {
    androidx.appcompat.app.h_2 dialog;
      if(SplashScreen.isTvMode){
          // TV mode picks its own theme overlay; otherwise the standard one is used.
          dialog = new androidx.appcompat.app.h_2(g(), R.style.TrackSelectionDialogThemeOverlay_Tv);
      }else{
          dialog = new androidx.appcompat.app.h_2(g(), R.style.TrackSelectionDialogThemeOverlay);
      }
    dialog.setTitle(titleResId);
    return dialog;
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    super.onDismiss(dialogInterface);
    // dismissListener is set only in configure, so a dialog built without newInstance fails here.
    dismissListener.onDismiss(dialogInterface);
  }

  /**
   * Same order as the OK button: apply choices, then n0().
   */
  public void onOkClick(View v) {
    positiveListener.onClick(o0(), DialogInterface.BUTTON_POSITIVE);
    n0();
  }

  public void onCancelClick(View v) {
    n0();
  }

  /** Fragment to show a track selection in tab of the track selection dialog. */
  public static final class TrackSelectionFragment extends Fragment
      implements TrackSelectionView.c_2 {

    private c.d.b.b.i1.f_2.a_2 mappedTrackInfo;
    private int rendererIndex;
    private boolean allowAdaptiveSelections;
    private boolean allowMultipleOverrides;

    /* package */ boolean isDisabled;
    /* package */ List<c.d.b.b.i1.d_2.f_2> overrides;

    public TrackSelectionFragment() {
      i(true);
    }

    public void configure(
        c.d.b.b.i1.f_2.a_2 mappedTrackInfo,
        int rendererIndex,
        boolean initialIsDisabled,
        c.d.b.b.i1.d_2.f_2 initialOverride,
        boolean allowAdaptiveSelections,
        boolean allowMultipleOverrides) {
      this.mappedTrackInfo = mappedTrackInfo;
      this.rendererIndex = rendererIndex;
      this.isDisabled = initialIsDisabled;
      // At most one initial override; null gives an empty list, otherwise a one-element list.
      this.overrides =
          initialOverride == null
              ? Collections.emptyList()
              : Collections.singletonList(initialOverride);
      this.allowAdaptiveSelections = allowAdaptiveSelections;
      this.allowMultipleOverrides = allowMultipleOverrides;
    }

    @Override
    public View a(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
      View rootView = inflater.inflate(R.layout.exo_track_selection_dialog, container, false);
      TrackSelectionView trackSelectionView = rootView.findViewById(R.id.exo_track_selection_view);
      // The disable option is always offered, so isDisabled can change from the view.
      trackSelectionView.setShowDisableOption(true);
      trackSelectionView.setAllowMultipleOverrides(allowMultipleOverrides);
      trackSelectionView.setAllowAdaptiveSelections(allowAdaptiveSelections);
      trackSelectionView.a(mappedTrackInfo, rendererIndex, isDisabled, overrides, this);
      return rootView;
    }

    @Override
    public void a(
        boolean isDisabled,
        List<c.d.b.b.i1.d_2.f_2> overrides) {
      // Stores the latest choice so the dialog reads it when OK is pressed.
      this.isDisabled = isDisabled;
      this.overrides = overrides;
    }
  }

  private final class TrackSelectionPagerAdapter extends androidx.fragment.app.m {

    public TrackSelectionPagerAdapter(androidx.fragment.app.i_2 fragmentManager) {
      super(fragmentManager);
    }

    @Override
    public Fragment c(int position) {
      // Position follows ascending renderer index, matching rendererTypes.get(position) for the
      // title.
      return fragments.valueAt(position);
    }

    @Override
    public int a() {
      return fragments.size();
    }

    @Override
    public CharSequence a(int position) {
      return getTrackTypeTitle(TrackSelectionDialog.this.z(), rendererTypes.get(position));
    }
  }
}
