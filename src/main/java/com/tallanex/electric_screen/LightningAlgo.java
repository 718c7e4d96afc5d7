/*
 * Builds MAX_LINES jagged polylines of MAX_POINTS_LINE points, each running from a start point
 * toward the target set by setXY. initialize must run first, since it creates the coord objects
 * that calculateLines overwrites. Four bolts start at the corners and the rest at random points
 * inside the area.
 */
package com.tallanex.electric_screen;

public class LightningAlgo  {

    public coord[][] mLines = null;
    private int mHeight = 0;
    private int mWidth = 0;
    private float mX = 0;
    private float mY = 0;

    public LightningAlgo()
    {
        mLines =  new coord[Constants.MAX_LINES][Constants.MAX_POINTS_LINE];
    }
    public void initialize(int width, int height)
    {
        // Once a width is known, a call with width 0 is ignored, keeping the old size and points.
        if (mWidth > 0 )
        {
            if (width == 0)
                return;
        }
                
        mWidth = width;
        mHeight = height;
        for (int i = 0; i < Constants.MAX_LINES; i++)
         for (int j = 0; j < Constants.MAX_POINTS_LINE; j++)
         {
        	 mLines[i][j] = new coord();
             mLines[i][j].X = 0;
             mLines[i][j].Y = 0;
         }
    }
    
    public void setXY(float x, float y)
    {
        mX = x;
        mY = y;
    }
    
    public void calculateLines()
    {  
        int x,y;
        x = 0; y = 0;
        calculateLine(0,x,y);
        x = mWidth; y = 0;
        calculateLine(1,x,y);
        x = 0; y = mHeight;
        calculateLine(2,x,y);
        x = mWidth; y = mHeight;
        calculateLine(3,x,y);
        for (int i = 4; i < Constants.MAX_LINES; i++)
        {
        	float ax, ay;
        	ax = (float)Math.random();
        	ay = (float)Math.random();
            calculateLine(i,(int) (ax * mWidth), (int)(ay * mHeight));
        }
    }
    
    public void calculateLine(int i, int startx, int starty)
    {
        float t = 0;
        int k = Constants.MAX_POINTS_LINE;
        for (int j = 0; j < k; j++)
        {
            // Point j sits at t = 0.1·j, so j = 0 is the start and j = 9 is 90% of the way.
            // Example: from (0,0) toward (100,200), point 9 is near (90,180).
            mLines[i][j].X = mX * t + (startx) * (1.0f - t);
            mLines[i][j].Y = mY * t + (starty) * (1.0f - t);
            t += 0.10f;
        }
        randomizePoints(i);
    }

    public void randomizePoints(int i)
    {
        int k = Constants.MAX_POINTS_LINE;
        float randomway_x = mWidth*0.10f;
        float randomway_y = mHeight*0.10f;
        // Both end points stay fixed; each interior point shifts by up to ±5% of the size.
        // Example: width 1080 gives 54 − 108·r, which lies in (−54, 54].
        for (int j = 1; j < k-1; j++)
        {
        	float randx, randy;
        	randx = (float)Math.random();
        	randy = (float)Math.random();
        	mLines[i][j].X = mLines[i][j].X + (((randomway_x/2.0f) - (randomway_x) * randx)); 
        	mLines[i][j].Y = mLines[i][j].Y + (((randomway_y/2.0f) - (randomway_y) * randy));
        }
    }
}
