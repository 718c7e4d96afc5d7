package com.tallanex.electric_screen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

/**
 * Transparent surface that draws lightning bolts from the screen edges to the touch point
 * on a background thread while the screen is being touched.
 */
public class CanvasView extends SurfaceView implements SurfaceHolder.Callback 
{
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
    }
    /**
     * Each CanvasView creates its own LightningAlgo and SparkSound. startX, startY and mContext
     * are static and shared by all instances.
     */
    public static boolean mPause;
    private volatile boolean mRun = false;
    private int mTopAndBottomMargin = 0;
    private int mScreen_width = 0;
    private int mScreen_height = 0;
    /**
     * Last touch position, written on the UI thread and read by the drawing thread each frame.
     */
    public static float startX = 0;
    public static float startY = 0;
    private boolean isClicked = false;
    private LightningAlgo mLightningAlgo = null;
    private SparkSound mSparkSound = null;
    SurfaceHolder holder = null;
	int started = 0;



	public CanvasView(Context context, AttributeSet attrs) {
		super(context, attrs);
        if (mLightningAlgo == null)
            mLightningAlgo = new LightningAlgo(); 

        if (mSparkSound == null) {
			mSparkSound = new SparkSound(); 
        	mSparkSound.InitializeResources(context);
        }
		Log.i("enter", "bomberview constructor " +this);
		this.setBackgroundColor(Color.TRANSPARENT);
		// Drawing on top with a transparent format lets cleared pixels show the views underneath.
		this.setZOrderOnTop(true);    
		this.getHolder().setFormat(PixelFormat.TRANSPARENT);
	    holder = this.getHolder();
	    holder.addCallback(this);
	    mContext = context;


		
		// create thread only; it's started in surfaceCreated()
		mThread = new CanvasThread(holder, context, new Handler() {
			@Override
			public void handleMessage(Message m) {
				}
		});
		setFocusable(true); 
		this.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
		        // A new touch stops any playing spark before starting it again. Moves only update
		        // the coordinates below.
		        if (event.getAction() == MotionEvent.ACTION_DOWN) {
		        	// Restart the spark sound.
		        	 isClicked = true; 
		        	 if(mSparkSound==null){
		        		 mSparkSound = new SparkSound();
		        		 mSparkSound.InitializeResources(mContext);
		        	 }
		        	 mSparkSound.stopSparkSound();
		        	 mSparkSound.playSparkSound();
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
		        	// Stop the spark sound.
		        	 isClicked = false; 	
		        	 mSparkSound.stopSparkSound();
				}
		        // Updated for every action, including move and up.
		        startX = event.getX();
		        startY = event.getY();
				return true;
			}
		});		
	}

	public void setBomberDroid(MainActivity activity) {
		Log.i("enter", "Set bomberDroid");
	}
	
	/**
	 * Fetches the animation thread corresponding to this view.
	 * 
	 * @return the animation thread
	 */
	public CanvasThread getThread() {
		Log.i("enter", "Somebody doing a getThread");
		return mThread;
	}


	/**
	 * Callback invoked when the surface dimensions change.
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.i("Surface", "SurfaceChanged");
    	// LightningAlgo.initialize ignores a zero width once it has a size.
    	mThread.setSurfaceSize(width, height);
	}


	/**
	 * Callback invoked when the Surface has been created and is ready to be
	 * used.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		Log.i("enter", "SurfaceCreated");
		// start the thread here so that we don't busy-wait in run()
		// waiting for the surface to be created
		if (mThread.getState() == Thread.State.NEW) {

			// A Thread can be started only once, so only a NEW thread is started here. resumeView
			// replaces a finished one.
			mThread.setRunning(true);
			mThread.start();
		}
        Log.i("surfaceStart", "Strting thread");
	}


	/**
	 * Callback invoked when the Surface has been destroyed and must no longer
	 * be touched. WARNING: after this method returns, the Surface/Canvas must
	 * never be touched again!
	 */
	boolean mPaused = false;
	public void surfaceDestroyed(SurfaceHolder holder) {
		// we have to tell thread to shut down & wait for it to finish, or else
		// it might touch the Surface after we return and explode
		Log.i("enter", "SurfaceDestroyed");
		boolean retry = true;
		// The flag is cleared before joining so run() leaves its loop. The sound stop and release
		// are guarded so a failure there cannot skip the join; a later touch makes a new SparkSound.
		mThread.setRunning(false);
        try {
        	if(mSparkSound!=null){
        		mSparkSound.stopSparkSound();
        		mSparkSound.release();
        		mSparkSound = null;
      		 }
		} catch (Exception e) {
		}
		while (retry) {
			try {
				mThread.join();
				retry = false;
			} catch (InterruptedException e) {
				// we will try it again and again...
			}
		}
        Log.i("surfaceDestroy", "Destroying thread");
    }
	
	public void pauseView(){
		boolean retry = true;
		// Blocks the caller until the thread exits. mPaused is set only after join returns.
		mThread.setRunning(false);
		while (retry) {
			try {
				mThread.join();
				retry = false;
				mPaused = true;
			} catch (InterruptedException e) {
				
			}
		}
	}
	
	public void resumeView(Context context){
		// Acts only after pauseView. A finished thread cannot restart, so a new one is built.
		if (mPaused == true)
		{
			holder = this.getHolder();
		    holder.addCallback(this);

			
			mThread = new CanvasThread(holder, context, null);
			setFocusable(true); 	
			mThread.setRunning(true);
			mThread.start();
	    	// mScreen_width and the height sum stay 0 here, so a LightningAlgo that already has a
	    	// size keeps it.
	    	mThread.setSurfaceSize(mScreen_width, mScreen_height+mTopAndBottomMargin);
		}
		mPaused = false;
	}



	/**
	 * The thread that actually draws the animation
	 */
	public CanvasThread mThread;
	/**
	 * Static and overwritten by each new CanvasView and CanvasThread. doDraw uses it to get the
	 * vibrator.
	 */
	public static Context mContext;
	class CanvasThread extends Thread 
	{
		/** Handle to the surface manager object we interact with */
		private SurfaceHolder mSurfaceHolder;

		public CanvasThread(SurfaceHolder surfaceHolder, Context context,
				Handler handler) {
			// get handles to some important objects
			mSurfaceHolder = surfaceHolder;
			mContext = context;
		}

		@Override
		public void run()
		{
			Log.i("doDraw", "Entering doDraw");
			Canvas c;
			// Each pass computes fresh lines while touched, then locks, draws and posts.
			// lockCanvas returns null when no surface is available, and the loop just tries again.
			while (mRun) {
				c = null;
		    	try {
			    	if (mLightningAlgo != null && isClicked == true){
	                    mLightningAlgo.setXY(startX, startY);
	                    mLightningAlgo.calculateLines();                    
			    	}
					c = mSurfaceHolder.lockCanvas(null);
					if (c == null) {
						Log.i("C", "is Null");
					} 
					else{
						// Holding mSurfaceHolder keeps setSurfaceSize from rebuilding mLines while
						// a frame is drawn.
						synchronized (mSurfaceHolder) {
							if (c != null) {
								doDraw(c);
							}
						}
					}
				} finally {
					// Posting happens in finally so the canvas is released even if doDraw throws.
					if (c != null) {
						mSurfaceHolder.unlockCanvasAndPost(c);
					}
				}
			} 
			Log.i("doDraw", "Exiting doDraw");			
		}

		public void newGame(int xdimension,int ydimension, int padding, int horizontaloffset, int Level) 
		{
		}


		public void setRunning(boolean b) {
			mRun = b;
		}

		public void setSurfaceSize(int width, int height) {
			// synchronized to make sure these all change atomically
			synchronized (mSurfaceHolder) {
				
				if (mLightningAlgo == null){
					mLightningAlgo = new LightningAlgo(); 
				}
				mLightningAlgo.initialize(width, height);
			}
		}

		
		private void doDraw(Canvas canvas) {
            Paint p = null;
			// While touched, every frame requests a 200 ms vibration.
			if (isClicked == true){
  			 ((Vibrator)CanvasView.mContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
			// CLEAR mode erases to fully transparent. Drawing TRANSPARENT with the default mode
			// would leave the last bolt visible.
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            p = new Paint();
            p.setColor(Color.WHITE);

            // Each segment is drawn three times: a wide white glow, a yellow body and a thin red core.
            for (int i = 0; i < Constants.MAX_LINES; i++){
         	   // j stops one short so j+1 stays in range: 10 points give 9 segments per line.
         	   for (int j = 0; j < Constants.MAX_POINTS_LINE-1; j++){
         		   p.setStrokeWidth(9f);
         		   p.setColor(Color.WHITE);
                    canvas.drawLine(mLightningAlgo.mLines[i][j].X, mLightningAlgo.mLines[i][j].Y, mLightningAlgo.mLines[i][j+1].X, mLightningAlgo.mLines[i][j+1].Y,p);
         		   p.setStrokeWidth(5f);
         		   p.setColor(Color.YELLOW);
                    canvas.drawLine(mLightningAlgo.mLines[i][j].X, mLightningAlgo.mLines[i][j].Y, mLightningAlgo.mLines[i][j+1].X, mLightningAlgo.mLines[i][j+1].Y,p);
         		   p.setStrokeWidth(2f);
         		   p.setColor(Color.RED);
                    canvas.drawLine(mLightningAlgo.mLines[i][j].X, mLightningAlgo.mLines[i][j].Y, mLightningAlgo.mLines[i][j+1].X, mLightningAlgo.mLines[i][j+1].Y,p);
         	   }
            }			   

			}
			else{
		    	// Untouched frames only clear, so the last bolt disappears.
		    	canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			}
		}
	}


}
