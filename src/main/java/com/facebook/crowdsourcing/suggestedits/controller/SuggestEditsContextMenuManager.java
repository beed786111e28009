/*
 * Shows a popover listing a field's selectable options and writes the user's choice back into that
 * field. createClickListener defers to showMenu, which builds a fresh popover anchored on a view,
 * fills it from the field's option edges and shows it. Clicking an item sets the field's selected
 * option and hands that same field object to the changed listener.
 */
package com.facebook.crowdsourcing.suggestedits.controller;

import android.view.MenuItem;
import android.view.View;

import com.facebook.crowdsourcing.protocol.graphql.SuggestEditsInterfaces$SuggestEditsField;
import com.facebook.crowdsourcing.protocol.graphql.SuggestEditsInterfaces$SuggestEditsField$Options$Edges;
import com.facebook.crowdsourcing.suggestedits.helper.SuggestEditsSupportedFieldOptions;
import com.facebook.crowdsourcing.suggestedits.listener.SuggestEditsFieldChangedListener;
import com.facebook.fbui.popover.PopoverMenu;
import com.facebook.fbui.popover.PopoverMenuWindow;
import com.facebook.graphql.enums.GraphQLSuggestEditsFieldOptionType;

import javax.inject.Inject;

public class SuggestEditsContextMenuManager {

  /**
   * Returns a new manager on every call; nothing is cached.
   */
  public static SuggestEditsContextMenuManager getInstance() {
    return create();
  }

  private static SuggestEditsContextMenuManager create() {
    return new SuggestEditsContextMenuManager();
  }

  @Inject
  public SuggestEditsContextMenuManager() {
  }

  /**
   * Creates the click listener.
   */
  public final View.OnClickListener createClickListener(
      final View target,
      final SuggestEditsInterfaces$SuggestEditsField field,
      final SuggestEditsFieldChangedListener changedListener) {
    return new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Anchors on the target captured when the listener was made, not on the view passed to
        // onClick.
        showMenu(target, field, changedListener);
      }
    };

  }

  public final void showMenu(
      View view,
      SuggestEditsInterfaces$SuggestEditsField field,
      SuggestEditsFieldChangedListener changedListener) {
    PopoverMenuWindow popoverMenu = new PopoverMenuWindow(view.getContext());
    populateMenu(popoverMenu, field, changedListener);
    popoverMenu.show(view);
  }

  private void populateMenu(
      PopoverMenuWindow popoverMenu,
      final SuggestEditsInterfaces$SuggestEditsField field,
      final SuggestEditsFieldChangedListener changedListener) {
    // With no options or an empty edge list, showMenu still shows the popover, just with no items.
    if ((field.getOptions() == null) || (field.getOptions().getEdges().isEmpty())) {
      return;
    }

    PopoverMenu menu = popoverMenu.getMenu();

    // Add a checkable menu item for every supported option; the field's current option is checked.
    for (SuggestEditsInterfaces$SuggestEditsField$Options$Edges edge : field.getOptions().getEdges()) {
      if (edge.getNode() == null || !SuggestEditsSupportedFieldOptions.isSupported(edge.getNode().getOptionType())) {
        continue;
      }

      // An item is checked only when the field has a selection equal to this option's type, so
      // with no selection every item starts unchecked.
      boolean isChecked = (field.getSelectedOption() != null)
          && field.getSelectedOption().equals(edge.getNode().getOptionType());
      addMenuItem(menu, edge.getNode().getName(), field, isChecked, edge.getNode().getOptionType(), changedListener);
    }

  }

  private void addMenuItem(
      PopoverMenu menu,
      final String label,
      final SuggestEditsInterfaces$SuggestEditsField field,
      boolean isChecked,
      final GraphQLSuggestEditsFieldOptionType optionType,
      final SuggestEditsFieldChangedListener changedListener) {
    MenuItem menuItem = menu.add(label);
    menuItem.setCheckable(true);
    menuItem.setChecked(isChecked);
    menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem menuItem) {
        // The field passed in is mutated, so the listener receives the same instance with the new
        // option already set.
        field.setSelectedOption(optionType);
        changedListener.onFieldChanged(field);
        // Returning true tells the menu the click has been handled.
        return true;
      }
    });
  }
}
