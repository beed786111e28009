/*
 * Turns the user's edits into server calls. savePhoto reads the header photo from its content URI
 * and uploads the bytes for a page with a source tag. buildParams collects an id-to-value map from
 * the header's primary and secondary fields and every section field, skipping fields that are
 * absent or not editable.
 */
package com.facebook.crowdsourcing.protocol.graphql;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.facebook.crowdsourcing.suggestedits.data.*;
import com.facebook.inject.FbInjector;
import com.facebook.places.suggestions.common.SuggestPlaceInfoParams;
import com.google.common.collect.*;
import com.google.common.io.ByteStreams;

import org.json.JSONException;

import java.io.*;

import server.PlacesServer;

public class SaveClaimsHelper {

  /**
   * The header must have a photo. The whole image is read into memory, and a read or upload
   * failure is only logged, so callers cannot tell that the photo was not saved.
   */
  public static void savePhoto(
      Context context, SuggestEditsInterfaces$SuggestEditsHeader header, long pageId, String sourceTag) {
    Uri uri = Uri.parse(header.getPhoto().getUri());
    // try-with-resources closes the stream even when the upload throws.
    try (InputStream photo = context.getContentResolver().openInputStream(uri)) {
      PlacesServer.getInstance(FbInjector.get(context))
          .uploadPhoto(String.valueOf(pageId), sourceTag, ByteStreams.toByteArray(photo));
    } catch (IOException | JSONException e) {
      Log.w("SaveClaimsHelper", "The photo was not saved: " + uri, e);
    }
  }

  /**
   * Each editable field's text or selected option, by the field's id.
   */
  public static SuggestPlaceInfoParams buildParams(
      String storyId, SuggestEditsHeaderHolder headerHolder, ImmutableList<SuggestEditsFieldHolder> fieldHolders) {
    // ImmutableMap.Builder.build throws IllegalArgumentException if two fields share an id.
    ImmutableMap.Builder<String, String> values = ImmutableMap.builder();
    putValue(values, headerHolder.getCurrentHeader().getPrimaryField());
    putValue(values, headerHolder.getCurrentHeader().getSecondaryField());
    for (SuggestEditsFieldHolder holder : fieldHolders) {
      putValue(values, holder.getField());
    }
    // The story id is passed on as the params' page id.
    return new SuggestPlaceInfoParams(storyId, values.build());
  }

  /**
   * A text field, one with no options, sends its text. An option field sends its selected option's
   * enum name, for example DOES_NOT_APPLY, and is left out when nothing is selected.
   */
  private static void putValue(ImmutableMap.Builder<String, String> values, SuggestEditsInterfaces$SuggestEditsField field) {
    if (field == null || !field.isEditable()) {
      return;
    }
    if (field.getOptions() == null) {
      values.put(field.getId(), field.getValue());
    } else if (field.getSelectedOption() != null) {
      values.put(field.getId(), field.getSelectedOption().name());
    }
  }
}
