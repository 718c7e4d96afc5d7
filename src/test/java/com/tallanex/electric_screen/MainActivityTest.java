/*
 * Exercises MainActivity end to end under Robolectric: the intro dialog, pause and resume, the
 * Back flow through the rating dialog to the other-apps dialog, the store links and the menu.
 * launch() is the entry point for every test here and for other test classes. click() runs the
 * main looper after each tap so posted work finishes, and withText finds dialog buttons by their
 * label. Rating state lives in the electric_screen_rate preferences, which persist across
 * activities within one test, so a second activity sees what the first settled.
 */
package com.tallanex.electric_screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  /**
   * The store page for this app: the positive button of the other-apps dialog opens it, and Share
   * sends it as text.
   */
  private static final String STORE_PAGE =
      "https://play.google.com/store/apps/details?id=com.tallanex.electric_screen";

  /** The phone's part at process start (the lifecycle provider), then the launcher's start. */
  static ActivityController<MainActivity> launch() {
    Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    // setup() drives the activity through create, start and resume, so the intro dialog is already
    // up when it returns.
    return Robolectric.buildActivity(MainActivity.class).setup();
  }

  static void click(View view) {
    view.performClick();
    // Idling runs what the click posted, such as dismissals and started activities, before the
    // caller asserts.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static View withText(Dialog dialog, String text) {
    ArrayList<View> found = new ArrayList<>();
    dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
    // Throws IndexOutOfBoundsException when no view carries the text.
    return found.get(0);
  }

  /** Settles the rating as a past "Rate now" would, then presses Back: the other-apps dialog. */
  private static AlertDialog backOnceRated(MainActivity activity) {
    // The file, key and value mirror what Rate now stores, as
    // backShowsRatingUntilRatedThenOtherApps checks. commit writes at once, so the Back press that
    // follows reads the settled flag.
    activity.getSharedPreferences("electric_screen_rate", 0).edit()
        .putBoolean("dontshowagain", true).commit();
    activity.onBackPressed();
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  @Test
  public void startShowsIntroAndPauseResumeRebuildsWithoutIt() {
    ActivityController<MainActivity> controller = launch();
    MainActivity activity = controller.get();
    AlertDialog intro = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Electric Screen", shadowOf(intro).getTitle().toString());
    assertEquals(activity.getString(R.string.intro_desc), shadowOf(intro).getMessage().toString());
    CanvasView view = activity.findViewById(R.id.bomber);

    click(intro.getButton(DialogInterface.BUTTON_POSITIVE));
    assertFalse(intro.isShowing());

    controller.pause();
    assertTrue(view.mPaused);
    controller.resume();
    // Resuming rebuilds the layout, so the view found now is a new one, while the latest dialog is
    // still the intro because none was shown again.
    assertNotSame(view, activity.findViewById(R.id.bomber));
    assertSame(intro, ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void backShowsRatingUntilRatedThenOtherApps() {
    MainActivity activity = launch().get();
    SharedPreferences prefs = activity.getSharedPreferences("electric_screen_rate", 0);
    activity.onBackPressed();
    Dialog rating = ShadowDialog.getLatestDialog();
    // One launch and one Back leave the launch count at 1.
    assertEquals(1, prefs.getLong("launch_count", 0));
    // Remind me later finishes the activity without settling the rating, so the next activity's
    // Back shows the dialog again.
    click(withText(rating, "Remind me later"));
    assertTrue(activity.isFinishing());
    assertFalse(rating.isShowing());

    // A second activity in the same test shares the preferences read above.
    MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
    next.onBackPressed();
    rating = ShadowDialog.getLatestDialog();
    assertTrue(rating.isShowing());
    click(withText(rating, "Rate now"));
    assertEquals("market://details?id=com.tallanex.electric_screen",
        shadowOf(next).getNextStartedActivity().getDataString());
    assertTrue(prefs.getBoolean("dontshowagain", false));
    assertTrue(next.isFinishing());

    // Once rated, Back skips the rating and shows the other-apps dialog, recognised by its likeus
    // view.
    next.onBackPressed();
    assertNotNull(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()
        .findViewWithTag("likeus"));
  }

  @Test
  public void noThanksSettlesTheRatingForGood() {
    MainActivity activity = launch().get();
    activity.onBackPressed();
    click(withText(ShadowDialog.getLatestDialog(), "No, thanks"));
    assertTrue(activity.isFinishing());
    // After No, thanks, app_launched answers false.
    assertFalse(AppRater.app_launched(activity, activity));
  }

  @Test
  public void otherAppsOpenTheirStoreLinksAndRateApp() {
    MainActivity activity = launch().get();
    AlertDialog apps = backOnceRated(activity);
    ShadowActivity shadow = shadowOf(activity);

    // Each app view's tag picks the store listing that it opens.
    click(apps.getWindow().getDecorView().findViewWithTag("streetlens"));
    assertEquals("market://details?id=com.trackyapps.street_lens",
        shadow.getNextStartedActivity().getDataString());
    click(apps.getButton(DialogInterface.BUTTON_POSITIVE));
    assertEquals(STORE_PAGE, shadow.getNextStartedActivity().getDataString());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void exitAndUnknownTagsOpenNothing() {
    MainActivity activity = launch().get();
    View unknown = new View(activity);
    unknown.setTag("unknown");
    // A tag that downloadUrl does not know starts no activity.
    activity.downloadUrl(unknown);
    assertNull(shadowOf(activity).getNextStartedActivity());

    // The neutral button only exits.
    click(backOnceRated(activity).getButton(DialogInterface.BUTTON_NEUTRAL));
    assertTrue(activity.isFinishing());
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void menuOpensHelpFeedbackAndShare() {
    MainActivity activity = launch().get();
    ShadowActivity shadow = shadowOf(activity);
    assertTrue(shadow.clickMenuItem(R.id.help));
    click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL));
    // Help's neutral button starts an intent that carries the mail inside it as EXTRA_INTENT.
    Intent mail = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

    assertTrue(shadow.clickMenuItem(R.id.feedback));
    mail = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, mail.getAction());
    assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

    assertTrue(shadow.clickMenuItem(R.id.share));
    Intent share = shadow.getNextStartedActivity();
    // Share wraps its text intent in a chooser, with the store page as the EXTRA_TEXT.
    assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    assertEquals(STORE_PAGE,
        share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
  }
}
