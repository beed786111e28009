/*
 * Drives the suggest-edits screen: loads a header and sections for a story, builds their views
 * into the container, and submits the edited values. initialize must run first; it adds a
 * placeholder header from the definition and starts both loads, whose callbacks replace the header
 * holder and add section views. partsDone records which parts have nothing editable, and once
 * every part is marked the user is told so and the fragment closes. submit commits all holders,
 * calls savePhoto for a changed header, then sends the field suggestions and reports the outcome
 * with a toast.
 */
package com.facebook.crowdsourcing.suggestedits.controller;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.facebook.R;
import com.facebook.common.futures.AbstractDisposableFutureCallback;
import com.facebook.crowdsourcing.loader.SuggestEditsLoader;
import com.facebook.crowdsourcing.loader.SuggestEditsLoader$LoadSuggestEditsHeaderCallback;
import com.facebook.crowdsourcing.loader.SuggestEditsLoader$LoadSuggestEditsSectionsCallBack;
import com.facebook.crowdsourcing.protocol.graphql.SaveClaimsHelper;
import com.facebook.crowdsourcing.protocol.graphql.SuggestEditsInterfaces$SuggestEditsHeader;
import com.facebook.crowdsourcing.protocol.graphql.SuggestEditsInterfaces$SuggestEditsSections;
import com.facebook.crowdsourcing.suggestedits.data.SuggestEditsFieldCreator;
import com.facebook.crowdsourcing.suggestedits.data.SuggestEditsFieldHolder;
import com.facebook.crowdsourcing.suggestedits.data.SuggestEditsHeaderHolder;
import com.facebook.crowdsourcing.suggestedits.data.SuggestEditsHeaderHolderProvider;
import com.facebook.crowdsourcing.suggestedits.fragment.SuggestEditsFragment;
import com.facebook.crowdsourcing.suggestedits.view.factory.SuggestEditsViewFactoriesManager;
import com.facebook.device.ScreenUtil;
import com.facebook.inject.InjectorLike;
import com.facebook.places.suggestions.common.SuggestPlaceInfoParams;
import com.facebook.places.suggestions.common.SuggestPlaceInfoRunner;
import com.facebook.ui.dialogs.FbAlertDialogBuilder;
import com.facebook.ui.toaster.ToastBuilder;
import com.facebook.ui.toaster.Toaster;
import com.google.common.collect.ImmutableList;

import javax.inject.Inject;

/**
 * The main controller for the Suggest Edits flow. Submits the edits and interfaces with the
 * fragment to change the UI.
 */
public class SuggestEditsController
    implements
    SuggestEditsLoader$LoadSuggestEditsHeaderCallback,
    SuggestEditsLoader$LoadSuggestEditsSectionsCallBack {

  private final ScreenUtil screenUtil;
  private final Context context;
  private final SuggestEditsLoader loader;
  private final SuggestPlaceInfoRunner placeInfoRunner;
  private final SuggestEditsHeaderHolderProvider headerHolderProvider;
  private final SuggestEditsViewFactoriesManager viewFactoriesManager;
  final Toaster toaster;

  SuggestEditsFragment fragment;
  private LinearLayout container;
  private ProgressBar progressBar;

  /**
   * One flag per SuggestEditsPart value, indexed by ordinal; it is allocated in initialize, so
   * markPartDone before initialize would hit a null array.
   */
  private boolean[] partsDone;

  private String sourceTag;
  private String storyId;

  private SuggestEditsHeaderHolder headerHolder;
  /**
   * Stays null until sections load; submit does nothing while this or headerHolder is null.
   */
  private ImmutableList<SuggestEditsFieldHolder> fieldHolders;

  private static SuggestEditsController create(InjectorLike injector) {
    return new SuggestEditsController(
        ScreenUtil.getInstance(injector),
        injector.getInstance(Context.class),
        SuggestEditsLoader.getInstance(injector),
        SuggestPlaceInfoRunner.getInstance(injector),
        injector.getAssistedProvider(SuggestEditsHeaderHolderProvider.class),
        SuggestEditsViewFactoriesManager.getInstance(injector),
        Toaster.getInstance(injector));
  }

  public static SuggestEditsController getInstance(InjectorLike injector) {
    return create(injector);
  }

  @Inject
  public SuggestEditsController(ScreenUtil screenUtil,
      Context context,
      SuggestEditsLoader loader,
      SuggestPlaceInfoRunner placeInfoRunner,
      SuggestEditsHeaderHolderProvider headerHolderProvider,
      SuggestEditsViewFactoriesManager viewFactoriesManager,
      Toaster toaster) {
    this.screenUtil = screenUtil;
    this.context = context;
    this.loader = loader;
    this.placeInfoRunner = placeInfoRunner;
    this.headerHolderProvider = headerHolderProvider;
    this.viewFactoriesManager = viewFactoriesManager;
    this.toaster = toaster;
  }

  public final void initialize(
      String sourceTag,
      String storyId,
      String definition,
      LinearLayout container,
      ProgressBar progressBar,
      SuggestEditsFragment fragment) {
    this.sourceTag = sourceTag;
    this.storyId = storyId;
    this.fragment = fragment;
    this.container = container;
    this.progressBar = progressBar;
    this.partsDone = new boolean[SuggestEditsController$SuggestEditsPart.values().length];

    // The header image height is the larger of the screen width and the header dimension; for
    // example, a 1080 px wide screen with a 600 px dimension requests 1080.
    int panoHeight = Math.max(
        screenUtil.getScreenWidth(),
        container.getResources().getDimensionPixelSize(R.dimen.suggest_edits_header_height));
    headerHolder = viewFactoriesManager.addHeaderView(
        fragment,
        container,
        SuggestEditsFieldCreator.createHeader(definition));

    // onHeaderLoaded reads headerHolder, so the placeholder header above must be added before the
    // loads start.
    loader.loadHeader(storyId, panoHeight, this);
    loader.loadSections(storyId, this);
  }

  @Override
  public final void onHeaderLoaded(SuggestEditsInterfaces$SuggestEditsHeader header) {
    // The new holder is given the placeholder's view, so the header is rebuilt in place rather
    // than added to the container again.
    headerHolder = headerHolderProvider.get(
        fragment,
        headerHolder.getView(),
        header);
    headerHolder.setHeader(header);
    // The header counts as done when it is missing, or when each field is missing or not editable.
    if (header == null ||
        ((header.getPrimaryField() == null || !header.getPrimaryField().isEditable()) &&
        (header.getSecondaryField() == null || !header.getSecondaryField().isEditable()))) {
      markPartDone(SuggestEditsController$SuggestEditsPart.HEADER);
    }
  }

  @Override
  public final void onSectionsLoaded(SuggestEditsInterfaces$SuggestEditsSections sections) {
    // Only the sections load hides the progress bar; the header callback leaves it alone.
    progressBar.setVisibility(View.GONE);

    fieldHolders = viewFactoriesManager.addSectionViews(
        fragment,
        container,
        sections);
    // With no section fields, SECTIONS counts as done; together with a done header this closes the
    // screen.
    if (fieldHolders.isEmpty()) {
      markPartDone(SuggestEditsController$SuggestEditsPart.SECTIONS);
    }
  }

  @Override
  public final void onLoadFailed() {
    // A failed load ends the flow: a toast is shown and the fragment is closed.
    progressBar.setVisibility(View.GONE);
    toaster.show(new ToastBuilder(R.string.suggest_edits_load_fail));
    fragment.close();
  }

  public final void submit() {
    // Pressing submit before both loads have finished does nothing and shows no feedback.
    if (headerHolder != null && fieldHolders != null) {
      // The dialog is indeterminate and not cancelable, so it goes away only through dismiss in
      // the run callback.
      final ProgressDialog dialog = ProgressDialog.show(
          context,
          context.getString(R.string.suggest_edits_progress_title),
          context.getString(R.string.suggest_edits_progress_subtitle),
          true,
          false);

      // Every holder is committed before any of them is read by the change check or by buildParams
      // below.
      commitHolders();

      if (headerHolder.hasChanged()) {
        SaveClaimsHelper.savePhoto(
            fragment.getContext(),
            headerHolder.getCurrentHeader(),
            Long.valueOf(storyId),
            sourceTag);
      }

      SuggestPlaceInfoParams suggestParams = SaveClaimsHelper.buildParams(
          storyId,
          headerHolder,
          fieldHolders);
      placeInfoRunner.run(suggestParams, new AbstractDisposableFutureCallback() {
        @Override
        protected void onSuccess(Object result) {
          dialog.dismiss();
          fragment.close();
          toaster.show(
              new ToastBuilder(R.string.suggest_edits_post_success));
        }

        @Override
        protected void onFailure(Throwable throwable) {
          // On failure the fragment stays open and submit can be pressed again.
          dialog.dismiss();
          toaster.show(
              new ToastBuilder(R.string.suggest_edits_post_fail));
        }
      });
    }
  }

  public final void showCloseDialog() {
    // Confirming closes the fragment without submitting; cancelling only dismisses the dialog.
    new FbAlertDialogBuilder(context)
        .setTitle(R.string.close_suggest_edits_dialog_title)
        .setMessage(R.string.close_suggest_edits_dialog_message)
        .setCancelable(true)
        .setPositiveButton(R.string.close_suggest_edits_dialog_confirm, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            fragment.close();
          }
        })
        .setNegativeButton(R.string.close_suggest_edits_dialog_cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        })
        .create()
        .show();
  }

  private void markPartDone(SuggestEditsController$SuggestEditsPart part) {
    // Marking a part twice is harmless; the loop returns at the first part still pending, so the
    // toast and close happen only when every part is marked.
    partsDone[part.ordinal()] = true;
    for (int i = 0; i < SuggestEditsController$SuggestEditsPart.values().length; ++i) {
      if (!partsDone[i]) {
        return;
      }
    }
    toaster.show(
        new ToastBuilder(R.string.suggest_edits_nothing_crowdsourcable));
    fragment.close();
  }

  private void commitHolders() {
    // The header holder is committed before the field holders.
    headerHolder.commit();

    for (SuggestEditsFieldHolder holder : fieldHolders) {
      holder.commit();
    }
  }
}
