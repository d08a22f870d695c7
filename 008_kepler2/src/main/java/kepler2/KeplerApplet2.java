/*
 * Builds an AWT applet with a drawing canvas in the centre and a button bar at the bottom. It
 * creates a Hilo bound to the applet and starts it. Button clicks become canvas calls and numeric
 * messages to that Hilo: 0 pauses, 1 steps, 2 continues. Every button except Nuevo starts
 * disabled. Nuevo enables them, resets the canvas and sends 2.
 */
package kepler2;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Panel;
import java.awt.event.ActionEvent;

public class KeplerApplet2 extends Applet
{
  Hilo hilo;
  /**
   * True while the pause button reads "Pausa", so its next press sends 0. False while it reads
   * "Continua", so its next press sends 2.
   */
  boolean bPausa = true;
  MiCanvas canvas;
  Panel bevelPanel2 = new Panel();
  Panel bevelPanel10 = new Panel();
  Panel bevelPanel11 = new Panel();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  FlowLayout flowLayout5 = new FlowLayout();
  FlowLayout flowLayout8 = new FlowLayout();
  Button btnNuevo = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  Button btnLanzar = new Button();

  //Iniciar el applet
  public void init()
  {
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  //Inicializar componentes
  public void jbInit() throws Exception
  {
    // The WIDTH and HEIGHT applet parameters must be present and numeric. Otherwise parseInt
    // throws, init only prints the trace, and the rest of the layout is skipped.
    int ancho = Integer.parseInt(getParameter("WIDTH"));
    int alto = Integer.parseInt(getParameter("HEIGHT"));
    setSize(new Dimension(ancho, alto));
    canvas = new MiCanvas();
    hilo = new Hilo(this);
    bevelPanel10.setBackground(Color.gray);
    bevelPanel2.setBackground(Color.lightGray);
    bevelPanel2.setLayout(borderLayout3);
    flowLayout8.setVgap(1);
    flowLayout5.setVgap(1);
    bevelPanel11.setLayout(flowLayout8);
    bevelPanel10.setLayout(flowLayout5);
    setLayout(borderLayout1);

    // se define ActionListener
    Accion accion = new Accion(this);
    btnNuevo.addActionListener(accion);
    btnLanzar.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);

    btnLanzar.setLabel("Lanzar");
    btnNuevo.setFont(new Font("Dialog", Font.PLAIN, 12));
    btnNuevo.setLabel("Nuevo");
    // This padded label does not equal any command that Accion tests, so clicks on it reach
    // btnPausa_actionPerformed through Accion's fallback branch.
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    add(bevelPanel2, BorderLayout.SOUTH);
    add(canvas, BorderLayout.CENTER);
    bevelPanel2.add(bevelPanel10, BorderLayout.EAST);
    bevelPanel2.add(bevelPanel11, BorderLayout.CENTER);
    bevelPanel10.add(btnNuevo, null);
    bevelPanel10.add(btnPausa, null);
    bevelPanel10.add(btnPaso, null);
    bevelPanel11.add(btnLanzar, null);
    // These three buttons stay disabled until Nuevo has given the canvas fresh planet positions.
    btnPausa.setEnabled(false);
    btnLanzar.setEnabled(false);
    btnPaso.setEnabled(false);
    hilo.start();
  }

  // Evento botón Nuevo
  void btnNuevo_actionPerformed(ActionEvent e)
  {
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnLanzar.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    bPausa = true;
    canvas.setNuevo();
    hilo.putMsg(2); // continuar
  }

  // Evento botón Pausa/Continua
  void btnPausa_actionPerformed(ActionEvent e)
  {
    if (bPausa)
    {
      hilo.putMsg(0); // pausar
      btnPausa.setLabel("Continua");
      bPausa = false;
    }
    else
    {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2); // continuar
      bPausa = true;
    }
  }

  // Evento botón Paso
  void btnPaso_actionPerformed(ActionEvent e)
  {
    hilo.putMsg(1); // avanzar un paso
    // A single step leaves the simulation treated as paused, so the next press on this button
    // sends 2 to continue.
    btnPausa.setLabel("Continua");
    bPausa = false;
  }

  // Evento botón Lanzar
  void btnLanzar_actionPerformed(ActionEvent e)
  {
    canvas.lanzarNave();
  }

  //Obtener información del applet
  public String getAppletInfo()
  {
    return "(C) Equipo Demo. Instituto Ejemplar (Ejemplonia)";
  }

}
