/*
 * Checks that GoogleAdListener hides the banner it is given and reveals it once an ad loads.
 */
package com.tallanex.electric_screen;

import static org.junit.Assert.assertEquals;

import android.view.View;
import com.google.android.gms.ads.AdView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoogleAdListenerTest {

  @Test
  public void bannerHiddenUntilAnAdLoads() {
    AdView banner = new AdView(RuntimeEnvironment.getApplication());
    GoogleAdListener listener = new GoogleAdListener(RuntimeEnvironment.getApplication(), banner);
    // A new View starts VISIBLE, so GONE here is set by the listener's constructor.
    assertEquals(View.GONE, banner.getVisibility());
    listener.onAdLoaded();
    assertEquals(View.VISIBLE, banner.getVisibility());
  }
}
