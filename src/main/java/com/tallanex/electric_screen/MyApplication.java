package com.tallanex.electric_screen;

import android.app.Application;

/**
 * Creates the AppOpenManager, which registers itself for activity and process lifecycle events.
 */
public class MyApplication extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    new AppOpenManager(this);
  }
}
