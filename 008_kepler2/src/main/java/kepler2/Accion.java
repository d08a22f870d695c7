/*
 * Routes each button click, by its action command (the label), to the matching applet handler; any
 * other command, including both pause labels, goes to the pause handler.
 */
package kepler2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Accion implements ActionListener
{
   KeplerApplet2 applet;

   public Accion (KeplerApplet2 applet)
   {
      this.applet = applet;
   }
   public void actionPerformed(ActionEvent e)
   {
      String titulo = e.getActionCommand();
      if (titulo.equals("Nuevo"))applet.btnNuevo_actionPerformed(e);
      else if (titulo.equals("Lanzar"))applet.btnLanzar_actionPerformed(e);
      else if (titulo.equals("Paso"))applet.btnPaso_actionPerformed(e);
      else applet.btnPausa_actionPerformed(e);
   }
}
