/*
 * Builds an applet for a two-orbit transfer exercise: a drawing canvas fills the centre, and a
 * control strip at the bottom holds two height fields, two speed fields and three buttons. Each
 * button handler reads its text field as a double, passes the value to the canvas, changes which
 * buttons are enabled and then posts message 2 to the Hilo object. The canvas and Hilo both hold a
 * reference to this applet, and the canvas itself enables and disables buttons and fields as the
 * flight advances. Lanzar and Situar start disabled, so Inicio has to be pressed first.
 */
package kepler3;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;

public class KeplerApplet3 extends Applet  {

  Hilo hilo;
  boolean bPausa = true;
  MiCanvas canvas;
  
  Panel Panel1 = new Panel();
  Panel Panel2 = new Panel();
  Panel Panel3 = new Panel();
  Panel Panel4 = new Panel();
  Panel Panel5 = new Panel();
  Panel Panel6 = new Panel();
  Panel Panel8 = new Panel();
  Panel Panel9 = new Panel();
  Panel Panel10 = new Panel();
  Panel Panel11 = new Panel();
  
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  FlowLayout flowLayout5 = new FlowLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  BorderLayout borderLayout5 = new BorderLayout();
  BorderLayout borderLayout6 = new BorderLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  
  Label labelControl1 = new Label();
  TextField tAltura1 = new TextField();
  Label labelControl2 = new Label();
  TextField tAltura2 = new TextField();
  Label labelControl3 = new Label();
  TextField tVelocidad1 = new TextField();
  Label labelControl4 = new Label();
  TextField tVelocidad2 = new TextField();
  Button btnLanzar = new Button();
  Button btnInicio = new Button();
  Button btnSituar = new Button();

  //Construir la aplicación
  public KeplerApplet3() {
	  }

  //Inicializar el applet
  public void init() {
    // Any exception while building the interface is only printed, which leaves a partly built
    // applet. This includes a missing or non-numeric WIDTH or HEIGHT parameter.
    try  {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  //Inicialización de los componentes
  public void jbInit() throws Exception {
    // The size comes from the applet tag parameters, and Integer.parseInt throws
    // NumberFormatException when a parameter is absent or is not an integer.
    int ancho = Integer.parseInt(getParameter("WIDTH"));
    int alto = Integer.parseInt(getParameter("HEIGHT"));

    setSize(new Dimension(ancho, alto));
    // The canvas and Hilo receive this applet so they can reach its fields, its buttons and each
    // other through it.
    canvas = new MiCanvas(this);
    hilo = new Hilo(this);
    Panel1.setBackground(Color.lightGray);
    Panel5.setBackground(Color.gray);
    Panel1.setLayout(borderLayout5);
    Panel3.setLayout(borderLayout4);
    Panel2.setLayout(borderLayout3);
    Panel6.setLayout(borderLayout2);
    Panel5.setLayout(flowLayout3);
    Panel4.setLayout(borderLayout1);
    Panel9.setLayout(flowLayout2);
    Panel8.setLayout(flowLayout1);
    Panel11.setLayout(flowLayout5);
    Panel10.setLayout(flowLayout4);
    flowLayout1.setAlignment(FlowLayout.LEFT);
    flowLayout1.setVgap(1);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    flowLayout2.setVgap(1);
    flowLayout3.setVgap(10);
    flowLayout4.setHgap(10);
    flowLayout4.setAlignment(FlowLayout.LEFT);
    flowLayout4.setVgap(1);
    flowLayout5.setHgap(10);
    flowLayout5.setAlignment(FlowLayout.LEFT);
    flowLayout5.setVgap(1);
    setLayout(borderLayout6);
    labelControl1.setText("Altura-A (km)");
    tAltura1.setColumns(5);
    tAltura1.setText("350");
    labelControl2.setText("Altura-B (km)");
    tAltura2.setColumns(5);
    tAltura2.setText("35770");
    labelControl3.setText("Velocidad - A(m/s)");
    tVelocidad1.setColumns(5);
    tVelocidad1.setText("0.0");
    labelControl4.setText("Velocidad - B(m/s)");
    tVelocidad2.setColumns(5);
    tVelocidad2.setText("0.0");

     // One shared ValidaDouble instance listens to focus changes on all four numeric fields.
     ValidaDouble valDouble = new ValidaDouble();
    tAltura1.addFocusListener (valDouble) ;
    tAltura2.addFocusListener (valDouble) ;
    tVelocidad1.addFocusListener (valDouble) ;
    tVelocidad2.addFocusListener (valDouble);
    
    // One Accion instance is registered on all three buttons.
    Accion accion = new Accion(this);
    btnInicio.addActionListener(accion);
    btnLanzar.addActionListener(accion);
    btnSituar.addActionListener(accion);

    btnInicio.setLabel("Inicio");
    btnLanzar.setLabel("Lanzar");
    btnSituar.setLabel("Situar");
    // The canvas takes the centre and Panel1 the south. Inside Panel1 the two height rows and
    // Inicio sit in the centre part, and the two speed rows, each with its own button, sit on the
    // east side.
    add(Panel1, BorderLayout.SOUTH);
    add(canvas, BorderLayout.CENTER);
    Panel1.add(Panel2, BorderLayout.CENTER);
    Panel2.add(Panel4, BorderLayout.CENTER);
    Panel4.add(Panel8, BorderLayout.NORTH);
    Panel8.add(labelControl1, null);
    Panel8.add(tAltura1, null);
    Panel4.add(Panel9, BorderLayout.CENTER);
    Panel9.add(labelControl2, null);
    Panel9.add(tAltura2, null);
    Panel2.add(Panel5, BorderLayout.EAST);
    Panel5.add(btnInicio, null);
    Panel1.add(Panel3, BorderLayout.EAST);
    Panel3.add(Panel6, BorderLayout.CENTER);
    Panel6.add(Panel10, BorderLayout.NORTH);
    Panel10.add(labelControl3, null);
    Panel10.add(tVelocidad1, null);
    Panel10.add(btnLanzar, null);
    Panel6.add(Panel11, BorderLayout.CENTER);
    Panel11.add(labelControl4, null);
    Panel11.add(tVelocidad2, null);
   Panel11.add(btnSituar, null);

   // Hilo is started only after the interface is complete. Lanzar and Situar stay disabled until
   // Inicio supplies the two orbits.
   hilo.start();   
   btnLanzar.setEnabled(false);
   btnSituar.setEnabled(false);
}

  void btnInicio_actionPerformed(ActionEvent e) {
   // Heights are in km above the surface and must parse as doubles. Bad text throws
   // NumberFormatException before the buttons below are switched.
   double altura1 = Double.valueOf(tAltura1.getText());
   double altura2 = Double.valueOf(tAltura2.getText());
   // Lanzar becomes usable and Situar is locked again, so every restart has to go through a new
   // launch before circularising.
   btnLanzar.setEnabled(true);
   btnSituar.setEnabled(false);
   tVelocidad1.setEditable(true);
   // setOrbitas also overwrites tVelocidad1 with the circular speed of the lower orbit and clears
   // tVelocidad2.
   canvas.setOrbitas(altura1, altura2);
   hilo.putMsg(2);
  }

  void btnSituar_actionPerformed(ActionEvent e) {
   // This is the speed given at the upper orbit. setSituar disables Situar itself once the
   // resulting orbit is close enough to circular.
   double velocidad2 = Double.valueOf(tVelocidad2.getText());
   canvas.setSituar(velocidad2);   
   btnLanzar.setEnabled(false);
   hilo.putMsg(2);
   }

  void btnLanzar_actionPerformed(ActionEvent e) {
   // This is the launch speed at the lower orbit; the canvas derives the transfer ellipse from it
   // and starts tracing it.
   double velocidad1 = Double.valueOf(tVelocidad1.getText());
   canvas.setLanzar(velocidad1);   
   hilo.putMsg(2);
   }

  //Obtener la información del Applet
  public String getAppletInfo()  {
    return "(C) Pedro Ruiz Soto. Universidad de Ejemplo (Espa\u00f1a)";
  }


}
