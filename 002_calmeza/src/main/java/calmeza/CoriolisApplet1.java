/*
 * Builds the applet's interface: a drawing canvas in the centre and a control strip to the south
 * with a planet list, a height field and three buttons. It also routes button actions to a
 * background thread as numeric codes. jbInit reads the WIDTH and HEIGHT parameters, wires the
 * listeners, puts the canvas into its starting state and only then starts the thread. The handlers
 * keep bPausa in step with the pause button's label, so that each press of that button sends the
 * opposite code to the previous one.
 */
package calmeza;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;

public class CoriolisApplet1 extends Applet{

  Panel bevelPanel1 = new Panel();
  Panel bevelPanel2 = new Panel();
  Panel bevelPanel3 = new Panel();
  Panel bevelPanel4 = new Panel();
  Label label1 = new Label();
  Choice chPlaneta = new Choice();
  Label label2 = new Label();
  TextField textAltura = new TextField();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();

  MiCanvas canvas;
  Hilo hilo;

  /**
   * True while the pause button reads "Pausa", so the next press sends 0; false while it reads
   * "Continua", so the next press sends 2.
   */
  boolean bPausa=true;

  /**Initialize the applet*/
  public void init() {
    try  {
      jbInit();
    }catch(Exception e) {
      e.printStackTrace();
    }
  }
  /**Component initialization*/
  private void jbInit() throws Exception  {
    // A missing parameter makes parseInt throw NumberFormatException. init catches it and prints
    // it, and the rest of the setup is skipped.
    int ancho = Integer.parseInt(getParameter("WIDTH"));
    int alto = Integer.parseInt(getParameter("HEIGHT"));
    this.setSize(new Dimension(ancho, alto));
    // Both objects get a reference to this applet. The canvas must exist before it is added to the
    // layout below.
    canvas=new MiCanvas(this);
    hilo=new Hilo(this);

    bevelPanel1.setLayout(borderLayout1);
    bevelPanel2.setLayout(flowLayout3);
    bevelPanel3.setLayout(flowLayout2);
    bevelPanel4.setLayout(flowLayout1);
    bevelPanel1.setBackground(Color.lightGray);
    bevelPanel4.setBackground(Color.gray);
    
    label1.setText("Planeta");
    label2.setText("Altura (en radios del planeta)");
    textAltura.setText("0.1");
    textAltura.setColumns(4);
    ValidaDouble valDouble=new ValidaDouble();
    textAltura.addFocusListener(valDouble);
    
    chPlaneta.addItem("Mercurio");
    chPlaneta.addItem("Venus");
    chPlaneta.addItem("Tierra");
    chPlaneta.addItem("Marte");
    chPlaneta.addItem("Júpiter");
    chPlaneta.addItem("Saturno");
    chPlaneta.addItem("Urano");
    chPlaneta.addItem("Neptuno");
    chPlaneta.addItem("Plutón");
    
    Accion accion=new Accion(this);
    btnEmpieza.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");

    flowLayout1.setVgap(1);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setVgap(1);
    flowLayout3.setAlignment(FlowLayout.LEFT);
    flowLayout3.setVgap(1);
    this.setLayout(borderLayout2);

    this.add(bevelPanel1, BorderLayout.SOUTH);
    this.add(canvas, BorderLayout.CENTER);
    bevelPanel1.add(bevelPanel2, BorderLayout.WEST);
    bevelPanel2.add(label1, null);
    bevelPanel2.add(chPlaneta, null);
    bevelPanel1.add(bevelPanel3, BorderLayout.CENTER);
    bevelPanel3.add(label2, null);
    bevelPanel3.add(textAltura, null);
    bevelPanel1.add(bevelPanel4, BorderLayout.EAST);
    bevelPanel4.add(btnEmpieza, null);
    bevelPanel4.add(btnPausa, null);
    bevelPanel4.add(btnPaso, null);

    // These stay disabled until Empieza is pressed, and its handler enables them.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);

    // Index 2 is "Tierra". Together with the field's text "0.1", this makes the first drawing
    // match the controls.
    chPlaneta.select(2);
    canvas.setNuevo(2, 0.1);
    hilo.start();
  }
  
  void btnEmpieza_actionPerformed(ActionEvent e) {
    int nPlaneta=chPlaneta.getSelectedIndex();
    // Text that is not a number throws here, before any state changes, so the buttons and canvas
    // stay as they were.
    double fracRadio=Double.valueOf(textAltura.getText()).doubleValue();
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    bPausa=true;
    canvas.setNuevo(nPlaneta, fracRadio);
    hilo.putMsg(2); //en marcha
  }

  void btnPausa_actionPerformed(ActionEvent e) {
    if (bPausa==true){
      hilo.putMsg(0); //pausa
      btnPausa.setLabel("Continua");
      bPausa=false;
    }else{
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2); //en marcha
      bPausa=true;
    }
  }
  
  void btnPaso_actionPerformed(ActionEvent e) {
    hilo.putMsg(1); //un paso
    // After a single step the button offers "Continua", so its next press resumes with code 2.
    btnPausa.setLabel("Continua");
    bPausa=false;
  }
  	
  /**Get Applet information*/
  public String getAppletInfo() {
    return "(C) Autor Ejemplo. Universidad Ejemplo";
  }
}
