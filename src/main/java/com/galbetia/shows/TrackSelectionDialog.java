/*
 * Builds a dialog fragment with one tab per renderer that has at least one track group of video,
 * audio or text type. Each tab is a TrackSelectionFragment holding the user's disabled flag and
 * overrides for its renderer. newInstance is the only caller of configure, which copies the
 * selector's current parameters into the tabs and sets the title and the listeners used by the OK
 * button and onDismiss. On OK the positive listener runs while the tabs still hold their state,
 * and onDialogOkClick turns that state into new selector parameters. The dialog and its tabs both
 * retain their instances, so this unsaved state survives configuration changes.
 */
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

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Dialog to select tracks.
 */
public final class TrackSelectionDialog extends DialogFragment {

  /** Creates a dialog for the given track selector. */
  public static TrackSelectionDialog newInstance(
      final DefaultTrackSelector trackSelector,
      DialogInterface.OnDismissListener onDismissListener) {
    // This is null until the selector has mapped tracks. Callers can check hasSelectableTracks
    // first, which returns false in that case.
    MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
    Assertions.checkNotNull(mappedTrackInfo);
    TrackSelectionDialog trackSelectionDialog = new TrackSelectionDialog();
    // One snapshot serves as the tabs' starting state and is also handed to the click listener.
    DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
    // Multiple overrides are off, which matches onDialogOkClick: it applies only the first
    // override of each renderer.
    trackSelectionDialog.configure(
        R.string.track_selection_title,
        mappedTrackInfo,
        parameters,
        /* allowAdaptiveSelections= */ true,
        /* allowMultipleOverrides= */ false,
        new DialogClickListener(parameters, mappedTrackInfo, trackSelectionDialog, trackSelector),
        onDismissListener);
    return trackSelectionDialog;
  }

  /** The OK button of a dialog built by newInstance: applies the dialog's choice to the selector. */
  static void onDialogOkClick(
      DefaultTrackSelector.Parameters parameters,
      MappedTrackInfo mappedTrackInfo,
      TrackSelectionDialog trackSelectionDialog,
      DefaultTrackSelector trackSelector,
      DialogInterface dialog,
      int which) {
    // Building on the captured parameters means setParameters below also undoes any change made to
    // the selector's parameters after the dialog was created.
    DefaultTrackSelector.ParametersBuilder parametersBuilder =
        parameters.buildUpon();
    // Covers every renderer, not only those with a tab. A renderer without a tab reads as enabled
    // with no override; for example, an untabbed renderer at index 3 is re-enabled and its
    // overrides are cleared.
    for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
      // Drop the renderer's previous overrides before applying the dialog's choice.
      parametersBuilder.clearSelectionOverrides(i);
      // Uses the tab's last reported flag, which is false for a renderer without a tab.
      parametersBuilder.setRendererDisabled(i, trackSelectionDialog.getRendererDisabled(i));
      List<DefaultTrackSelector.SelectionOverride> overrides =
          trackSelectionDialog.getOverrides(i);
      // An empty list leaves the renderer on the selector's default choice.
      if (!overrides.isEmpty()) {
        parametersBuilder.setSelectionOverride(
            i, mappedTrackInfo.getTrackGroups(i), overrides.get(0));
      }
    }
    // The selector builds the new parameters from this builder and applies them, replacing the old
    // ones as a whole.
    trackSelector.setParameters(parametersBuilder);
  }

  /** Returns whether a track selection dialog will have content to display if initialized with the specified track selector in its current state. */
  public static boolean hasSelectableTracks(DefaultTrackSelector trackSelector) {
    MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
    // The null check keeps the overload below from being called without track info.
    return mappedTrackInfo != null && hasSelectableTracks(mappedTrackInfo);
  }

  /** Returns whether any renderer of the given mapped track info has selectable tracks. */
  public static boolean hasSelectableTracks(MappedTrackInfo mappedTrackInfo) {
    // Stops at the first renderer that would get a tab; with no renderers the result is false.
    for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
      if (isSelectableRenderer(mappedTrackInfo, i)) {
        return true;
      }
    }
    return false;
  }

  // Internal methods.

  private static boolean isSelectableRenderer(
      MappedTrackInfo mappedTrackInfo, int rendererIndex) {
    TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
    // This is the same test configure uses to create tabs, so hasSelectableTracks returns true
    // exactly when at least one tab would exist.
    return trackGroups.length != 0 && isSupportedTrackType(mappedTrackInfo.getRendererType(rendererIndex));
  }

  /**
   * Any type other than video, audio or text throws. rendererTypes only holds types that passed
   * isSupportedTrackType, so page titles never reach the default branch.
   */
  private static String getTrackTypeTitle(Resources resources, int trackType) {
    switch (trackType) {
      case C.TRACK_TYPE_VIDEO: // video
        return resources.getString(R.string.exo_track_selection_title_video);
      case C.TRACK_TYPE_AUDIO: // audio
        return resources.getString(R.string.exo_track_selection_title_audio);
      case C.TRACK_TYPE_TEXT: // text
        return resources.getString(R.string.exo_track_selection_title_text);
      default:
        throw new IllegalArgumentException();
    }
  }

  /**
   * Keep these cases the same as in getTrackTypeTitle, or a tab could be created whose title
   * lookup throws.
   */
  private static boolean isSupportedTrackType(int trackType) {
    switch (trackType) {
      case C.TRACK_TYPE_VIDEO: // video
      case C.TRACK_TYPE_AUDIO: // audio
      case C.TRACK_TYPE_TEXT: // text
        return true;
      default:
        return false;
    }
  }

  /**
   * Keyed by renderer index, so skipped renderers leave gaps. With tabs for renderers 0 and 2,
   * pager position 1 maps through valueAt(1) to renderer 2.
   */
  private final SparseArray<TrackSelectionFragment>
      fragments;
  /**
   * Filled in the same ascending renderer order as fragments, so rendererTypes.get(p) is the type
   * of fragments.valueAt(p).
   */
  private final ArrayList<Integer> rendererTypes;

  private int titleResId;
  private DialogInterface.OnClickListener positiveListener;
  private DialogInterface.OnDismissListener dismissListener;

  public TrackSelectionDialog() {
    fragments =
        new SparseArray<>();
    rendererTypes = new ArrayList<>();
    // Retaining the instance keeps the state set by configure across configuration changes, since
    // that state is never written to a bundle.
    setRetainInstance(/* retainInstance= */ true);
  }

  private void configure(
      int titleId,
      MappedTrackInfo mappedTrackInfo,
      DefaultTrackSelector.Parameters trackSelectionParameters,
      boolean allowAdaptiveSelections,
      boolean allowMultipleOverrides,
      DialogInterface.OnClickListener onClickListener,
      DialogInterface.OnDismissListener onDismissListener) {
    this.titleResId = titleId;
    this.positiveListener = onClickListener;
    this.dismissListener = onDismissListener;

    // A renderer that fails isSelectableRenderer gets no tab and no entry in either collection.
    for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
      if (isSelectableRenderer(mappedTrackInfo, rendererIndex)) {
        int rendererType = mappedTrackInfo.getRendererType(rendererIndex);
        TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
        TrackSelectionFragment trackSelectionFragment = new TrackSelectionFragment();
        // The tab starts from the current parameters: the renderer's disabled flag and any
        // existing override for exactly these track groups, or null if there is none.
        trackSelectionFragment.configure(
            mappedTrackInfo,
            rendererIndex,
            trackSelectionParameters.getRendererDisabled(rendererIndex),
            trackSelectionParameters.getSelectionOverride(rendererIndex, trackGroups),
            allowAdaptiveSelections,
            allowMultipleOverrides);
        fragments.put(rendererIndex, trackSelectionFragment);
        rendererTypes.add(rendererType);
      }
    }
  }

  /**
   * False for a renderer without a tab; otherwise the tab's latest reported flag.
   */
  public boolean getRendererDisabled(int rendererIndex) {
    TrackSelectionFragment trackSelectionFragment = fragments.get(rendererIndex);
    return trackSelectionFragment != null && trackSelectionFragment.isDisabled;
  }

  public List<DefaultTrackSelector.SelectionOverride> getOverrides(int rendererIndex) {
    TrackSelectionFragment trackSelectionFragment = fragments.get(rendererIndex);
    // Empty for a renderer without a tab; otherwise the tab's own current list, not a copy.
    return trackSelectionFragment == null
        ? Collections.emptyList()
        : trackSelectionFragment.overrides;
  }

  // DialogFragment lifecycle.
    @Override
    public View onCreateView(
            final LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.track_selection_dialog, viewGroup, false);
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.track_selection_dialog_tab_layout);
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.track_selection_dialog_view_pager);
        Button cancelButton = (Button) rootView.findViewById(R.id.track_selection_dialog_cancel_button);
        Button okButton = (Button) rootView.findViewById(R.id.track_selection_dialog_ok_button);

        // The tabs are child fragments, so they live in this dialog's own fragment manager.
        viewPager.setAdapter(new TrackSelectionPagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // The tab strip is hidden when there is one tab or none; for example, a stream with only
        // audio shows the audio page alone.
        tabLayout.setVisibility(fragments.size() <= 1 ? View.GONE : View.VISIBLE);

        cancelButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismisses without calling the positive listener, so tab choices are
                        // dropped and the selector is left as it was. The dismiss listener still
                        // runs through onDismiss.
                        dismiss();
                    }
                });
        okButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The positive listener runs before dismiss(), so choices are applied from the
                        // fragments' current state.
                        positiveListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
                        dismiss();
                    }
                });

        // The completion callback is empty, so nothing here waits for initialization before the
        // ads below are requested.
        MobileAds.initialize(getContext(),
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdView mAdView2 = (AdView) rootView.findViewById(R.id.adView2);
        // With ads turned off in MainActivityNew, the ad views stay in the layout but load
        // nothing.
        if(MainActivityNew.adsEnabled) {
            mAdView.loadAd(new AdRequest.Builder().build());
            mAdView2.loadAd(new AdRequest.Builder().build());
        }

        return rootView;
    }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AppCompatDialog dialog;
      // The SplashScreen TV flag chooses between two theme overlays for the same dialog.
      if(SplashScreen.isTvMode){
          dialog = new AppCompatDialog(getActivity(), R.style.TrackSelectionDialogThemeOverlay_Tv);
      }else{
          dialog = new AppCompatDialog(getActivity(), R.style.TrackSelectionDialogThemeOverlay);
      }
    dialog.setTitle(titleResId);
    return dialog;
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    // The base handling runs first, then the dismiss listener set by configure. This path runs for
    // OK, Cancel and any other dismissal.
    super.onDismiss(dialogInterface);
    dismissListener.onDismiss(dialogInterface);
  }

  /**
   * Same order as the OK button: apply choices, then dismiss().
   */
  public void onOkClick(View v) {
    positiveListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
    dismiss();
  }

  /**
   * Same as the Cancel button: nothing is applied.
   */
  public void onCancelClick(View v) {
    dismiss();
  }

  /** Fragment to show a track selection in tab of the track selection dialog. */
  public static final class TrackSelectionFragment extends Fragment
      implements TrackSelectionView.TrackSelectionListener {

    /**
     * These fields are set by configure before the view is created, and onCreateView hands them to
     * TrackSelectionView.
     */
    private MappedTrackInfo mappedTrackInfo;
    private int rendererIndex;
    private boolean allowAdaptiveSelections;
    private boolean allowMultipleOverrides;

    /* package */ boolean isDisabled;
    /* package */ List<DefaultTrackSelector.SelectionOverride> overrides;

    public TrackSelectionFragment() {
      // Retained like the dialog, so isDisabled and overrides keep the user's choices across
      // configuration changes.
      setRetainInstance(true);
    }

    public void configure(
        MappedTrackInfo mappedTrackInfo,
        int rendererIndex,
        boolean initialIsDisabled,
        DefaultTrackSelector.SelectionOverride initialOverride,
        boolean allowAdaptiveSelections,
        boolean allowMultipleOverrides) {
      this.mappedTrackInfo = mappedTrackInfo;
      this.rendererIndex = rendererIndex;
      this.isDisabled = initialIsDisabled;
      // Starts as an immutable empty or one-element list. onTrackSelectionChanged replaces the
      // reference rather than changing the list.
      this.overrides =
          initialOverride == null
              ? Collections.emptyList()
              : Collections.singletonList(initialOverride);
      this.allowAdaptiveSelections = allowAdaptiveSelections;
      this.allowMultipleOverrides = allowMultipleOverrides;
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
      View rootView = inflater.inflate(R.layout.exo_track_selection_dialog, container, false);
      TrackSelectionView trackSelectionView = rootView.findViewById(R.id.exo_track_selection_view);
      // Offers the option to turn the whole renderer off, which feeds isDisabled.
      trackSelectionView.setShowDisableOption(true);
      trackSelectionView.setAllowMultipleOverrides(allowMultipleOverrides);
      trackSelectionView.setAllowAdaptiveSelections(allowAdaptiveSelections);
      // Initialized from the stored state, so a recreated view shows the latest choices; this
      // fragment receives each change.
      trackSelectionView.init(mappedTrackInfo, rendererIndex, isDisabled, overrides, null, this);
      return rootView;
    }

    @Override
    public void onTrackSelectionChanged(
        boolean isDisabled,
        List<DefaultTrackSelector.SelectionOverride> overrides) {
      // Keeps the view's latest state for the dialog's getRendererDisabled and getOverrides to
      // read when OK is pressed.
      this.isDisabled = isDisabled;
      this.overrides = overrides;
    }
  }

  /**
   * Inner class, so it reads the dialog's fragments and rendererTypes directly, with one page per
   * fragments entry.
   */
  private final class TrackSelectionPagerAdapter extends FragmentPagerAdapter {

    public TrackSelectionPagerAdapter(FragmentManager fragmentManager) {
      super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
      return fragments.valueAt(position);
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // The title comes from the renderer type at the same position, for example the audio title
      // string for an audio tab.
      return getTrackTypeTitle(TrackSelectionDialog.this.getResources(), rendererTypes.get(position));
    }
  }
}
