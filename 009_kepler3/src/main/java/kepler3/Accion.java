/*
 * Sends each button press to a handler by its action command: "Inicio" and "Lanzar" have their own
 * handlers, and any other command goes to the Situar handler.
 */
package kepler3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Accion implements ActionListener {
  KeplerApplet3 applet;

  public Accion(KeplerApplet3 applet) {
    this.applet = applet;
  }

  public void actionPerformed(ActionEvent e) {
    String titulo = e.getActionCommand();
    if (titulo.equals("Inicio")) {
      applet.btnInicio_actionPerformed(e);
    } else if (titulo.equals("Lanzar")) {
      applet.btnLanzar_actionPerformed(e);
    } else {
      applet.btnSituar_actionPerformed(e);
    }
  }
}
