package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): only what the app calls. */
public class AdView extends View {
  public AdView(Context context) {
    super(context);
  }
}
