/*
 * Builds the applet's AWT interface: a drawing canvas in the centre and a bottom control strip
 * with an altitude field, a distance field driven by a scrollbar, a scale choice and Empieza,
 * Pausa and Paso buttons. jbInit sizes the applet from its WIDTH and HEIGHT parameters, creates
 * the canvas and the Hilo worker, wires the listeners and starts the worker. Empieza reads the
 * three inputs and asks the canvas to set up a new orbit. If the canvas accepts, it enables the
 * other two buttons and sends message 2 to the worker. Pausa and Paso then send 0, 1 or 2 and keep
 * bPausa and the Pausa label in step.
 */
package kepler11;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;

/** KEPLER 11 Órbitas en el sistema de referencia inercial */
public class KeplerApplet11 extends Applet {
  Hilo hilo;
  MiCanvas canvas;
  /**
   * True while the Pausa button reads "Pausa", so its next press sends 0; false while it reads
   * "Continua", so its next press sends 2.
   */
  boolean bPausa=true;
  Panel Panel1 = new Panel();
  Panel Panel3 = new Panel();
  Panel Panel4 = new Panel();
  FlowLayout flowLayout2 = new FlowLayout();
  Label labelControl2 = new Label();
  TextField textAltura = new TextField();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  String inputAltura = "";
  Panel bevelPanel1 = new Panel();
  Panel bevelPanel2 = new Panel();
  Panel bevelPanel3 = new Panel();
  Scrollbar sbDistancia = new Scrollbar();
  Label label1 = new Label();
  TextField textDistancia = new TextField();
  Button btnPaso = new Button();
  FlowLayout flowLayout4 = new FlowLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  Panel bevelPanel4 = new Panel();
  Label label2 = new Label();
  Panel bevelPanel5 = new Panel();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  Choice chEscala = new Choice();
  /**
   * escalas holds the labels and valEscala the matching factors, both read by chEscala's selected
   * index, so the two arrays must keep the same length and order; index 3 is "1".
   */
  final String[] escalas = {"10", "5", "2", "1",
                            "1/2", "1/5", "1/10", "1/20",
                            "1/50", "1/100"};
  final double[] valEscala = {10, 5, 2, 1,
                              1/(double)2, 1/(double)5, 1/(double)10, 1/(double)20,
                              1/(double)50, 1/(double)100};
  BorderLayout borderLayout1 = new BorderLayout();
  //Construir el applet
  public KeplerApplet11() {
  }
  //Inicializar el componente
  public void init() {
    // A missing or non-integer WIDTH or HEIGHT makes Integer.parseInt throw NumberFormatException,
    // which is only printed here, leaving the applet with whatever was built before the failure.
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  //Inicializar el componente
  private void jbInit() throws Exception {
  	int ancho = Integer.parseInt(getParameter("WIDTH"));
  	int alto = Integer.parseInt(getParameter("HEIGHT"));
    setSize(new Dimension(ancho, alto));
    canvas = new MiCanvas(this);
    hilo = new Hilo(this);
    Panel1.setBackground(Color.lightGray);
    Panel4.setBackground(Color.lightGray);
    Panel1.setLayout(borderLayout3);
    Panel4.setLayout(borderLayout5);
    Panel3.setLayout(flowLayout2);
    flowLayout2.setVgap(1);
    this.setLayout(borderLayout4);
    
    for(int i=0; i<escalas.length; i++) {
      chEscala.add(escalas[i]);        
    }    
    chEscala.select(3); // Seleccionamos "1"
    labelControl2.setText("Altura (<5000km)");
    textAltura.setColumns(4);
    bevelPanel2.setLayout(borderLayout2);
    bevelPanel3.setLayout(flowLayout4);
    bevelPanel1.setLayout(borderLayout1);
    textAltura.setText("4000");
    ValidaDouble valDouble=new ValidaDouble();
    textAltura.addFocusListener(valDouble);
    Accion accion=new Accion(this);
    btnEmpieza.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    flowLayout4.setAlignment(FlowLayout.RIGHT);
    flowLayout4.setVgap(1);
    bevelPanel4.setLayout(flowLayout3);
    label2.setText("Escala");
    bevelPanel5.setBackground(Color.gray);
    flowLayout1.setVgap(1);
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    flowLayout3.setVgap(1);
    bevelPanel5.setLayout(flowLayout1);
    // AWT's default visible amount of 10 with maximum 110 lets the value run from 0 to 100, so the
    // distance spans -200 to 200 km; the start value 70 gives the initial "80".
    sbDistancia.setValue(70);
    sbDistancia.setMaximum(110);
    sbDistancia.addAdjustmentListener(new KeplerApplet11_sbDistancia_adjustmentAdapter(this));
    sbDistancia.setOrientation(Scrollbar.HORIZONTAL);

    label1.setText("Distancia (km)");
    textDistancia.setText("80");
    textDistancia.setColumns(3);
    this.add(Panel1, BorderLayout.SOUTH);
    this.add(canvas, BorderLayout.CENTER);
    Panel1.add(Panel4, BorderLayout.EAST);
    Panel4.add(bevelPanel4, BorderLayout.NORTH);
    bevelPanel4.add(label2, null);
    bevelPanel4.add(chEscala, null);
    Panel4.add(bevelPanel5, BorderLayout.CENTER);
    bevelPanel5.add(btnEmpieza, null);
    bevelPanel5.add(btnPausa, null);
    bevelPanel5.add(btnPaso, null);
    Panel1.add(bevelPanel1, BorderLayout.WEST);
    bevelPanel1.add(Panel3, BorderLayout.NORTH);
    Panel3.add(labelControl2, null);
    Panel3.add(textAltura, null);
    Panel1.add(bevelPanel2, BorderLayout.CENTER);
    bevelPanel2.add(bevelPanel3, BorderLayout.CENTER);
    bevelPanel3.add(label1, null);
    bevelPanel3.add(textDistancia, null);
    bevelPanel2.add(sbDistancia, BorderLayout.SOUTH);
    // Both stay disabled until Empieza gets an orbit accepted by the canvas.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);

    hilo.start();
  }
  // Botón Empieza
  void btnEmpieza_actionPerformed(ActionEvent e) {
    double altura, dist, esc;
    // Bad text throws NumberFormatException, which this method does not catch; distance goes
    // through Integer.parseInt, so "80.5" also fails.
    altura=Double.valueOf(textAltura.getText()).doubleValue();
    dist=Integer.parseInt(textDistancia.getText());
    esc=valEscala[chEscala.getSelectedIndex()];
    // Rejects a starting height above ground outside (0, 6000] km or an orbit the canvas refuses
    // as unbound; for example 4000 + 80 = 4080 passes the range test.
    if(altura+dist<=0 || altura+dist>6000 || !canvas.setNuevo(altura, dist, esc)) {
      textDistancia.requestFocus();
      textDistancia.selectAll();
      return;
    }
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    bPausa=true;
    // The same message that resumes after a pause.
    hilo.putMsg(2);    
  }
  // Botón Pausa
  void btnPausa_actionPerformed(ActionEvent e) {
    // Alternates between sending 0 and sending 2 on each press.
    if(bPausa) {
      hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa=false;
    } else {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);
      bPausa=true;      
    }
  }
  // Botón Paso
  void btnPaso_actionPerformed(ActionEvent e) {
    // Leaves the button in the "Continua" state, so the next Pausa press sends 2.
    hilo.putMsg(1);
    btnPausa.setLabel("Continua");
    bPausa=false;
  }
  //Obtener la información del Applet
  public String getAppletInfo() {
    return "(C) Autor Ficticio. Institución Ejemplo";
  }
  void sbDistancia_adjustmentValueChanged(AdjustmentEvent e) {
    int valor;
    valor=sbDistancia.getValue();
    // Linear mapping of 4 km per unit: 0 gives -200, 50 gives 0 and 100 gives 200; Empieza reads
    // the text, not the scrollbar.
    textDistancia.setText(String.valueOf(-200+4*valor));
  }
}
