/*
 * Routes each button click to an applet handler by its action command; any command other than
 * Nuevo, Paso or Rompe, such as the pause button's changing label, goes to the pause handler.
 */
package anillos;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Accion implements ActionListener
{
  AnillosApplet applet;

  public Accion(AnillosApplet applet)
  {
    this.applet = applet;
  }

  public void actionPerformed(ActionEvent e)
  {
    String titulo = e.getActionCommand();
    if (titulo.equals("Nuevo"))
      applet.btnNuevo_actionPerformed(e);
    else if (titulo.equals("Paso"))
      applet.btnPaso_actionPerformed(e);
    else if (titulo.equals("Rompe"))
      applet.btnRompe_actionPerformed(e);
    else
      applet.btnPausa_actionPerformed(e);
  }
}
