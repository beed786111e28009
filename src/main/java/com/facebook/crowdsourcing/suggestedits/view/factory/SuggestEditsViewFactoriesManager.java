/*
 * Adds the edit screen's views to a container and returns the holders that later read or commit
 * the edits. addHeaderView inflates the header layout, binds it through the injected holder
 * provider and draws its photo. addSectionViews adds one horizontal row for each editable section
 * field, in field order, and skips the others entirely, so they have neither a row nor a holder.
 */
package com.facebook.crowdsourcing.suggestedits.view.factory;

import android.view.*;
import android.widget.LinearLayout;

import com.facebook.R;
import com.facebook.crowdsourcing.protocol.graphql.*;
import com.facebook.crowdsourcing.suggestedits.data.*;
import com.facebook.crowdsourcing.suggestedits.fragment.SuggestEditsFragment;
import com.facebook.inject.InjectorLike;
import com.google.common.collect.ImmutableList;

public class SuggestEditsViewFactoriesManager {
  private final SuggestEditsHeaderHolderProvider headerHolderProvider;

  /**
   * Makes a new manager on each call, with a holder provider from the injector.
   */
  public static SuggestEditsViewFactoriesManager getInstance(InjectorLike injector) {
    return new SuggestEditsViewFactoriesManager(
        injector.getAssistedProvider(SuggestEditsHeaderHolderProvider.class));
  }

  public SuggestEditsViewFactoriesManager(SuggestEditsHeaderHolderProvider headerHolderProvider) {
    this.headerHolderProvider = headerHolderProvider;
  }

  public SuggestEditsHeaderHolder addHeaderView(
      SuggestEditsFragment fragment, LinearLayout container, SuggestEditsInterfaces$SuggestEditsHeader header) {
    // Inflated against the container so it gets the container's layout params, but not attached;
    // it is added once, by hand, on the next line.
    View view = LayoutInflater.from(container.getContext()).inflate(R.layout.suggest_edits_header, container, false);
    container.addView(view);
    SuggestEditsHeaderHolder holder = headerHolderProvider.get(fragment, view, header);
    // The holder's constructor binds only the fields, so the photo is drawn here.
    holder.setHeader(header);
    return holder;
  }

  public ImmutableList<SuggestEditsFieldHolder> addSectionViews(
      SuggestEditsFragment fragment, LinearLayout container, SuggestEditsInterfaces$SuggestEditsSections sections) {
    ImmutableList.Builder<SuggestEditsFieldHolder> holders = ImmutableList.builder();
    for (SuggestEditsInterfaces$SuggestEditsField field : sections.getFields()) {
      if (field.isEditable()) {
        // A new LinearLayout is horizontal by default, which puts label and value side by side.
        LinearLayout row = new LinearLayout(container.getContext());
        // Added to the container before the holder fills it with label and value.
        container.addView(row);
        holders.add(new SuggestEditsFieldHolder(row, field));
      }
    }
    return holders.build();
  }
}
