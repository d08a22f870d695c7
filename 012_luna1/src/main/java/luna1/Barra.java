/*
 * Sends scrollbar changes to a handler by source: sbRadio has its own handler, and any other
 * adjustable goes to the velocidad handler.
 */
package luna1;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class Barra implements AdjustmentListener {
  LunaApplet1 applet;

  public Barra(LunaApplet1 applet) {
    this.applet = applet;
  }

  public void adjustmentValueChanged(AdjustmentEvent e) {
    if (e.getAdjustable() == applet.sbRadio) {
      applet.sbRadio_adjustmentValueChanged(e);
    } else {
      applet.sbVelocidad_adjustmentValueChanged(e);
    }
  }
}
