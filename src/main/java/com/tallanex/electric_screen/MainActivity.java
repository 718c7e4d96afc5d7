/*
 * Hosts the spark screen. onResume builds the layout through InitializeViews and, on the first
 * pass, shows an intro dialog whose OK button resumes the CanvasView. onPause pauses that view.
 * Back asks AppRater first and falls back to a non-cancelable dialog listing other apps, and both
 * of its buttons finish the activity. An options menu offers help, feedback mail and sharing, and
 * downloadUrl opens a store page chosen by a clicked view's tag. Two static flags outlive the
 * instance: mAdsActive gates the intro path, and mAdAlreadyShownInThisRun is cleared on destroy.
 */
package com.tallanex.electric_screen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class MainActivity extends Activity {

  /**
   * Static, so it keeps its value across instances in the same process; onDestroy resets it to
   * false.
   */
  public static boolean mAdAlreadyShownInThisRun;
  /**
   * Checked in onResume: while it is false, a resume with no view yet goes through
   * loadElectricScreen.
   */
  public static boolean mAdsActive=false;
  /**
   * Null until InitializeViews runs; onPause and onResume use this null check to tell whether the
   * layout exists yet.
   */
  private CanvasView mBomberView = null;
  
  @Override
  protected void onCreate(Bundle state) {
    super.onCreate(state);
    
    // Reset on every creation, since the static value would otherwise carry over from an earlier
    // instance in the process.
    mAdsActive=false;
    
    //We don't want a title ..
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    
    // The hardware volume keys then adjust the music stream, the same stream SparkSound plays on.
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
    
  }
  
  /**
   * Reached from onResume only while no view exists yet. It builds the views first, then shows the
   * intro; resumeView is called only after the user taps OK.
   */
  public void loadElectricScreen()
  {
    InitializeViews();
    
    new AlertDialog.Builder( MainActivity.this,R.style.MyAlertDialogStyle )
    .setTitle(getString(R.string.app_name))
    .setMessage(getString(R.string.intro_desc))
    .setPositiveButton( getString(R.string.ok),
       new DialogInterface.OnClickListener()
    {
            @Override
            public void onClick( DialogInterface dialog, int which )
            {
              dialog.dismiss();
              
                
                mBomberView.resumeView(MainActivity.this);
                
            }
    })
    .show();
    
  }
  
  /**
   * Runs on every later resume too, so the layout is inflated again and mBomberView points to the
   * new instance; setBomberDroid hands that view this activity.
   */
  public void InitializeViews()
  {
    
    setContentView(R.layout.main);
    mBomberView = findViewById(R.id.bomber);
    
    mBomberView.setBomberDroid( MainActivity.this) ;
    
  }
  
  @Override
  public void onPause()
  {
      // Always call the superclass method first
      super.onPause();
      if (mBomberView != null)
        mBomberView.pauseView();
       
  }
  @Override
  public void onResume()
  {
    
    super.onResume();
    
    // A non-null view means this is a later resume, so the layout is rebuilt without the intro
    // dialog and without calling resumeView.
    if (mBomberView != null)
    {
      InitializeViews();
    }
    else if (mAdsActive==false)
    {
      loadElectricScreen();
    }
    
  }
  
  @Override
  public void onDestroy()
  {
      // Always call the superclass method first
      super.onDestroy();
      
      // Clears the static flag so that a new instance in the same process starts with it false.
      mAdAlreadyShownInThisRun=false;
      
      
  }
  
  
  
    @Override
  public void onBackPressed()
  {
    // super.onBackPressed is not called, so Back never closes the screen directly. When
    // app_launched returns true nothing more happens here; otherwise the apps dialog appears.
    if (!AppRater.app_launched(this, this)) ShowOtherApps(this);
    
  }
  
  private void ShowOtherApps(Context context)
  {

        LayoutInflater li = LayoutInflater.from(this);
        // Inflated with no parent because the dialog supplies its own container.
        View view = li.inflate(R.layout.all_apps, null);
        
        
        
        // Non-cancelable, so Back or an outside tap cannot dismiss it. Both buttons dismiss and
        // finish the activity, and the positive one opens the store page first.
        new AlertDialog.Builder(this,R.style.MyAlertDialogStyle)
            .setView(view)
            .setNeutralButton(getString(R.string.exit), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    
                    
                    dialog.dismiss();
                    finish();
                }
            })
           .setCancelable(false)
            .setPositiveButton(getString(R.string.rate_app),new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                  Intent intent = new Intent(Intent.ACTION_VIEW);
                  intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.tallanex.electric_screen"));

                  
                  startActivity(intent);
                  
                  dialog.dismiss();
                  finish();
                  
                }
            })
            
            .show();
            
    }
  
  
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {

        // All three items go in group 1 so that onPrepareOptionsMenu can show them together.
        menu.add(1,R.id.help,0,"Help").setIcon(android.R.drawable.ic_menu_help);
        
        menu.add(1,R.id.feedback,0,"Feedback").setIcon(android.R.drawable.stat_notify_chat);
        
        menu.add(1,R.id.share,0,"Share").setIcon(android.R.drawable.ic_menu_share);
        
        return true;
    }
    
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        
        
        // Runs before each display of the menu and makes group 1 visible again.
        menu.setGroupVisible(1, true);
    return true;
    }
    
     @Override
     public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Each handled case returns true; an unknown id reaches return false so the platform can
    // handle it.
    switch (item.getItemId()) {
        
      case R.id.feedback:
      {
        
        Intent email = new Intent(Intent.ACTION_SEND);
          
          // Only sets a MIME type for the chooser; no body text is added, just the recipient and
          // the subject.
          email.setType("text/html");

          email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
          
          email.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Electric Screen");
          
          startActivity(Intent.createChooser(email, "Send mail..."));
        return true;
      }
      
      
      case R.id.help:
      {
        
        new AlertDialog.Builder(MainActivity.this)
        .setMessage("Electric Screen app is a prank app which displays spark like animation on the screen. The app screen is transparant and hence it looks like the app is displaying the sparks on the main screen itself!\n\nRequest you to use the app and give us feedback if you like it")
        .setNeutralButton("Email Us", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                
                dialog.dismiss();
                
                Intent email = new Intent(Intent.ACTION_SEND);
                  
                  email.setType("text/html");

                  email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                  
                  email.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Electric Screen");
                  
                  startActivity(Intent.createChooser(email, "Send mail..."));
                
            }
        })
        
        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
               dialog.dismiss();
            }
        })
        
            .setCancelable( true )
             .show();
        
        return true;
      }
      
      // This case has no braces, so sendIntent is scoped to the whole switch body.
      case R.id.share:
              
      Intent sendIntent = new Intent(Intent.ACTION_SEND);
      
      sendIntent.setType("text/plain");
      sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Try out this exciting game - Electric Screen");
      sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.tallanex.electric_screen");
      startActivity(Intent.createChooser(sendIntent, "Share via"));
        
        
        return true;
      }
    return false;
    }
     
     
    public void downloadUrl(View v)
  {
    String url=null;
    
    if (v.getTag().equals("likeus") )
        url="https://social.example/pages/apps-page";
      
    else if (v.getTag().equals("local_cell_tracker"))
      url="market://details?id=com.local_cell_tracker_updated";
    
    else if (v.getTag().equals("streetlens"))
      url="market://details?id=com.trackyapps.street_lens";
            
     
    else if (v.getTag().equals("gcmcallsmstracker"))
      url="market://details?id=com.gcm_call_sms_tracker.updated";
    
    
    else if (v.getTag().equals("electric_screen"))
      url="market://details?id=com.tallanex.electric_screen";
    
    else  if (v.getTag().equals("track_my_phone"))
      url="market://details?id=com.trackmyphone_pro";
    
    else  if (v.getTag().equals("women_safety"))
          url="market://details?id=com.awesome_apps.women_safety";  
      
    else  if (v.getTag().equals("chat_message_tracker"))
      url="market://details?id=com.trackerapps.whatsaptracker";
    
    else  if (v.getTag().equals("auto_reply_to_cm"))
      url="market://details?id=com.trackme.autoreplytochatmessages";
    
    else  if (v.getTag().equals("track_my_phone_whatsapp"))
      url="market://details?id=com.trackmyphones.tmpusingchatmessages";
    
    else  if (v.getTag().equals("chats_recovered"))
      url="market://details?id=com.dev4playapps.whatsdeleted";
    
    
    else  if (v.getTag().equals("remote_cell_tracker"))
      url="market://details?id=com.gcm_celltracker";
    
    else  if (v.getTag().equals("cell_tracker_green"))
      url="market://details?id=com.apps.rct";
      
      // Sits after the whole chain rather than inside the last branch, so it runs for every tag.
      if (url != null)
        startActivity(new Intent( Intent.ACTION_VIEW, Uri.parse(url) ));
  }
}
