package com.tallanex.electric_screen;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start (Robolectric is the Android host here): run with mvn -q test -Dtest=ElectricScreenStart.
 * It does the phone's part, launches MainActivity and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ElectricScreenStart {

  @Test
  public void start() {
    MainActivity activity = MainActivityTest.launch().get();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    System.out.println("Dialog: " + shadowOf(dialog).getTitle() + "\n  " + shadowOf(dialog).getMessage()
        + "\n  [" + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "]");
    System.out.println("Behind it: " + activity.findViewById(R.id.bomber).getClass().getSimpleName()
        + " (id bomber), transparent, waiting for a touch");
  }
}
