/*
 * Checks LightningAlgo's line geometry: a single line from a set start toward the touch point, and
 * the starts of all lines.
 */
package com.tallanex.electric_screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LightningAlgoTest {

  @Test
  public void linesRunFromTheirStartTowardTheTouchWithInnerJitter() {
    LightningAlgo algo = new LightningAlgo();
    algo.initialize(200, 100);
    algo.setXY(100, 50);
    algo.calculateLine(0, 0, 100);
    coord[] line = algo.mLines[0];
    assertEquals(0, line[0].X, 0);
    assertEquals(100, line[0].Y, 0);
    // Point 9 is nine tenths of the way from (0, 100) to the touch (100, 50): 0 + 0.9 * 100 = 90
    // and 100 - 0.9 * 50 = 55.
    assertEquals(90, line[9].X, 0.01);
    assertEquals(55, line[9].Y, 0.01);
    for (int j = 1; j < 9; j++) {
      // Unjittered, point j lies j tenths of the way; jitter stays within 5% of width and height.
      assertTrue(Math.abs(line[j].X - 10 * j) <= 10);
      assertTrue(Math.abs(line[j].Y - (100 - 5 * j)) <= 5);
    }
  }

  @Test
  public void cornersStartLinesAndAZeroWidthKeepsTheSize() {
    LightningAlgo algo = new LightningAlgo();
    algo.initialize(200, 100);
    // A zero size must leave the earlier 200x100 in place, which the corner starts below prove.
    algo.initialize(0, 0);
    algo.setXY(100, 50);
    algo.calculateLines();
    float[][] corners = {{0, 0}, {200, 0}, {0, 100}, {200, 100}};
    for (int i = 0; i < 4; i++) {
      assertEquals(corners[i][0], algo.mLines[i][0].X, 0);
      assertEquals(corners[i][1], algo.mLines[i][0].Y, 0);
    }
    // Lines past the first four start anywhere inside the bounds, edges included.
    for (int i = 4; i < Constants.MAX_LINES; i++) {
      coord start = algo.mLines[i][0];
      assertTrue(start.X >= 0 && start.X <= 200 && start.Y >= 0 && start.Y <= 100);
    }
  }
}
