package com.facebook.crowdsourcing.suggestedits;

import static com.facebook.crowdsourcing.suggestedits.fragment.SuggestEditsFragment.EXTRA_PAGE_ID;
import static com.facebook.crowdsourcing.suggestedits.fragment.SuggestEditsFragment.EXTRA_SOURCE_TAG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.R;
import com.facebook.crowdsourcing.loader.SuggestEditsLoader;
import com.facebook.crowdsourcing.loader.SuggestEditsLoader$LoadSuggestEditsSectionsCallBack;
import com.facebook.crowdsourcing.protocol.graphql.SuggestEditsModels$JsonModel;
import com.facebook.crowdsourcing.suggestedits.activity.SuggestEditsActivity;
import com.facebook.crowdsourcing.suggestedits.controller.SuggestEditsContextMenuManager;
import com.facebook.crowdsourcing.suggestedits.controller.SuggestEditsController;
import com.facebook.crowdsourcing.suggestedits.data.SuggestEditsHeaderHolderProvider;
import com.facebook.crowdsourcing.suggestedits.fragment.SuggestEditsFragment;
import com.facebook.crowdsourcing.suggestedits.view.factory.SuggestEditsViewFactoriesManager;
import com.facebook.device.ScreenUtil;
import com.facebook.inject.FbInjector;
import com.facebook.places.suggestions.common.SuggestPlaceInfoRunner;
import com.facebook.ui.toaster.Toaster;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.PlacesServer;

@RunWith(RobolectricTestRunner.class)
public class SuggestEditsTest {
  private static final Uri PICKED = Uri.parse("content://photos/1");

  private static SuggestEditsActivity open(String pageId) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuggestEditsActivity.class)
        .putExtra(EXTRA_PAGE_ID, pageId).putExtra(EXTRA_SOURCE_TAG, "test");
    return Robolectric.buildActivity(SuggestEditsActivity.class, intent).setup().get();
  }

  private static PlacesServer server() {
    return PlacesServer.getInstance(FbInjector.get(RuntimeEnvironment.getApplication()));
  }

  private static ViewGroup row(Activity activity, int index) {
    return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.suggest_edits_container)).getChildAt(index);
  }

  private static String value(ViewGroup row) {
    return ((TextView) row.getChildAt(1)).getText().toString();
  }

  private static int photoWidth(Activity activity) {
    ImageView photo = activity.findViewById(R.id.suggest_edits_photo);
    return ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth();
  }

  private static String toast() {
    return ShadowToast.getTextOfLatestToast();
  }

  /** The items of the menu that a click on view opens, as "title" or "title*" when checked. */
  private static List<String> menu(View view) {
    view.performClick();
    ListPopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
    List<String> items = new ArrayList<>();
    for (int i = 0; i < popup.getListView().getAdapter().getCount(); i++) {
      MenuItem item = (MenuItem) popup.getListView().getAdapter().getItem(i);
      items.add(item.getTitle() + (item.isChecked() ? "*" : ""));
    }
    return items;
  }

  private static void choose(View view, String title) {
    int index = menu(view).indexOf(title);
    shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(index);
  }

  private static void pickPhoto(Activity activity) throws Exception {
    byte[] image = Files.readAllBytes(Paths.get("src/main/res/drawable/suggest_edits_image.png"));
    shadowOf(activity.getContentResolver()).registerInputStreamSupplier(PICKED, () -> new ByteArrayInputStream(image));
    choose(activity.findViewById(R.id.suggest_edits_photo), "Upload photo");
    Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_GET_CONTENT + " image/*", picker.getAction() + " " + picker.getType());
    shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(PICKED));
  }

  private static EditText name(Activity activity) {
    return (EditText) ((ViewGroup) activity.findViewById(R.id.suggest_edits_primary_field)).getChildAt(1);
  }

  @Test
  public void opensPlaceWithHeaderAndFields() {
    SuggestEditsActivity activity = open("1001");
    assertEquals(16, photoWidth(activity));
    assertEquals("Blue Door Cafe", name(activity).getText().toString());
    assertEquals("Coffee Shop", value(activity.findViewById(R.id.suggest_edits_secondary_field)));
    assertEquals("Takes reservations: Yes", ((TextView) row(activity, 1).getChildAt(0)).getText() + ": " + value(row(activity, 1)));
    assertEquals("No", value(row(activity, 2)));
    assertEquals(View.GONE, activity.findViewById(R.id.suggest_edits_progress).getVisibility());
    assertFalse(activity.isFinishing());
  }

  @Test
  public void closesWhenNothingToEditOrPageUnknown() {
    assertTrue(open("1002").isFinishing());
    assertEquals("Nothing to edit here.", toast());
    assertTrue(open("9999").isFinishing());
    assertEquals("Could not load this place.", toast());
  }

  @Test
  public void submitsEditsAndCloses() {
    SuggestEditsActivity activity = open("1001");
    name(activity).setText("Green Door");
    choose(row(activity, 1), "Does not apply");
    activity.findViewById(R.id.suggest_edits_submit).performClick();
    assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    assertEquals("Thanks for your suggestions!", toast());
    assertTrue(activity.isFinishing());
    SuggestEditsActivity reloaded = open("1001");
    assertEquals("Green Door", name(reloaded).getText().toString());
    assertEquals("Does not apply", value(row(reloaded, 1)));
  }

  @Test
  public void keepsEditsWhenServerRefuses() {
    SuggestEditsActivity activity = open("1001");
    name(activity).setText("Green Door");
    choose(row(activity, 2), "Yes");
    server().removePlace("1001");
    for (int i = 1; i <= 2; i++) {
      activity.findViewById(R.id.suggest_edits_submit).performClick();
      assertEquals(i, ShadowDialog.getShownDialogs().size());
      assertEquals("Could not send your suggestions.", toast());
    }
    assertFalse(activity.isFinishing());
    assertEquals("Green Door", name(activity).getText().toString());
    assertEquals("Yes", value(row(activity, 2)));
  }

  @Test
  public void closeDialogCancelsOrConfirms() {
    SuggestEditsActivity activity = open("1001");
    activity.findViewById(R.id.suggest_edits_cancel).performClick();
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    assertFalse(activity.isFinishing());
    activity.findViewById(R.id.suggest_edits_cancel).performClick();
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());
  }

  private static SuggestEditsController controller(Activity activity, SuggestEditsLoader loader) {
    FbInjector injector = FbInjector.get(activity);
    SuggestEditsController controller = new SuggestEditsController(ScreenUtil.getInstance(injector), activity, loader,
        SuggestPlaceInfoRunner.getInstance(injector), new SuggestEditsHeaderHolderProvider(injector),
        SuggestEditsViewFactoriesManager.getInstance(injector), Toaster.getInstance(injector));
    SuggestEditsFragment fragment = (SuggestEditsFragment) ((SuggestEditsActivity) activity).getSupportFragmentManager().getFragments().get(0);
    controller.initialize("test", "1001", null, new LinearLayout(activity), new ProgressBar(activity), fragment);
    return controller;
  }

  private static SuggestEditsModels$JsonModel model(String json) throws Exception {
    return new SuggestEditsModels$JsonModel(new JSONObject(json));
  }

  @Test
  public void closesOnlyWhenHeaderAndSectionsAreBothDone() throws Exception {
    SuggestEditsActivity activity = open("1001");
    SuggestEditsController controller = controller(activity, SuggestEditsLoader.getInstance(FbInjector.get(activity)));
    controller.onHeaderLoaded(model("{primary_field: {editable: false}}"));
    assertFalse(activity.isFinishing());
    controller.onSectionsLoaded(model("{}"));
    assertTrue(activity.isFinishing());

    activity = open("1001");
    controller = controller(activity, SuggestEditsLoader.getInstance(FbInjector.get(activity)));
    controller.onSectionsLoaded(model("{}"));
    controller.onHeaderLoaded(model("{secondary_field: {editable: true}}"));
    assertFalse(activity.isFinishing());
  }

  @Test
  public void submitDoesNothingBeforeSectionsLoad() {
    SuggestEditsActivity activity = open("1001");
    controller(activity, new SuggestEditsLoader(server()) {
      @Override
      public void loadSections(String storyId, SuggestEditsLoader$LoadSuggestEditsSectionsCallBack callback) {
      }
    }).submit();
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void fieldMenuListsSupportedOptionsAndChangesTheField() {
    SuggestEditsActivity activity = open("1001");
    assertEquals(List.of("Yes", "No*"), menu(row(activity, 2)));
    choose(row(activity, 2), "Yes");
    assertEquals("Yes", value(row(activity, 2)));
    assertEquals(List.of("Yes*", "No"), menu(row(activity, 2)));
  }

  @Test
  public void fieldMenuSkipsOptionsWithoutNodeAndChecksNothingWithoutSelection() throws Exception {
    SuggestEditsActivity activity = open("1001");
    View anchor = activity.findViewById(R.id.suggest_edits_photo);
    SuggestEditsContextMenuManager.getInstance().showMenu(anchor,
        model("{options: {edges: [{}, {node: {option_type: 'NO', name: 'No'}}]}}"), null);
    ListPopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
    assertEquals(1, popup.getListView().getAdapter().getCount());
    assertFalse(((MenuItem) popup.getListView().getAdapter().getItem(0)).isChecked());
  }

  @Test
  public void photoMenuPicksAndRemovesPhoto() throws Exception {
    SuggestEditsActivity activity = open("1001");
    View photo = activity.findViewById(R.id.suggest_edits_photo);
    assertEquals(List.of("Upload photo"), menu(photo));
    pickPhoto(activity);
    assertEquals(24, photoWidth(activity));
    choose(photo, "Remove");
    assertEquals(16, photoWidth(activity));
    assertEquals(List.of("Upload photo"), menu(photo));
  }

  @Test
  public void submitsPickedPhotoWithTypedName() throws Exception {
    SuggestEditsActivity activity = open("1001");
    name(activity).setText("Green Door");
    pickPhoto(activity);
    activity.findViewById(R.id.suggest_edits_submit).performClick();
    assertEquals("test", server().getHeader("1001").getJSONObject("photo").getString("source_tag"));
    SuggestEditsActivity reloaded = open("1001");
    assertEquals(24, photoWidth(reloaded));
    assertEquals("Green Door", name(reloaded).getText().toString());
  }
}
