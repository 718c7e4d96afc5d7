package com.tallanex.electric_screen;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SparkSound  {
  
  private SoundPool sp = null;
  private int [] soundIds = new int[2]; 
  
  private int mStreamId=0;
  
  public void InitializeResources(Context context)
  {
    // Allows up to 10 simultaneous streams on the music stream.
    sp = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
    
    soundIds[0]=sp.load(context, R.raw.spark, 1);
    
  }
  
  public void playSparkSound()
  {
    // loop the spark sound until stopped
    mStreamId=sp.play(soundIds[0], 1, 1, 1, -1, 1);
  }
  
  public void stopSparkSound()
  {
    // Also absorbs the failure when InitializeResources was never called and sp is still null.
    try{
      sp.stop(mStreamId);
    }
    catch(Exception ex){}
  }
  
  public void release()
  {
    // Frees the pool's native audio; this SparkSound plays no more after it.
    sp.release();
  }
}
