/*
 * Robolectric tests that open SuggestEditsActivity for a page id and compare the visible views,
 * rendered as text, with expected screens. Helpers act as a user would: they type into the name
 * field, click rows to open option menus, choose menu items and answer the image picker with a
 * registered content stream. Page 1001 is the full place whose screen is PLACE, and other ids
 * cover a page with nothing to edit, an unknown page and further pages. The server keeps what was
 * submitted, so reopening a page shows the saved edits.
 */
package com.facebook.crowdsourcing.suggestedits.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.*;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.*;

import com.facebook.R;
import com.facebook.abtest.qe.bootstrap.data.QuickExperimentParameters;
import com.facebook.crowdsourcing.qe.*;
import com.facebook.crowdsourcing.suggestedits.fragment.SuggestEditsFragment;
import com.facebook.feedback.ui.*;
import com.facebook.groups.treehouse.popover.TreehousePopoverAnimationState;
import com.facebook.inject.*;

import java.io.ByteArrayInputStream;
import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import server.PlacesServer;

@RunWith(RobolectricTestRunner.class)
public class SuggestEditsActivityTest {
  /** The app's start (README), left out of the test run. */
  @Test
  public void start() {
    // The page comes from the page system property, or 1001 when it is unset, so one run can
    // display any page.
    SuggestEditsActivity activity = open(System.getProperty("page", "1001"));
    // A toast line is added only when a toast was shown.
    String toast = ShadowToast.getLatestToast() == null ? "" : "Toast: " + ShadowToast.getTextOfLatestToast() + "\n";
    System.out.println("\n" + screen(activity) + toast);
  }

  private static SuggestEditsActivity open(String pageId) {
    // Sends only a page id and the source tag "start", with no definition;
    // submitsPickedPhotoWithTypedName checks that this tag reaches the server.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuggestEditsActivity.class)
        .putExtra(SuggestEditsFragment.EXTRA_PAGE_ID, pageId)
        .putExtra(SuggestEditsFragment.EXTRA_SOURCE_TAG, "start");
    // setup takes the activity through create, start and resume, so the fragment's views exist
    // when it returns.
    return Robolectric.buildActivity(SuggestEditsActivity.class, intent).setup().get();
  }

  /** The visible views as text, a line for each row. */
  private static String screen(Activity activity) {
    StringBuilder screen = new StringBuilder();
    print(activity.findViewById(android.R.id.content), screen);
    return screen.toString();
  }

  private static void print(View view, StringBuilder screen) {
    // A hidden view hides its whole subtree, such as the progress bar once loading is done.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof ProgressBar) {
      screen.append("[loading]\n");
    } else if (view instanceof ImageView) {
      Drawable photo = ((ImageView) view).getDrawable();
      screen.append(photo == null ? "[no photo]\n" : "[photo " + photo.getIntrinsicWidth() + " px wide]\n");
    } else if (view instanceof TextView) {
      CharSequence text = ((TextView) view).getText();
      // Two spaces join texts on one line, and no line begins with them: "Name" followed by "Blue
      // Door Cafe" becomes "Name  Blue Door Cafe".
      screen.append(screen.length() == 0 || screen.charAt(screen.length() - 1) == '\n' ? "" : "  ");
      screen.append(view instanceof Button ? "[" + text + "]" : text);
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i), screen);
      }
      // Only a non-empty horizontal row ends a line, so each field row prints as one line, while
      // vertical groups add no line breaks.
      if (view instanceof LinearLayout && ((LinearLayout) view).getOrientation() == LinearLayout.HORIZONTAL
          && ((LinearLayout) view).getChildCount() > 0) {
        screen.append('\n');
      }
    }
  }

  /**
   * The expected screen of page 1001. Other tests derive theirs by replacing text: for example,
   * "ns  Yes" picks the Takes reservations line and "ss  No" the Wheelchair access line.
   */
  private static final String PLACE = "[photo 16 px wide]\nName  Blue Door Cafe\nCategory  Coffee Shop\n"
      + "Takes reservations  Yes\nWheelchair access  No\n[Cancel]  [Submit]\n";

  private static PlacesServer server() {
    return PlacesServer.getInstance(FbInjector.get(RuntimeEnvironment.getApplication()));
  }

  private static View row(Activity activity, int index) {
    // Index 1 is the Takes reservations row and index 2 the Wheelchair access row, as the expected
    // screens show.
    return ((ViewGroup) activity.findViewById(R.id.suggest_edits_container)).getChildAt(index);
  }

  /**
   * Child 1 of the primary field row is the value view, after the label at child 0.
   */
  private static void typeName(Activity activity) {
    ((TextView) ((ViewGroup) activity.findViewById(R.id.suggest_edits_primary_field)).getChildAt(1)).setText("Green Door Cafe");
  }

  private static void click(View view) {
    view.performClick();
    // Runs posted work, such as dialogs and toasts, before the caller asserts.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static ListPopupWindow popup() {
    // The latest list popup window the application showed, wherever it was opened.
    return shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
  }

  /** The menu that a click on view opens, "*" marking the checked item. */
  private static List<String> menu(View view) {
    // Opening the menu by a click also leaves it as the latest popup, which choose then uses.
    view.performClick();
    List<String> titles = new ArrayList<>();
    for (int i = 0; i < popup().getListView().getCount(); i++) {
      MenuItem item = (MenuItem) popup().getListView().getItemAtPosition(i);
      titles.add(item.getTitle() + (item.isChecked() ? "*" : ""));
    }
    return titles;
  }

  private static void choose(View view, String title) {
    // Titles are matched exactly as listed, so a checked item must be named with its "*", as in
    // "No*".
    int index = menu(view).indexOf(title);
    popup().performItemClick(index);
  }

  private static void pickPhoto(Activity activity) throws Exception {
    // The path is relative, so the test must run from the project root; on screen this image is 24
    // px wide.
    byte[] image = Files.readAllBytes(Paths.get("src/main/res/drawable/suggest_edits_image.png"));
    Uri uri = Uri.parse("content://photos/1");
    // From here on, opening this URI through the content resolver yields the image bytes.
    shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(image));
    choose(activity.findViewById(R.id.suggest_edits_photo), "Upload photo");
    // The photo menu must have started an image picker for a result.
    Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_GET_CONTENT + " image/*", picker.getAction() + " " + picker.getType());
    // Delivering the URI as an OK result is what leads to the header's photo change.
    shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
  }

  @Test
  public void opensPlace() {
    assertEquals(PLACE, screen(open("1001")));
  }

  @Test
  public void closesWhenNothingToEditOrPageUnknown() {
    // Page 1002 loads with nothing to edit and page 9999 fails to load; both finish during setup,
    // each with its own toast.
    assertTrue(open("1002").isFinishing());
    assertEquals("Nothing to edit here.", ShadowToast.getTextOfLatestToast());
    SuggestEditsActivity unknown = open("9999");
    assertTrue(unknown.isFinishing());
    assertEquals("Could not load this place.", ShadowToast.getTextOfLatestToast());
    // Without sections, Submit does nothing.
    click(unknown.findViewById(R.id.suggest_edits_submit));
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void closesOnlyWhenHeaderAndSectionsAreBothDone() {
    // Neither page finishes during setup, unlike 1002 and 9999.
    assertFalse(open("1003").isFinishing());
    assertFalse(open("1004").isFinishing());
  }

  @Test
  public void submitsEditsAndCloses() {
    SuggestEditsActivity activity = open("1001");
    typeName(activity);
    choose(row(activity, 1), "Does not apply");
    click(activity.findViewById(R.id.suggest_edits_submit));
    // A progress dialog is shown for the submit and dismissed once it ends.
    assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    assertEquals("Thanks for your suggestions!", ShadowToast.getTextOfLatestToast());
    assertTrue(activity.isFinishing());
    // Reopening reads from the server, so the new name and the new option prove that both edits
    // were stored.
    assertEquals(PLACE.replace("Blue", "Green").replace("ns  Yes", "ns  Does not apply"), screen(open("1001")));
  }

  @Test
  public void keepsEditsWhenServerRefuses() {
    SuggestEditsActivity activity = open("1001");
    typeName(activity);
    choose(row(activity, 2), "Yes");
    // With the place removed, every submit fails.
    server().removePlace("1001");
    for (int i = 1; i <= 2; i++) {
      click(activity.findViewById(R.id.suggest_edits_submit));
      // Each attempt shows one more dialog, so the count equals the attempt number.
      assertEquals(i, ShadowDialog.getShownDialogs().size());
      assertEquals("Could not send your suggestions.", ShadowToast.getTextOfLatestToast());
    }
    assertFalse(activity.isFinishing());
    // The edits are still on screen after the failures.
    assertEquals(PLACE.replace("Blue", "Green").replace("ss  No", "ss  Yes"), screen(activity));
  }

  @Test
  public void closeDialogCancelsOrConfirms() {
    SuggestEditsActivity activity = open("1001");
    click(activity.findViewById(R.id.suggest_edits_cancel));
    // The negative button dismisses the dialog and keeps the activity open; the positive button
    // below finishes it.
    click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
    assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    assertFalse(activity.isFinishing());
    click(activity.findViewById(R.id.suggest_edits_cancel));
    click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void fieldMenuOffersSupportedOptionsAndChangesTheField() {
    SuggestEditsActivity activity = open("1001");
    // The menu lists the row's options with the current one starred; choosing Yes moves the star
    // and changes the screen line.
    assertEquals(List.of("Yes", "No*"), menu(row(activity, 2)));
    choose(row(activity, 2), "Yes");
    assertEquals(List.of("Yes*", "No"), menu(row(activity, 2)));
    assertEquals(PLACE.replace("ss  No", "ss  Yes"), screen(activity));
    // Row 1 of page 1004 offers Yes alone.
    assertEquals(List.of("Yes"), menu(row(open("1004"), 1)));
  }

  @Test
  public void photoMenuPicksAndRemovesPhoto() throws Exception {
    SuggestEditsActivity activity = open("1001");
    View photo = activity.findViewById(R.id.suggest_edits_photo);
    // Remove is offered only after a photo has been picked, and choosing it brings back the loaded
    // header's 16 px photo.
    assertEquals(List.of("Upload photo"), menu(photo));
    pickPhoto(activity);
    assertEquals(PLACE.replace("16", "24"), screen(activity));
    assertEquals(List.of("Upload photo", "Remove"), menu(photo));
    choose(photo, "Remove");
    assertEquals(PLACE, screen(activity));
  }

  @Test
  public void submitsPickedPhotoWithTypedName() throws Exception {
    SuggestEditsActivity activity = open("1001");
    typeName(activity);
    pickPhoto(activity);
    click(activity.findViewById(R.id.suggest_edits_submit));
    // The uploaded photo carries the source tag that open passed in.
    assertEquals("start", server().getHeader("1001").getJSONObject("photo").getString("source_tag"));
    assertEquals(PLACE.replace("16", "24").replace("Blue", "Green"), screen(open("1001")));
  }

  private static Fragment showFeedback(SuggestEditsActivity activity, Bundle bundle) {
    FeedbackPopoverLauncher.getInstance(FbInjector.get(activity)).show(activity, bundle);
    shadowOf(Looper.getMainLooper()).idle();
    // Returns whatever fragment now fills the content area, whether or not it is the feedback one.
    return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
  }

  @Test
  public void showsFeedbackOverTheActivityUnlessAnimating() throws Exception {
    SuggestEditsActivity activity = open("1001");
    Bundle bundle = new Bundle();
    // While the shared animating flag is set, no feedback fragment is shown; the flag is cleared
    // before the second show, so it does not carry over into other tests.
    TreehousePopoverAnimationState.getInstance(null).animating = true;
    Fragment shown = showFeedback(activity, bundle);
    TreehousePopoverAnimationState.getInstance(null).animating = false;
    assertFalse(shown instanceof FeedbackFragment);
    FeedbackFragment feedback = (FeedbackFragment) showFeedback(activity, bundle);
    // The feedback fragment receives the very bundle passed in, not a copy.
    assertSame(bundle, feedback.getArguments());
    // experimentController is private, so reflection is needed to check that it was set.
    Field experimentController = FeedbackFragment.class.getDeclaredField("experimentController");
    experimentController.setAccessible(true);
    assertNotNull(experimentController.get(feedback));
  }

  @Test
  public void experimentConfigReadsRedesignFlag() {
    SuggestEditsQE experiment = new SuggestEditsQE();
    // A redesign_enabled value of "true" turns the flag on; a missing key leaves it off.
    assertTrue(experiment.evaluate(
        new QuickExperimentParameters(Map.of("redesign_enabled", "true"))).redesignEnabled);
    assertFalse(experiment.evaluate(new QuickExperimentParameters(Map.of())).redesignEnabled);
  }

  @Test
  public void singletonsAreMadeOnceAndOnlyWithAnInjector() throws Exception {
    for (Class<?> type : List.of(SuggestEditsQE.class, FeedbackPopoverLauncher.class)) {
      // SuggestEditsQE keeps its singleton in INSTANCE, and FeedbackPopoverLauncher keeps its
      // singleton in instance.
      Field instance = type.getDeclaredField(type == SuggestEditsQE.class ? "INSTANCE" : "instance");
      instance.setAccessible(true);
      // Clearing the static field makes the test independent of singletons made earlier.
      instance.set(null, null);
      Method getInstance = type.getMethod("getInstance", InjectorLike.class);
      // Before creation, a null injector yields null. Once an instance has been made with an
      // injector, later calls return that same object even without one.
      assertNull(getInstance.invoke(null, (Object) null));
      Object made = getInstance.invoke(null, FbInjector.get(RuntimeEnvironment.getApplication()));
      assertNotNull(made);
      assertSame(made, getInstance.invoke(null, (Object) null));
    }
  }
}
