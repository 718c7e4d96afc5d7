/*
 * Checks that a touch on CanvasView plays the spark sound, vibrates and draws bolts, and that
 * lifting the finger clears the screen. Each phase goes through drawFrames. It puts a new
 * CanvasThread on a proxy holder whose canvas paints into one 200x300 bitmap, touches the centre,
 * lets the thread run and then pauses the view. colours() then reads back every pixel. Native
 * graphics mode makes Robolectric really rasterise, so getPixel sees the drawn colours.
 */
package com.tallanex.electric_screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasViewTest {

  /**
   * Its size matches the 200x300 passed to surfaceChanged and scanned by colours(), and every
   * lockCanvas wraps this same bitmap, so each frame lands in the same pixels.
   */
  private final Bitmap screen = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
  /** A surface that, unlike Robolectric's, hands out a canvas: the screen bitmap. */
  private final SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(
      getClass().getClassLoader(), new Class<?>[] {SurfaceHolder.class},
      (proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(screen) : null);

  private void drawFrames(CanvasView view, int action) throws InterruptedException {
    // A new thread on each call, so the lift phase draws with a thread created after pauseView was
    // called on the first.
    view.mThread = view.new CanvasThread(holder, view.getContext(), null);
    view.surfaceCreated(holder);
    view.surfaceChanged(holder, 0, 200, 300);
    // The touch is at x 100, y 150, the centre of the 200x300 surface.
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, 150, 0));
    // The thread draws on its own, and 200 ms lets frames land before pauseView and before the
    // pixels are read.
    Thread.sleep(200);
    view.pauseView();
  }

  /** The view keeps its SparkSound, and that its SoundPool, private. */
  private static Object field(Object owner, String name) throws ReflectiveOperationException {
    // getDeclaredField sees only fields of the owner's own class, and setAccessible opens the
    // private ones.
    Field field = owner.getClass().getDeclaredField(name);
    field.setAccessible(true);
    return field.get(owner);
  }

  private Set<Integer> colours() {
    Set<Integer> colours = new HashSet<>();
    for (int x = 0; x < 200; x++) {
      for (int y = 0; y < 300; y++) {
        colours.add(screen.getPixel(x, y));
      }
    }
    return colours;
  }

  @Test
  public void touchPlaysSparkVibratesAndDrawsBoltsUntilLifted() throws Exception {
    MainActivity activity = MainActivityTest.launch().get();
    MainActivityTest.click(
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    CanvasView view = activity.findViewById(R.id.bomber);

    drawFrames(view, MotionEvent.ACTION_DOWN);
    SoundPool sounds = (SoundPool) field(field(view, "mSparkSound"), "sp");
    assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.spark));
    assertTrue(colours().containsAll(Set.of(Color.WHITE, Color.YELLOW, Color.RED)));
    // Lines start at the four corners, so each corner pixel must be painted.
    for (int[] corner : new int[][] {{0, 0}, {199, 0}, {0, 299}, {199, 299}}) {
      assertTrue(Color.alpha(screen.getPixel(corner[0], corner[1])) > 0);
    }
    assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

    drawFrames(view, MotionEvent.ACTION_UP);
    assertEquals(Set.of(Color.TRANSPARENT), colours());
  }
}
