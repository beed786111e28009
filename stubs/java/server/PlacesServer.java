// Stand-in for the places server: places as JSON from stubs/places.json, one copy per app. An
// unknown page is an error.
package server;

import android.content.Context;

import com.facebook.inject.InjectorLike;

import org.json.*;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

public class PlacesServer {
  private static final Map<Context, PlacesServer> SERVERS = new WeakHashMap<>();

  private final JSONObject places;

  private PlacesServer(File file) throws IOException, JSONException {
    places = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    // A photo is named by a file beside the places.
    for (Iterator<String> ids = places.keys(); ids.hasNext(); ) {
      JSONObject photo = page(ids.next(), "header").optJSONObject("photo");
      if (photo != null) {
        photo.put("uri", new File(file.getAbsoluteFile().getParentFile(), photo.getString("uri")).toURI().toString());
      }
    }
  }

  public static synchronized PlacesServer getInstance(InjectorLike injector) {
    Context app = injector.getInstance(Context.class).getApplicationContext();
    try {
      if (!SERVERS.containsKey(app)) {
        SERVERS.put(app, new PlacesServer(new File("stubs/places.json")));
      }
    } catch (IOException | JSONException e) {
      throw new IllegalStateException(e);
    }
    return SERVERS.get(app);
  }

  private JSONObject page(String pageId, String part) throws JSONException {
    return places.getJSONObject(pageId).getJSONObject(part);
  }

  public synchronized JSONObject getHeader(String pageId) throws JSONException {
    return new JSONObject(page(pageId, "header").toString());
  }

  public synchronized JSONObject getSections(String pageId) throws JSONException {
    return new JSONObject(page(pageId, "sections").toString());
  }

  /** Sets each field that values names to its value, or to its selected option. */
  public synchronized void suggest(String pageId, Map<String, String> values) throws JSONException {
    apply(page(pageId, "header").optJSONObject("primary_field"), values);
    apply(page(pageId, "header").optJSONObject("secondary_field"), values);
    JSONArray fields = page(pageId, "sections").getJSONArray("fields");
    for (int i = 0; i < fields.length(); i++) {
      apply(fields.getJSONObject(i), values);
    }
  }

  private static void apply(JSONObject field, Map<String, String> values) throws JSONException {
    if (field != null && values.containsKey(field.getString("id"))) {
      field.put(field.has("options") ? "selected_option" : "value", values.get(field.getString("id")));
    }
  }

  public synchronized void uploadPhoto(String pageId, String sourceTag, byte[] photo)
      throws IOException, JSONException {
    File file = File.createTempFile("photo", null);
    file.deleteOnExit();
    Files.write(file.toPath(), photo);
    page(pageId, "header").put("photo", new JSONObject().put("uri", file.toURI().toString()).put("source_tag", sourceTag));
  }

  public synchronized void removePlace(String pageId) {
    places.remove(pageId);
  }
}
