/*
 * Builds the applet's interface around a MiCanvas drawing area and a Hilo animation thread, then
 * turns button presses into integer messages for that thread. Empieza reads the position shown in
 * the text field, resets the canvas with it and sends message 2, Pausa alternates between sending
 * 0 and 2, and Paso sends 1. The scrollbar is the only source of the position, since the text
 * field is read-only. The bPausa flag keeps the Pausa button label in step with the last message
 * sent.
 */
package oscila13;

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
import java.awt.event.AdjustmentListener;

public class OscilaApplet13 extends Applet {
  Panel bevelPanel1 = new Panel();
  Panel bevelPanel2 = new Panel();
  FlowLayout flowLayout1 = new FlowLayout();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  Panel bevelPanel3 = new Panel();
  Panel bevelPanel4 = new Panel();
  Label label1 = new Label();
  TextField textPosicion = new TextField();
  Scrollbar sbPosicion = new Scrollbar();
  FlowLayout flowLayout2 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
 

  MiCanvas canvas;
  Hilo hilo;
    
  // bPausa indica si la animacion esta en marcha (el boton muestra "Pausa")
  boolean bPausa = true;

  public OscilaApplet13() {
  }
  
  public void init() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }


  /** Creación de la interfaz. Este método se llama desde el init()
  */
  public void jbInit() throws Exception {
      // Both applet parameters must be present and numeric; otherwise parseInt throws, init
      // catches and prints the exception, and the rest of the interface is never built.
      int ancho = Integer.parseInt(getParameter("WIDTH"));
      int alto = Integer.parseInt(getParameter("HEIGHT"));
      setSize(new Dimension(ancho, alto));
	  
      canvas = new MiCanvas();
      hilo = new Hilo(this);

     
      bevelPanel1.setBackground(Color.lightGray);
      bevelPanel2.setBackground(Color.gray);
      bevelPanel2.setLayout(flowLayout1);
      bevelPanel1.setLayout(borderLayout2);
      flowLayout1.setVgap(10);
      setLayout(borderLayout3);
      
      // A single Accion instance, built with this applet, listens to all three buttons.
      Accion accion = new Accion(this);
      btnEmpieza.addActionListener(accion);
      btnPausa.addActionListener(accion);
      btnPaso.addActionListener(accion);
      btnEmpieza.setLabel("Empieza");
      btnPausa.setLabel("  Pausa  ");
      btnPaso.setLabel("Paso");
      
      bevelPanel3.setLayout(borderLayout1);
      bevelPanel4.setLayout(flowLayout2);
      label1.setText("Posición");
      textPosicion.setText("0.0");
      textPosicion.setColumns(3);
      textPosicion.setEditable(false);
      sbPosicion.setOrientation(Scrollbar.HORIZONTAL);
      sbPosicion.addAdjustmentListener(new AjusteListener());
      flowLayout2.setAlignment(FlowLayout.RIGHT);
      flowLayout2.setVgap(1);
      this.add(canvas, BorderLayout.CENTER);
      this.add(bevelPanel1, BorderLayout.SOUTH);
      bevelPanel1.add(bevelPanel2, BorderLayout.EAST);
      bevelPanel2.add(btnEmpieza, null);
      bevelPanel2.add(btnPausa, null);
      bevelPanel2.add(btnPaso, null);
      bevelPanel1.add(bevelPanel3, BorderLayout.CENTER);
      bevelPanel3.add(bevelPanel4, BorderLayout.CENTER);
      bevelPanel4.add(label1, null);
      bevelPanel4.add(textPosicion, null);
      bevelPanel3.add(sbPosicion, BorderLayout.SOUTH);
      // Pausa and Paso stay disabled until Empieza has given the canvas a starting position with
      // setNuevo.
      btnPausa.setEnabled(false);
      btnPaso.setEnabled(false);
     
  // arrancamos el thread para la animacion
      hilo.start();
  }

 class AjusteListener implements AdjustmentListener {
  
  public void adjustmentValueChanged(AdjustmentEvent e) {
    sbPosicion_adjustmentValueChanged(e);
  }
}

  /**
   * Resets the pause state before restarting, so a run started while paused shows "Pausa" again
   * and resumes with message 2.
   */
  void btnEmpieza_actionPerformed(ActionEvent e) {
    
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    bPausa = true;
    
       // The text always comes from sbPosicion, so it parses; setNuevo then sets the amplitude to
       // sqrt(1-pos*pos), for example 0.6 gives 0.8.
       double pos=Double.valueOf(textPosicion.getText()).doubleValue();
     
    
      canvas.setNuevo(pos);
    
    hilo.putMsg(2);
  }

  /**
   * If running, sends 0 and offers "Continua"; otherwise sends 2 and shows "Pausa" again.
   */
  void btnPausa_actionPerformed(ActionEvent e) {
    if (bPausa) {
      hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa = false;
    }
    else {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);
      bPausa = true;
    }
  }

  /**
   * A single step leaves the animation paused, so the label changes to "Continua" and a later
   * press of Pausa sends 2.
   */
  void btnPaso_actionPerformed(ActionEvent e) {
    hilo.putMsg(1);
    btnPausa.setLabel("Continua");
    bPausa = false;
  }

  
  public String getAppletInfo() {
    return "(C) Autor Ficticio. Centro Ejemplo";
  }
  
 

 

  /**
   * Maps the integer scrollbar value to a position in hundredths, for example 45 becomes "0.45".
   */
  void sbPosicion_adjustmentValueChanged(AdjustmentEvent e) {
    int valor=e.getValue();
    textPosicion.setText(String.valueOf((double)Math.round(valor)/100));
  
  }


}
