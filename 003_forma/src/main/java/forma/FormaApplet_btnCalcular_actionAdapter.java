/*
 * Forwards each Calcular button click to the FormaApplet it was built with, calling its
 * btnCalcular_actionPerformed with the same event.
 */
package forma;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FormaApplet_btnCalcular_actionAdapter implements ActionListener {
  FormaApplet adaptee;
  
  FormaApplet_btnCalcular_actionAdapter(FormaApplet adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnCalcular_actionPerformed(e);
  }
}
