/*
 * Routes each button click to the applet handler whose label matches the event's action command.
 */
package garraria;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Accion implements ActionListener {
  AmortiguadasApplet2 applet;

  public Accion(AmortiguadasApplet2 applet) {
    this.applet = applet;
  }

  public void actionPerformed(ActionEvent e) {
    String titulo = e.getActionCommand();
    if (titulo.equals("Empieza")) {
      applet.btnEmpieza_actionPerformed(e);
    } else if (titulo.equals("Inicio")) {
      applet.btnInicio_actionPerformed(e);
    } else if (titulo.equals("Paso")) {
      applet.btnPaso_actionPerformed(e);
    } else {
      applet.btnPausa_actionPerformed(e);
    }
  }
}
