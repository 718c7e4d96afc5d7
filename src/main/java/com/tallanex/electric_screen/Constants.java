/*
 * Sizes of the lightning grid: bolt count and points per bolt.
 */
package com.tallanex.electric_screen;

 class Constants
{
	// Lightning geometry
    public final static int MAX_LINES = 10;
    public final static int MAX_POINTS_LINE = 10;
    
}
