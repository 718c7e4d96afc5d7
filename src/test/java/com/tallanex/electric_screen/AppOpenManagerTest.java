package com.tallanex.electric_screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Alone in its class: surefire gives it a fresh process, as the ad rule counts per run. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

  /** What AppOpenManager decided at each foreground since the last call. */
  private static List<String> decisions() {
    List<String> said = ShadowLog.getLogsForTag("AppOpenManager").stream()
        .map(log -> log.msg).filter(msg -> msg.endsWith("ad.")).collect(Collectors.toList());
    ShadowLog.reset();
    return said;
  }

  private static void background(ActivityController<MainActivity> controller) {
    controller.pause().stop();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  @Test
  public void foregroundShowsAFetchedAdOncePerRun() {
    ActivityController<MainActivity> controller = MainActivityTest.launch();
    assertEquals(List.of("Can not show ad."), decisions());

    background(controller);
    controller.restart().resume();
    assertEquals(List.of("Will show ad."), decisions());
    assertTrue(MainActivity.mAdAlreadyShownInThisRun);

    background(controller);
    controller.restart().resume();
    assertEquals(List.of("Can not show ad."), decisions());

    // A new run after the activity is destroyed shows the ad fetched after the last one.
    background(controller);
    controller.destroy();
    Robolectric.buildActivity(MainActivity.class).setup();
    assertEquals(List.of("Will show ad."), decisions());
  }
}
