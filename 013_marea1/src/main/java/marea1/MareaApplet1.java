/*
 * Builds an AWT applet that shows a tide simulation: the canvas fills the centre, and a south
 * panel holds two exclusive option boxes and three buttons. One shared Accion listener routes the
 * button events to the handlers below, which send integer codes to the Hilo thread through putMsg.
 * The code is 2 to start or resume, 0 to pause and 1 to step. The bPausa flag tracks which action
 * the Pausa button performs next.
 */
package marea1;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;

//Applet
public class MareaApplet1 extends Applet
{
  Panel bevelPanel1 = new Panel();
  Panel bevelPanel2 = new Panel();
  Panel bevelPanel4 = new Panel();
  Button btnEmpieza = new Button();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  Checkbox checkTierra = new Checkbox();
  Checkbox checkAmbos = new Checkbox();
  CheckboxGroup chkGrupo = new CheckboxGroup();
  MiCanvas canvas;
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  Hilo hilo;
  boolean bPausa = true;
  // inicio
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
  //Inicia y crea la interficie de usuario
  private void jbInit() throws Exception
  {
    // If the WIDTH or HEIGHT parameter is missing or not numeric, parseInt throws. init catches
    // the exception, so the rest of the interface is never built.
    int ancho= Integer.parseInt(getParameter("WIDTH"));
    int alto= Integer.parseInt(getParameter("HEIGHT"));
    this.setSize (new Dimension(ancho,alto));
    canvas = new MiCanvas();
    hilo = new Hilo(this);

    bevelPanel1.setLayout(borderLayout1);
    bevelPanel2.setLayout(flowLayout3);
    bevelPanel4.setLayout(flowLayout1);
    bevelPanel1.setBackground(Color.lightGray);
    bevelPanel4.setBackground(Color.gray);
    //Botones
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    Accion accion = new Accion(this);
    btnEmpieza.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);
    btnPaso.setLabel("Paso");
    //Checkboxes
    checkTierra.setLabel("Gira la Tierra");
    checkAmbos.setLabel("Se mueven los dos cuerpos");
    // Both boxes share chkGrupo, so only one can be checked at a time. checkTierra starts
    // selected, which maps to simulation 0.
    checkAmbos.setCheckboxGroup(chkGrupo);
    checkTierra.setCheckboxGroup(chkGrupo);
    checkTierra.setState (true);
    
    flowLayout1.setVgap(1);
    flowLayout3.setAlignment(FlowLayout.LEFT);
    flowLayout3.setVgap(1);
    this.setLayout(borderLayout2);
    this.add(bevelPanel1, BorderLayout.SOUTH);
    this.add(canvas, BorderLayout.CENTER);
    bevelPanel1.add(bevelPanel2, BorderLayout.CENTER);
    bevelPanel2.add(checkTierra, null);
    bevelPanel2.add(checkAmbos, null);
    bevelPanel1.add(bevelPanel4, BorderLayout.EAST);
    bevelPanel4.add(btnEmpieza, null);
    bevelPanel4.add(btnPausa, null);
    bevelPanel4.add(btnPaso, null);
    // Pausa and Paso stay disabled until Empieza is first pressed.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
    // The tide-height table is filled here, before the thread starts.
    canvas.inicio();      // calcula la altura que varia durante un periodo
    hilo.start();         // arranca hilo
  }
  //Comienzo de la animación seleción de la simulación
  void btnEmpieza_actionPerformed(ActionEvent e)
  {
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    // Restarting always returns the pause toggle to its running state.
    bPausa = true;
    int seleccion=0;
    //miramos que opción está activa para enviar un 0 o un 1 al canvas
    Checkbox opcion=chkGrupo.getSelectedCheckbox();
    // The value 1 makes MiCanvas advance the Moon's angle as well as the observer's. setNuevo also
    // resets the time and clears the plotted curve.
    if (opcion==checkAmbos) seleccion=1;
    canvas.setNuevo(seleccion);
    hilo.putMsg(2); 
  }
  // Botón pausa y reanudación alternativo
  void btnPausa_actionPerformed(ActionEvent e)
  {
    // When bPausa is true, the label reads Pausa, so this press pauses and sends 0.
    if (bPausa)
    {
      hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa = false;
    }
    else
    {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);
      bPausa = true;
    }
  }
  // Avance de un paso de la animación
  void btnPaso_actionPerformed(ActionEvent e)
  {
    // After a single step the toggle is left in the paused state, so the next Pausa press sends 2.
    hilo.putMsg(1);
    btnPausa.setLabel("Continua");
    bPausa = false;
      
  }
  public String getAppletInfo()
  {
    return "(C) Autor de Ejemplo. Universidad de Ejemplo (España)";
  }
}
