/*
 * Routes scrollbar changes to the applet. Events from sbNumero go to its handler, and any other
 * adjustable goes to the diameter handler.
 */
package anillos;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class Barra implements AdjustmentListener
{
  AnillosApplet applet;

  public Barra(AnillosApplet applet)
  {
    this.applet = applet;
  }

  public void adjustmentValueChanged(AdjustmentEvent e)
  {
    if (e.getAdjustable() == applet.sbNumero)
      applet.sbNumero_adjustmentValueChanged(e);
    else
      applet.sbDiametro_adjustmentValueChanged(e);
  }
}
