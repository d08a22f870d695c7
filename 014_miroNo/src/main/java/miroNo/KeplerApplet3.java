/*
 * Builds an applet whose canvas animates a planet along one of three orbits, with a choice box for
 * the orbit and three buttons that send numeric messages to a background thread: 0 when pausing, 1
 * for Paso, 2 when starting or continuing. jbInit sizes the applet, creates the canvas and thread,
 * lays out the panels, starts the thread and resets the canvas. bPausa tracks the pause button
 * label: true while it reads Pausa, false while it reads Continua.
 */
package miroNo;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;

/**
 * Programa de visualizacion de las leyes de Kepler.
 */
public class KeplerApplet3 extends Applet {
	MiCanvas canvas;
	Hilo hilo;
	boolean bPausa=true;
	boolean isStandalone = false;
	Panel bevelPanel1 = new Panel();
	Panel bevelPanel3 = new Panel();
	Panel bevelPanel4 = new Panel();
	FlowLayout flowLayout1 = new FlowLayout();
	FlowLayout flowLayout2 = new FlowLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	Choice chPlaneta = new Choice();
	Button btnEmpieza = new Button();
	Button btnPausa = new Button();
	Button btnPaso = new Button();
	
	//Construye el applet
	public KeplerApplet3(){
	}
	
	//Inicializa el applet
	public void init(){
		try{
			jbInit();
			}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	//Inicializacion de los componentes
	public void jbInit() throws Exception{
		// A missing or non-numeric WIDTH or HEIGHT throws NumberFormatException; init catches it,
		// and the rest of the setup is skipped.
		int ancho = Integer.parseInt(getParameter("WIDTH"));
		int alto = Integer.parseInt(getParameter("HEIGHT"));
		this.setSize(new Dimension(ancho, alto));
				
		canvas = new MiCanvas(this);
		hilo = new Hilo(this);
		
		bevelPanel1.setBackground(Color.lightGray);
		bevelPanel3.setBackground(Color.gray);
		bevelPanel1.setLayout(borderLayout1);
		bevelPanel3.setLayout(flowLayout1);
		bevelPanel4.setLayout(flowLayout2);
		flowLayout1.setHgap(10);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		setLayout(borderLayout2);
		chPlaneta.add("Planeta 1");
		chPlaneta.add("Planeta 2");
		chPlaneta.add("Planeta 3");
		// Index 1 (Planeta 2) matches setNuevo(1) below, so the drawn orbit agrees with the choice
		// box.
		chPlaneta.select(1);
		Accion accion = new Accion(this);
		
		btnEmpieza.addActionListener(accion);
		btnPaso.addActionListener(accion);
		btnPausa.addActionListener(accion);
		btnEmpieza.setLabel("Empieza");
		btnPausa.setLabel("  Pausa  ");
		btnPaso.setLabel("Paso");
		add(canvas, BorderLayout.CENTER);
		add(bevelPanel1, BorderLayout.SOUTH);
		bevelPanel1.add(bevelPanel4, BorderLayout.CENTER);
		bevelPanel4.add(chPlaneta, null);
		
		bevelPanel1.add(bevelPanel3, BorderLayout.EAST);
		bevelPanel3.add(btnEmpieza, null);
		bevelPanel3.add(btnPausa, null);
		bevelPanel3.add(btnPaso, null);
		// Pausa and Paso only become usable after Empieza is pressed.
		btnPausa.setEnabled(false);
		btnPaso.setEnabled(false);
		hilo.start();
		canvas.setNuevo(1);
	}
	
	void btnEmpieza_actionPerformed(ActionEvent e){
		btnPausa.setEnabled(true);
		btnPaso.setEnabled(true);
		btnPausa.setLabel("  Pausa  ");
		bPausa=true;
		// The selected index, 0 to 2, indexes the canvas orbit arrays directly.
		canvas.setNuevo(chPlaneta.getSelectedIndex());
		hilo.putMsg(2);
	}
	
	void btnPausa_actionPerformed(ActionEvent e){
		if(bPausa){
			hilo.putMsg(0);
			btnPausa.setLabel("Continua");
			bPausa=false;
			}
		else{
			btnPausa.setLabel("  Pausa  ");
			hilo.putMsg(2);
			bPausa=true;
			}
	}
	
	/**
	 * A single step leaves the motion paused, so the next press on the pause button resumes it
	 * with message 2.
	 */
	void btnPaso_actionPerformed(ActionEvent e){
		hilo.putMsg(1);
		btnPausa.setLabel("Continua");
		bPausa=false;
	}

	//Informacion de Applet
	public String getAppletInfo(){
		return "(C) Nombre Autor. Universidad Ejemplo";
	}
}
