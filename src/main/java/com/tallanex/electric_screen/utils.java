/*
 * Two overloads of AddAdView that accept an activity and do nothing.
 */
package com.tallanex.electric_screen;

import android.app.Activity;
import android.view.View;

public class utils {

  public static void AddAdView(Activity activity)
  {

  }
  
   public static void AddAdView(View view,Activity activity)
   {

  }
}
