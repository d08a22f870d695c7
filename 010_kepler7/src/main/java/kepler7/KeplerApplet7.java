/*
 * Builds an applet with an orbit canvas above a control strip of two numeric fields (velocity,
 * position) and three buttons, sized from the WIDTH and HEIGHT parameters. Start reads both fields
 * and asks the canvas to set up five orbits through setNuevo; Pause and Step only send codes 0, 1
 * or 2 to hilo. bPausa and the Pause button label move together to choose which code the next
 * press sends.
 */
package kepler7;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;

/**
 * Simulación de orbitales de atracción kepleriana, 
 * es decir 1/r^2 para la fuerza.
 */
 
public class KeplerApplet7 extends Applet {
  Panel bevelPanel1 = new Panel();
  Panel bevelPanel2 = new Panel();
  Panel bevelPanel3 = new Panel();
  CheckboxGroup grupo = new CheckboxGroup();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  Panel bevelPanel4 = new Panel();
  Label label2 = new Label();
  TextField textVelocidad = new TextField();
  BorderLayout borderLayout3 = new BorderLayout();
  Panel bevelPanel5 = new Panel();
  Label label1 = new Label();
  TextField textPosicion = new TextField();
  FlowLayout flowLayout3 = new FlowLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  Hilo hilo;                  // hilo para la temporización
  /**
   * True while the Pause button reads "Pausa", so the next press sends 0. Start and Continue set
   * it true; Pause and Step set it false.
   */
  boolean bPausa=true;        // Variable de trabajo, pausa/continua
  MiCanvas canvas;

  public void init() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    // Integer.parseInt throws NumberFormatException if either parameter is absent or not numeric;
    // init only prints the trace, so the rest of the layout is never built.
    int ancho=Integer.parseInt(this.getParameter("WIDTH"));
    int alto=Integer.parseInt(this.getParameter("HEIGHT"));
    this.setSize(new Dimension(ancho,alto) );
    // canvas and hilo must exist before the button handlers and the layout below refer to them.
    canvas=new MiCanvas(this);
    hilo=new Hilo(this);
    bevelPanel1.setBackground(Color.lightGray);
    bevelPanel1.setLayout(borderLayout1);
    bevelPanel3.setBackground(Color.gray);
    bevelPanel3.setLayout(flowLayout2);
    bevelPanel2.setLayout(flowLayout1);
    ValidaDouble valDouble= new ValidaDouble();
    textVelocidad.addFocusListener(valDouble);
    textPosicion.addFocusListener(valDouble);
    Accion accion= new Accion(this);
    btnEmpieza.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    flowLayout1.setVgap(1);
    flowLayout2.setVgap(1);
    bevelPanel4.setLayout(flowLayout4);
    label2.setText("Velocidad");
    textVelocidad.setText("0.5");
    textVelocidad.setColumns(4);
    bevelPanel5.setLayout(flowLayout3);
    label1.setText("Posición<4");
    textPosicion.setText("3.0");
    textPosicion.setColumns(3);
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    flowLayout3.setVgap(1);
    flowLayout4.setAlignment(FlowLayout.RIGHT);
    flowLayout4.setVgap(1);
    this.setLayout(borderLayout3);
    this.add(bevelPanel1, BorderLayout.SOUTH);
    this.add(canvas, BorderLayout.CENTER);
    bevelPanel1.add(bevelPanel2, BorderLayout.NORTH);
    bevelPanel1.add(bevelPanel3, BorderLayout.EAST);
    bevelPanel3.add(btnEmpieza, null);
    bevelPanel3.add(btnPausa, null);
    bevelPanel3.add(btnPaso, null);
    bevelPanel1.add(bevelPanel4, BorderLayout.WEST);
    bevelPanel4.add(label2, null);
    bevelPanel4.add(textVelocidad, null);
    bevelPanel1.add(bevelPanel5, BorderLayout.CENTER);
    bevelPanel5.add(label1, null);
    bevelPanel5.add(textPosicion, null);
    // Pause and Step stay disabled until Start has set up an orbit set that setNuevo accepts.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
    hilo.start();
  }

  void btnEmpieza_actionPerformed(ActionEvent e) { 
    double velocidad= Double.valueOf(textVelocidad.getText()).doubleValue();
    double pos= Double.valueOf(textPosicion.getText()).doubleValue();
    // Sends the same code Pause sends before the canvas state is reset.
    hilo.putMsg(0);
    // setNuevo returns false for non-negative energy or an orbit too near or too wide. Defaults
    // 0.5 and 3.0 give energy 0.125-0.333=-0.208; the first orbit gets L=0.75, e=0.875, d=0.5625,
    // so d/(1+e)=0.3 and d/(1-e)=4.5, both within the limits.
    if (!canvas.setNuevo(velocidad,pos) ) {
            textVelocidad.requestFocus();
            textVelocidad.selectAll();
            return;
            }
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    bPausa=true;
     // Restores the "Pausa" state so the next Pause press takes the pausing branch.
     hilo.putMsg(2);
  } // btnEmpieza_actionPerformed()

  void btnPausa_actionPerformed(ActionEvent e) {
    if (bPausa) {
      hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa=false;
      }
    else {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);
      bPausa=true;
      }
  } // btnPausa_actionPerformed()

  /**
   * Leaves the button reading "Continua", so the next Pause press takes the else branch and sends
   * 2.
   */
  void btnPaso_actionPerformed(ActionEvent e) {
    hilo.putMsg(1);
    btnPausa.setLabel("Continua");
    bPausa=false;
  } // btnPaso_actionPerformed()

  //Get Applet information
  public String getAppletInfo() {
    return "(C) Pedro Ejemplo. Universidad Ejemplo (España)";
    }

} // public class
