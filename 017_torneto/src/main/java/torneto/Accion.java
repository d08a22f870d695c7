package torneto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Accion implements ActionListener
{
  TornetoApplet applet;

  public Accion(TornetoApplet applet)
  {
    this.applet = applet;
  }

  public void actionPerformed(ActionEvent e)
  {
    // Dispatch is by label text, so renaming Empieza or Paso would send them to the pause handler.
    String titulo = e.getActionCommand();
    // Cualquier otra etiqueta ("  Pausa  " o "Continua") es la del botón de pausa
    if (titulo.equals("Empieza"))
      applet.btnEmpieza_actionPerformed(e);
    else if (titulo.equals("Paso"))
      applet.btnPaso_actionPerformed(e);
    else
      applet.btnPausa_actionPerformed(e);
  }
}
