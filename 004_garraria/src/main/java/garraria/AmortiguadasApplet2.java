/*
 * Builds the applet's interface: a canvas in the center and a bottom-right strip of four buttons
 * that share one Accion listener. The handlers keep bPausa and the pause button's label in step,
 * and post numeric messages to the Hilo thread started at the end of setup: 0 on reset and pause,
 * 2 on start and resume, 1 on a single step. Pause and step start disabled until the first start
 * click.
 */
package garraria;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;

public class AmortiguadasApplet2 extends Applet{
  Panel bevelPanel1 = new Panel();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  Panel bevelPanel8 = new Panel();
  BorderLayout borderLayout5 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  MiCanvas canvas;
  Hilo hilo;
  boolean bPausa = false;
  Button btnInicio = new Button();

  public void init() {
    try  {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception {
    //los parámetros WIDTH y HEIGHT del fichero html se leen pero no se usan
    Integer.parseInt(this.getParameter("WIDTH"));
    Integer.parseInt(this.getParameter("HEIGHT"));
    this.setSize(new Dimension(562, 329));
    canvas = new MiCanvas(this);
    hilo = new Hilo(this);
    bevelPanel1.setBackground(Color.lightGray);
    bevelPanel1.setLayout(borderLayout3);
    this.setLayout(borderLayout5);
    // Accion tells the buttons apart by their action commands, which default to the labels set
    // below, so those labels must match its strings.
    Accion accion = new Accion(this);
    btnInicio.addActionListener(accion);
    btnEmpieza.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    flowLayout1.setVgap(1);
    btnInicio.setLabel("Inicio");
    bevelPanel8.setLayout(flowLayout1);
    bevelPanel8.setBackground(Color.gray);
    this.add(bevelPanel1, BorderLayout.SOUTH);
    this.add(canvas, BorderLayout.CENTER);
    bevelPanel1.add(bevelPanel8, BorderLayout.EAST);
    bevelPanel8.add(btnInicio, null);
    bevelPanel8.add(btnEmpieza, null);
    bevelPanel8.add(btnPausa, null);
    bevelPanel8.add(btnPaso, null);
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
    hilo.start();
  }

  void btnInicio_actionPerformed(ActionEvent e) {
    hilo.putMsg(0);
    canvas.setInicio();
  }

  void btnEmpieza_actionPerformed(ActionEvent e) {
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    // bPausa true means the run is going, so the next pause click stops it.
    bPausa = true;
    canvas.setNuevo();
    hilo.putMsg(2);
  }

  void btnPausa_actionPerformed(ActionEvent e) {
    // Toggles on each click: a running run gets message 0 and the label Continua, a stopped one
    // gets message 2 and the label Pausa back.
    if (bPausa) {
      hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa = false;
    } else {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);
      bPausa = true;
    }
  }

  /**
   * A single step leaves the run stopped, so the next pause click resumes it.
   */
  void btnPaso_actionPerformed(ActionEvent e) {
    hilo.putMsg(1);
    btnPausa.setLabel("Continua");
    bPausa = false;
  }

  public String getAppletInfo() {
    return "(C) Nombre Apellido. Instituto Ejemplar (España)";
  }
}
