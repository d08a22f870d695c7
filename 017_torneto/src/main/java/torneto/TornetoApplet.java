/*
 * Runs the torneto simulation: a MiCanvas in the centre and three buttons along the bottom. One
 * Accion sends each press to its handler by the button's label. The Hilo thread starts at the end
 * of jbInit but stays idle until Empieza sends message 2; Pausa and Paso then switch it between 0,
 * 1 and 2. bPausa keeps track of which label the pause button shows, so each press knows whether
 * to pause or resume.
 */
package torneto;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;

public class TornetoApplet extends Applet
{
  /**
   * The worker thread that calls canvas.mover; it is fed by putMsg.
   */
  Hilo hilo;
  boolean bPausa = true; // el botón de pausa dice "  Pausa  "
  MiCanvas canvas;
  Panel bevelPanel1 = new Panel();
  BorderLayout borderLayout1 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();

  //Iniciar el applet
  public void init()
  {
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      // If jbInit throws, for example because parseInt gets no WIDTH or HEIGHT parameter, the
      // trace is printed and the applet stays partly built.
      e.printStackTrace();
    }
  }

  //Inicializar componentes
  public void jbInit() throws Exception
  {
    int ancho = Integer.parseInt(getParameter("WIDTH"));
    int alto = Integer.parseInt(getParameter("HEIGHT"));
    setSize(new Dimension(ancho, alto));
    // The canvas must exist before hilo.start, since the thread calls applet.canvas.mover.
    canvas = new MiCanvas(this);
    hilo = new Hilo(this);
    setLayout(borderLayout1);
    bevelPanel1.setBackground(Color.lightGray);
    bevelPanel1.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setVgap(1);
    // One listener serves all three buttons and chooses by action command, which defaults to the
    // label, so the labels set next also route the presses.
    Accion accion = new Accion(this);
    btnEmpieza.addActionListener(accion);
    btnPausa.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    add(canvas, BorderLayout.CENTER);
    add(bevelPanel1, BorderLayout.SOUTH);
    bevelPanel1.add(btnEmpieza, null);
    bevelPanel1.add(btnPausa, null);
    bevelPanel1.add(btnPaso, null);
    // Pausa y Paso, desactivados hasta que Empieza ponga los planetas en marcha
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
    // Started last; with msg 0 it waits until Empieza.
    hilo.start();
  }

  /**
   * Empieza restarts the canvas and sets the thread running, resetting the pause button even if it
   * was paused.
   */
  void btnEmpieza_actionPerformed(ActionEvent e)
  {
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    bPausa = true;
    canvas.setNuevo();
    hilo.putMsg(2); // en marcha
  }

  void btnPausa_actionPerformed(ActionEvent e)
  {
    // When bPausa is true the button reads "  Pausa  ", so this press pauses; otherwise it
    // resumes.
    if (bPausa)
    {
      hilo.putMsg(0); // pausa
      btnPausa.setLabel("Continua");
      bPausa = false;
    }
    else
    {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2); // en marcha
      bPausa = true;
    }
  }

  void btnPaso_actionPerformed(ActionEvent e)
  {
    // Message 1 runs one mover, and the thread then drops back to 0; the label becomes Continua so
    // the next press resumes.
    hilo.putMsg(1); // un paso
    btnPausa.setLabel("Continua");
    bPausa = false;
  }
}
