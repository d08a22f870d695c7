/*
 * Builds an AWT applet with a drawing canvas above a control strip of two scrollbars, their
 * read-only value fields and three buttons, then starts the worker thread once the layout is
 * built. Moving a scrollbar only rewrites its text field; the Empieza handler reads both fields
 * back as doubles and hands them to the canvas, so a new setting takes effect only on the next
 * Empieza. The buttons send codes to the thread through putMsg: 2 on start or resume, 0 on pause,
 * 1 on step.
 */
package luna1;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;

public class LunaApplet1 extends Applet {
  Panel bevelPanel1 = new Panel();
  Panel bevelPanel2 = new Panel();
  Panel bevelPanel3 = new Panel();
  Panel bevelPanel4 = new Panel();
  Panel bevelPanel5 = new Panel();
  Label label1 = new Label();
  TextField textRadio = new TextField();
  Scrollbar sbRadio = new Scrollbar();
  Panel bevelPanel6 = new Panel();
  Label label2 = new Label();
  TextField textVelocidad = new TextField();
  Scrollbar sbVelocidad = new Scrollbar();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();

  MiCanvas canvas;
  Hilo hilo;
  /**
   * True while the pause button reads "Pausa", so the next press pauses; the canvas also clears it
   * when a run ends.
   */
  boolean bPausa=true;

  //Construir el applet
  public LunaApplet1() {
  }

  //Inicializar el applet
  public void init() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  //Inicialización de los componentes
  private void jbInit() throws Exception {
    // The size comes from the applet's WIDTH and HEIGHT parameters; a missing or non-numeric one
    // throws here, and init only prints the stack trace.
    int ancho=Integer.parseInt(getParameter("WIDTH"));
    int alto=Integer.parseInt(getParameter("HEIGHT"));
    this.setSize(new Dimension(ancho, alto)); 
    canvas=new MiCanvas(this);
    hilo=new Hilo(this);
    bevelPanel1.setLayout(borderLayout3);
    bevelPanel2.setLayout(borderLayout2);
    bevelPanel5.setLayout(flowLayout3);
    bevelPanel3.setLayout(borderLayout1);
    bevelPanel4.setLayout(flowLayout1);
    bevelPanel1.setBackground(Color.lightGray);
    bevelPanel4.setBackground(Color.gray);
    label1.setText("rLuna/rTierra");
    textRadio.setText("0.1");
    textRadio.setColumns(4);
    textRadio.setEditable(false);
    // AWT caps the value at maximum minus visible amount, so this bar gives 1..50, shown as
    // 0.01..0.50.
    sbRadio.setValue(10);
    sbRadio.setOrientation(Scrollbar.HORIZONTAL);
    sbRadio.setMinimum(1);
    sbRadio.setVisibleAmount(5);
    sbRadio.setMaximum(55);
    sbRadio.setBlockIncrement(5);
    bevelPanel6.setLayout(flowLayout2);
    label2.setText("wTierra/wLuna");
    textVelocidad.setText("0.2");
    textVelocidad.setColumns(4);
    textVelocidad.setEditable(false);
    // With minimum 1 (set further down), maximum 12 and visible amount 2, values run 1..9 via the
    // arrows, or 1..10 when dragged or paged, shown as 0.1..1.0; the canvas uses this value to
    // index its ten-entry turn table.
    sbVelocidad.setValue(2);
    sbVelocidad.setOrientation(Scrollbar.HORIZONTAL);
    sbVelocidad.setMaximum(12);
    sbVelocidad.setBlockIncrement(2);
    
    // One listener instance serves all three buttons, and one more serves both scrollbars.
    Accion accion=new Accion(this);
    btnEmpieza.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);
    Barra barra=new Barra(this);
    sbRadio.addAdjustmentListener(barra);
    sbVelocidad.addAdjustmentListener(barra);
    
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    flowLayout1.setVgap(8);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setVgap(1);
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    flowLayout3.setVgap(1);
    sbVelocidad.setMinimum(1);
    sbVelocidad.setVisibleAmount(2);
    this.setLayout(borderLayout4);
    this.add(bevelPanel1, BorderLayout.SOUTH);
    this.add(canvas, BorderLayout.CENTER);
    bevelPanel1.add(bevelPanel2, BorderLayout.WEST);
    bevelPanel2.add(bevelPanel5, BorderLayout.CENTER);
    bevelPanel5.add(label1, null);
    bevelPanel5.add(textRadio, null);
    bevelPanel2.add(sbRadio, BorderLayout.SOUTH);
    bevelPanel1.add(bevelPanel3, BorderLayout.CENTER);
    bevelPanel3.add(bevelPanel6, BorderLayout.CENTER);
    bevelPanel6.add(label2, null);
    bevelPanel6.add(textVelocidad, null);
    bevelPanel3.add(sbVelocidad, BorderLayout.SOUTH);
    bevelPanel1.add(bevelPanel4, BorderLayout.EAST);
    bevelPanel4.add(btnEmpieza, null);
    bevelPanel4.add(btnPausa, null);
    bevelPanel4.add(btnPaso, null);
    // Pause and Step stay disabled until Empieza has given the canvas its parameters.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
    // Started last so the thread never sees components that are only half set up.
    hilo.start(); 
  }
  
  void btnEmpieza_actionPerformed(ActionEvent e) {
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    bPausa=true;
    // Parsing the text fields rather than the scrollbars keeps the canvas in step with exactly
    // what is displayed.
    double radio=Double.valueOf(textRadio.getText()).doubleValue();
    double wAngular=Double.valueOf(textVelocidad.getText()).doubleValue();
    canvas.setNuevo(radio,wAngular);
    hilo.putMsg(2);
 
  }  
  void btnPausa_actionPerformed(ActionEvent e) {
    // Toggles between pausing (code 0, label "Continua") and resuming (code 2, label "Pausa").
    if (bPausa) {
      hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa=false;
    } else {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);
      bPausa=true;
    }
  }   
  
  /**
   * After a single step the button must offer "Continua", so bPausa is cleared just as in a pause.
   */
  void btnPaso_actionPerformed(ActionEvent e) {
    hilo.putMsg(1);
    btnPausa.setLabel("Continua");
    bPausa=false;
  }  

  //Obtener información del applet
  public String getAppletInfo() {
    return "(C) Autor Ficticio. Centro Ejemplo";
  }
  //Manipulación de componentes


  void sbRadio_adjustmentValueChanged(AdjustmentEvent e) {
    int valor = e.getValue();
    // A bar value of 10 shows as "0.1".
    textRadio.setText(String.valueOf((double) valor/100));
  }

  void sbVelocidad_adjustmentValueChanged(AdjustmentEvent e) {
    int valor = e.getValue();
    textVelocidad.setText(String.valueOf((double) valor/10));
  }
}
