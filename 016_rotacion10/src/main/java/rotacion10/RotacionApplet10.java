/*
 * Builds an AWT applet with the drawing canvas in the centre and a bottom strip holding an
 * initial-displacement text field, a scrollbar that fills that field, and three buttons. A single
 * Accion listener serves the buttons, and the handlers send codes to hilo's putMsg (0 pause, 1 one
 * step, 2 run). They keep bPausa and btnPausa's label in step with those codes. MiCanvas reads
 * hilo, btnPausa and bPausa through its parent reference and resets them itself when the string
 * runs out.
 */
package rotacion10;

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

public class RotacionApplet10 extends Applet {
   Panel Panel1=new Panel();
   Panel Panel2=new Panel();
   Panel Panel3=new Panel();
   Panel Panel4=new Panel();
   Label label1=new Label();
   TextField textPosicion=new TextField();
   Button btnEmpieza=new Button();
   Button btnPausa=new Button();
   Button btnPaso=new Button();
   FlowLayout flowLayout4=new FlowLayout();
   BorderLayout borderLayout3=new BorderLayout();
   BorderLayout borderLayout4=new BorderLayout();
   MiCanvas canvas;
   Hilo hilo;
   boolean bPausa=false;
   Scrollbar sbPosicion = new Scrollbar();
   BorderLayout borderLayout2=new BorderLayout();
   FlowLayout flowLayout1=new FlowLayout();

  //Initialize the applet
  public void init() {
    try {
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  //Component initialization
  private void jbInit() throws Exception  {
    // WIDTH and HEIGHT must be integer parameters; otherwise parseInt throws, and init only prints
    // the trace, leaving the applet without its components.
    int ancho=Integer.parseInt(getParameter("WIDTH"));//obtenemos el ancho
    int alto=Integer.parseInt(getParameter("HEIGHT"));//obtenemos el alto
    setSize(new Dimension(ancho,alto));//redimensionamos el applet
    // Both objects receive this applet. This lets the canvas reach hilo and the pause button
    // later.
    hilo=new Hilo(this);
    canvas=new MiCanvas(this);
    Panel1.setLayout(borderLayout3);
    Panel2.setLayout(borderLayout2);
    Panel4.setLayout(flowLayout4);
    Panel3.setLayout(flowLayout1);
    Panel1.setBackground(Color.lightGray);
    Panel3.setBackground(Color.gray);
	  label1.setText("Desplazamiento inicial");
    ValidaDouble valDouble = new ValidaDouble();
    textPosicion.setText("10");  //en cm
    textPosicion.addFocusListener(valDouble);
    textPosicion.setColumns(4);
    // The value is in cm, the same unit as the text field. The scrollbar only rewrites the text,
    // and the text is what Empieza reads.
    sbPosicion.setValue(10);  //en cm
    sbPosicion.setOrientation(Scrollbar.HORIZONTAL);
    sbPosicion.addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        sbPosicion_adjustmentValueChanged(e);
      }
    });
    flowLayout1.setVgap(10);
    btnEmpieza.setLabel("Empieza");
    Accion accion=new Accion(this);
    btnEmpieza.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    flowLayout4.setAlignment(FlowLayout.RIGHT);
	  flowLayout4.setVgap(1);
	  this.setLayout(borderLayout4);
	  this.add(Panel1,BorderLayout.SOUTH);
	  this.add(canvas,BorderLayout.CENTER);
	  Panel1.add(Panel2,BorderLayout.CENTER);
	  Panel2.add(Panel4,BorderLayout.CENTER);
	  Panel4.add(label1,null);
    Panel4.add(textPosicion, null);
    Panel2.add(sbPosicion, BorderLayout.SOUTH);
	  Panel1.add(Panel3,BorderLayout.EAST);
	  Panel3.add(btnEmpieza,null);
	  Panel3.add(btnPausa,null);
    Panel3.add(btnPaso,null);
    // Pausa and Paso stay disabled until Empieza has set a starting position.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
    hilo.start();
  }


  //Get Applet information
  public String getAppletInfo() {
    return "(C) Nombre Apellido. Organización Ejemplo";
  }


  void btnEmpieza_actionPerformed(ActionEvent e) {
    // The text is parsed as it stands. Non-numeric text makes valueOf throw, so the rest of this
    // handler does not run.
    double pos=Double.valueOf(textPosicion.getText()).doubleValue();
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    // When bPausa is true, the animation is running and the next Pausa press will pause it.
    bPausa=true;
    // Resets x and t before the run message is sent, so the first step starts from the new
    // position.
    canvas.setNuevo(pos);
    hilo.putMsg(2); //empieza
  }

  void btnPausa_actionPerformed(ActionEvent e) {
    // Toggles between pausing and resuming. The label always shows the action of the next press.
    if(bPausa){
      hilo.putMsg(0); //pausa
      btnPausa.setLabel("Continua");
      bPausa=false;
    } else {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2); //continua
      bPausa=true;
    }
  }

  void btnPaso_actionPerformed(ActionEvent e) {
    // After one step the animation stays paused, so the button offers Continua.
    hilo.putMsg(1); //un paso
    btnPausa.setLabel("Continua");
    bPausa=false;
  }

  void sbPosicion_adjustmentValueChanged(AdjustmentEvent e) {
      // Only copies the integer into the text field; a running animation is not restarted.
      int valor = sbPosicion.getValue();
      textPosicion.setText(String.valueOf(valor));
  }
}//class RotacionApplet10
