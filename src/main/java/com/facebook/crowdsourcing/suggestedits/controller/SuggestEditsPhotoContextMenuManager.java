/*
 * Offers a popover for the header photo with an upload action, plus a remove action once the
 * header differs from its original. The menu is rebuilt on every click, so whether the remove item
 * appears reflects the holder's state at that moment. Upload launches the photo picker with the
 * current header and the changed listener; remove puts the original header back into the holder.
 */
package com.facebook.crowdsourcing.suggestedits.controller;

import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;

import com.facebook.R;
import com.facebook.crowdsourcing.enums.SuggestEditsInputType;
import com.facebook.crowdsourcing.picker.SuggestEditsPickerLauncher;
import com.facebook.crowdsourcing.protocol.graphql.SuggestEditsInterfaces$SuggestEditsHeader;
import com.facebook.crowdsourcing.suggestedits.data.SuggestEditsHeaderHolder;
import com.facebook.crowdsourcing.suggestedits.listener.SuggestEditsFieldChangedListener;
import com.facebook.fbui.popover.PopoverMenuWindow;
import com.facebook.inject.InjectorLike;

import javax.inject.Inject;

public class SuggestEditsPhotoContextMenuManager {

  /**
   * Each call builds a new manager around a picker launcher taken from the injector.
   */
  public static SuggestEditsPhotoContextMenuManager getInstance(InjectorLike injector) {
    return create(
        SuggestEditsPickerLauncher.getInstance(injector));
  }

  private static SuggestEditsPhotoContextMenuManager create(
      SuggestEditsPickerLauncher pickerLauncher) {
    return new SuggestEditsPhotoContextMenuManager(
        pickerLauncher);
  }

  private SuggestEditsPickerLauncher pickerLauncher;

  @Inject
  public SuggestEditsPhotoContextMenuManager(SuggestEditsPickerLauncher pickerLauncher) {
    this.pickerLauncher = pickerLauncher;
  }

  /**
   * Creates the click listener.
   */
  public final View.OnClickListener createClickListener(
      final Fragment fragment,
      final SuggestEditsHeaderHolder headerHolder,
      final SuggestEditsFieldChangedListener<SuggestEditsInterfaces$SuggestEditsHeader> changedListener) {
    return new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The menu is anchored on the view that was clicked.
        showMenu(view, fragment, headerHolder, changedListener);
      }
    };
  }

  private void showMenu(
      View view,
      Fragment fragment,
      SuggestEditsHeaderHolder headerHolder,
      SuggestEditsFieldChangedListener<SuggestEditsInterfaces$SuggestEditsHeader> changedListener) {
    buildMenu(fragment, headerHolder, changedListener).show(view);
  }

  private PopoverMenuWindow buildMenu(
      final Fragment fragment,
      final SuggestEditsHeaderHolder headerHolder,
      final SuggestEditsFieldChangedListener<SuggestEditsInterfaces$SuggestEditsHeader> changedListener) {

    // Uses the fragment's context, so the fragment must still be attached when the click arrives.
    PopoverMenuWindow popoverMenu = new PopoverMenuWindow(fragment.getContext());

    // Populate the menu items.
    addMenuItem(popoverMenu,
        fragment.getResources().getString(R.string.suggest_edits_upload_photo_suggestion),
        R.drawable.suggest_edits_image,
        new MenuItem.OnMenuItemClickListener() {
          @Override
          public boolean onMenuItemClick(MenuItem menuItem) {
            pickPhoto(fragment, headerHolder, changedListener);
            return true;
          }
        });

    // hasChanged is checked only while building, so the remove item appears only if the holder
    // already differed when the menu opened.
    if (headerHolder.hasChanged()) {
      addMenuItem(popoverMenu,
          fragment.getResources().getString(R.string.suggest_edits_remove_photo_suggestion),
          R.drawable.suggest_edits_remove,
          new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
              // The changed listener is not called here; the holder is simply set back to its
              // original header.
              resetHolder(headerHolder);
              return true;
            }
          });
    }
    return popoverMenu;
  }

  /**
   * The picker receives the current header, which may already hold a suggested photo, along with
   * the listener it reports the pick to.
   */
  final void pickPhoto(Fragment fragment,
      SuggestEditsHeaderHolder headerHolder,
      SuggestEditsFieldChangedListener<SuggestEditsInterfaces$SuggestEditsHeader> changedListener) {
    pickerLauncher
        .launch(
            headerHolder.getCurrentHeader(),
            SuggestEditsInputType.PHOTO_PICKER,
            changedListener,
            fragment);
  }

  private static void resetHolder(SuggestEditsHeaderHolder headerHolder) {
    headerHolder.setHeader(headerHolder.getOriginalHeader());
  }

  private static void addMenuItem(PopoverMenuWindow window,
      String label,
      int drawableResId,
      MenuItem.OnMenuItemClickListener onMenuItemClickListener) {

    // Each item shows its label with the given icon; the caller's listener decides whether the
    // click is consumed.
    MenuItem menuItem = window.getMenu().add(label);
    menuItem.setIcon(drawableResId);
    menuItem.setOnMenuItemClickListener(onMenuItemClickListener);
  }
}
