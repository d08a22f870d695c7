/*
 * Passes each sbDistancia adjustment event to the applet's handler, which turns the scrollbar
 * position into a distance in kilometres.
 */
package kepler11;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class KeplerApplet11_sbDistancia_adjustmentAdapter implements AdjustmentListener {
  KeplerApplet11 adaptee;

  KeplerApplet11_sbDistancia_adjustmentAdapter(KeplerApplet11 adaptee) {
    this.adaptee = adaptee;
  }
  public void adjustmentValueChanged(AdjustmentEvent e) {
    adaptee.sbDistancia_adjustmentValueChanged(e);
  }
}
