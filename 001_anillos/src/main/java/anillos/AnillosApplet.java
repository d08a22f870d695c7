/*
 * Builds a control panel around a MiCanvas drawing area and turns button clicks and slider moves
 * into canvas setup calls and numbered messages to a Hilo, which is started at the end of setup.
 * The two read-only text fields hold the current diameter and fragment count, and the handlers
 * read those values from the text rather than from the sliders. The bPausa flag records which
 * label the pause button shows, and so which message its next click sends. Pausa, Paso and Rompe
 * start disabled, so Nuevo must run before any of them.
 */
package anillos;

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

public class AnillosApplet extends Applet
{
  Hilo hilo;
  MiCanvas canvas;
  /**
   * True while the pause button reads Pausa, so a click sends message 0; false means it reads
   * Continua, and a click sends 2.
   */
  boolean bPausa=true;

  Panel Panel1 = new Panel();
  Panel Panel3 = new Panel();
  Panel Panel4 = new Panel();
  Panel Panel5 = new Panel();
  Panel bevelPanel1 = new Panel();
  Panel bevelPanel2 = new Panel();
  FlowLayout flowLayout2 = new FlowLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  BorderLayout borderLayout4 = new BorderLayout();
  Button btnRompe = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  Button btnNuevo = new Button();
  Label Label1 = new Label();
  Label Label2 = new Label();
  TextField tDiametro = new TextField();
  TextField tFragmentos = new TextField();
  Panel bevelPanel3 = new Panel();
  Scrollbar sbNumero = new Scrollbar();
  BorderLayout borderLayout1 = new BorderLayout();
  Panel bevelPanel4 = new Panel();
  Scrollbar sbDiametro = new Scrollbar();
  BorderLayout borderLayout5 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();

  //Construct the applet
  public AnillosApplet() {
  }

  //Initialize the applet
  public void init() {
    try  {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  //Component initialization
  public void jbInit() throws Exception  {
    // Both applet parameters must be present and must be integers; otherwise parsing throws, init
    // only prints the stack trace, and the rest of the layout is never built.
    int ancho=Integer.parseInt(getParameter("WIDTH"));
    int alto=Integer.parseInt(getParameter("HEIGHT"));
    this.setSize(new Dimension(ancho,alto));

    Panel1.setBackground(Color.lightGray);
    Panel3.setBackground(Color.gray);
    // The canvas is created before the Hilo, which receives the applet and is started only after
    // every component is in place.
    canvas=new MiCanvas(this);
    hilo=new Hilo(this);
    Panel1.setLayout(borderLayout2);
    Panel3.setLayout(borderLayout4);
    flowLayout2.setHgap(10);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setVgap(1);
    flowLayout3.setHgap(10);
    bevelPanel1.setBackground(Color.gray);
    bevelPanel2.setBackground(Color.gray);
    bevelPanel2.setLayout(flowLayout4);
    bevelPanel1.setLayout(flowLayout1);
    flowLayout1.setVgap(1);
    flowLayout4.setVgap(1);
    flowLayout3.setAlignment(FlowLayout.RIGHT);
    this.setLayout(borderLayout3);
    Panel4.setLayout(flowLayout3);
    Panel5.setLayout(flowLayout2);
    Accion accion=new Accion(this);
    btnNuevo.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);
    btnRompe.addActionListener(accion);
    Barra barra=new Barra(this);
    sbNumero.addAdjustmentListener(barra);
    sbDiametro.addAdjustmentListener(barra);

    btnRompe.setLabel("Rompe");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    btnNuevo.setLabel("Nuevo");
    Label1.setText("Di\u00e1metro ");
    tDiametro.setEditable(false);
    tDiametro.setColumns(4);
    tDiametro.setText("0.05");
    Label2.setText("n\u00ba fragmentos ");
    tFragmentos.setColumns(4);
    tFragmentos.setEditable(false);
    bevelPanel3.setLayout(borderLayout1);
    // Initial slider values match the text fields: a fragment count of 50, and a diameter slider
    // at 9, which gives 9*0.5/90 = 0.05.
    sbNumero.setValue(50);
    sbNumero.setOrientation(Scrollbar.HORIZONTAL);
    sbNumero.setMaximum(110);
    sbNumero.setMinimum(1);
    bevelPanel4.setLayout(borderLayout5);
    sbDiametro.setValue(9);
    sbDiametro.setOrientation(Scrollbar.HORIZONTAL);
    tFragmentos.setText("50");

    this.add(canvas, BorderLayout.CENTER);
    this.add(Panel1, BorderLayout.SOUTH);
    Panel1.add(Panel3, BorderLayout.EAST);
    Panel3.add(bevelPanel1, BorderLayout.CENTER);
    bevelPanel1.add(btnPaso, null);
    bevelPanel1.add(btnPausa, null);
    Panel3.add(bevelPanel2, BorderLayout.NORTH);
    bevelPanel2.add(btnNuevo, null);
    bevelPanel2.add(btnRompe, null);
    Panel1.add(bevelPanel3, BorderLayout.CENTER);
    bevelPanel3.add(Panel5, BorderLayout.CENTER);
    Panel5.add(Label2, null);
    Panel5.add(tFragmentos, null);
    bevelPanel3.add(sbNumero, BorderLayout.SOUTH);
    Panel1.add(bevelPanel4, BorderLayout.WEST);
    bevelPanel4.add(Panel4, BorderLayout.CENTER);
    Panel4.add(Label1, null);
    Panel4.add(tDiametro, null);
    bevelPanel4.add(sbDiametro, BorderLayout.SOUTH);
    // Until Nuevo has run, Nuevo is the only enabled button.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);
    btnRompe.setEnabled(false);

    hilo.start();
  }

  void btnNuevo_actionPerformed(ActionEvent e)
  {
	btnPausa.setEnabled(true);
	btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
	btnRompe.setEnabled(true);
    bPausa=true;
	// The diameter is read from the text field, which the diameter slider keeps filled with a
	// parseable decimal.
	double diametroSatelite=Double.valueOf(tDiametro.getText()).doubleValue();
	canvas.setNuevo(diametroSatelite);
	btnRompe.setEnabled(true);
	hilo.putMsg(2);
  }

  void btnRompe_actionPerformed(ActionEvent e)
  {
    btnPausa.setLabel("  Pausa  ");
    // Rompe leaves the simulation running, as the label says, even if it was paused.
    bPausa=true;
	double diametroSatelite=Double.valueOf(tDiametro.getText()).doubleValue();
	// The fragment count comes from the text field; it holds the same number as the slider because
	// the slider handler copies its value there.
	int nFragmentos=Integer.valueOf(tFragmentos.getText()).intValue();
	canvas.setRompe(nFragmentos,diametroSatelite);
	// Stays disabled until Nuevo restores the whole satellite and re-enables it.
	btnRompe.setEnabled(false);
	hilo.putMsg(2);
  }

  void btnPausa_actionPerformed(ActionEvent e)
  {
    if (bPausa)
    {
      hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa =false;
    }
    else
    {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);
      bPausa=true;
    }
  }

  void btnPaso_actionPerformed(ActionEvent e)
  {
      btnPausa.setLabel("  Pausa  ");
      bPausa=true;
      // Sends message 1 and leaves the button showing Continua with bPausa false, so the next
      // pause-button click sends message 2 rather than 0.
      hilo.putMsg(1);
      btnPausa.setLabel("Continua");
      bPausa =false;
  }

  //Get Applet information
  public String getAppletInfo() {
      return "(C) Autor Ficticio. Instituto Ejemplo";
  }

  void sbNumero_adjustmentValueChanged(AdjustmentEvent e)
  {
    // Copies the slider value into the field that Rompe reads as the fragment count.
    int valor=sbNumero.getValue();
	tFragmentos.setText(String.valueOf(valor));
  }

  void sbDiametro_adjustmentValueChanged(AdjustmentEvent e)
  {
    // Maps the slider value linearly, 0.5 diameter units per 90 slider units, then rounds to two
    // decimals: value 10 gives 0.0555..., shown as 0.06, and value 45 gives 0.25.
    double valor=(double)sbDiametro.getValue()*0.5/90;
	tDiametro.setText(String.valueOf((double)Math.round(valor*100)/100));
  }
}
