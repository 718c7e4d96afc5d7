/*
 * Holds a mutable pair of float X and Y values as public fields.
 */
package com.tallanex.electric_screen;

public class coord {

  public float X,Y;
  
}
