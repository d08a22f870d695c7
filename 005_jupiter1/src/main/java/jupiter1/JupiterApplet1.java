package jupiter1;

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

public class JupiterApplet1 extends Applet {
	Panel bevelPanel1 = new Panel();
	Panel bevelPanel5 = new Panel();
	Label label1 = new Label();
	TextField textVelocidad = new TextField();
	Panel bevelPanel6 = new Panel();
	Label label2 = new Label();
	TextField textDistancia = new TextField();
	Panel bevelPanel9 = new Panel();
	Button btnEmpieza = new Button();
	Button btnPausa = new Button();
	Button btnPaso = new Button();
        
	FlowLayout flowLayout1 = new FlowLayout();
	FlowLayout flowLayout4 = new FlowLayout();
	FlowLayout flowLayout5 = new FlowLayout();
	BorderLayout borderLayout5 = new BorderLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	// Mi canvas en el que pintamos la órbita
	MiCanvas canvas;
	// En este hilo se calcula la órbita y se pinta
	Hilo hilo;
	// bPausa indica si el botón debe decir Pausa o Continua
	boolean bPausa = true;

	public void init() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		// Dimensiones del applet sacadas de los parámetros
		int ancho = Integer.parseInt(this.getParameter("WIDTH"));
		int alto = Integer.parseInt(this.getParameter("HEIGHT"));
		this.setSize(new Dimension(ancho,alto));
		// Canvas en el que se pinta la órbita
		canvas = new MiCanvas(this);
		// Este hilo calculará y pintará la órbita
		hilo = new Hilo(this);
		bevelPanel1.setLayout(borderLayout1);
		bevelPanel5.setLayout(flowLayout5);
		bevelPanel1.setBackground(Color.lightGray);

		label1.setText("Velocidad (<12 km/s)");
		// Para que el campo acepte sólo números reales
		ValidaDouble valDouble = new ValidaDouble();
		// Asocia un Focus listener a los dos campos de entrada:
		// velocidad y distancia
		textVelocidad.addFocusListener(valDouble);
		textDistancia.addFocusListener(valDouble);
		// Escribe los valores iniciales en los campos de texto
		textVelocidad.setText("9.2");
		textVelocidad.setColumns(4);
		bevelPanel6.setLayout(flowLayout4);
		label2.setText("Dist. Júpiter>1");

		// Pone 2.84 por defecto
		textDistancia.setText("2.84");
		textDistancia.setColumns(4);
		bevelPanel9.setBackground(Color.gray);
		bevelPanel9.setLayout(flowLayout1);
		btnEmpieza.setLabel("Empieza");
		// Una única clase Accion para todos los botones
		Accion accion = new Accion(this);
		btnEmpieza.addActionListener(accion);
		btnPaso.addActionListener(accion);
		btnPausa.addActionListener(accion);
		// Los labels de los botones
		btnPausa.setLabel("  Pausa  ");
		btnPaso.setLabel("Paso");
		flowLayout1.setVgap(1);
		flowLayout4.setAlignment(FlowLayout.RIGHT);
		flowLayout4.setVgap(1);
		flowLayout5.setAlignment(FlowLayout.RIGHT);
		flowLayout5.setVgap(1);
		this.setLayout(borderLayout5);
		this.add(bevelPanel1, BorderLayout.SOUTH);
		this.add(canvas, BorderLayout.CENTER);
		bevelPanel1.add(bevelPanel6, BorderLayout.CENTER);
		bevelPanel6.add(label2, null);
		bevelPanel6.add(textDistancia, null);
		bevelPanel1.add(bevelPanel9, BorderLayout.EAST);
		bevelPanel9.add(btnEmpieza, null);
		bevelPanel9.add(btnPausa, null);
		bevelPanel9.add(btnPaso, null);
		bevelPanel1.add(bevelPanel5, BorderLayout.WEST);
		bevelPanel5.add(label1, null);
		bevelPanel5.add(textVelocidad, null);

		// Pausa and Paso stay disabled until Empieza has set an orbit, so no control message
		// reaches the thread before that.
		btnPausa.setEnabled(false);
		btnPaso.setEnabled(false);
		// Este hilo se encarga de todo
		hilo.start(); 
  }   


    //
    // Los botones
    //

    // Pulsado el botón Empieza
	void btnEmpieza_actionPerformed(ActionEvent e) {
		// Non-numeric text throws NumberFormatException here, before the range checks.
		double velocidad = Double.valueOf(textVelocidad.getText());
		double distancia = Double.valueOf(textDistancia.getText());

		// A value of exactly 12 is accepted; only larger ones send focus back to the field.
		if (velocidad>12.0) {
			textVelocidad.requestFocus();
			textVelocidad.selectAll();
			return;
		}
		// The distance must be at least 1.0; smaller values are rejected the same way.
		if (distancia<1.0) {
			textDistancia.requestFocus();
			textDistancia.selectAll();
			return;
        }
	btnPausa.setEnabled(true);
        btnPaso.setEnabled(true);
        // Empieza always returns the pause button to its running state, whatever it showed before.
        btnPausa.setLabel("  Pausa  ");
        bPausa=true;

		// The orbit is set before message 2, so the thread runs with the new values.
		canvas.setOrbitaSol_antes(velocidad,distancia);
		// Arranca el hilo
		hilo.putMsg(2);
	}

    // Pulsado el botón Pausa
	void btnPausa_actionPerformed(ActionEvent e) {
		if (bPausa) {
			// Message 0 stops the thread and 2 resumes it.
			hilo.putMsg(0);
			btnPausa.setLabel("Continua");
			bPausa=false;

		} else {
			btnPausa.setLabel("  Pausa  ");
			hilo.putMsg(2);
			bPausa=true;
        }
    }
	// Pulsado el botón Paso
	void btnPaso_actionPerformed(ActionEvent e) {
		// Message 1 advances a single step, which leaves the animation stopped, so the button
		// offers Continua.
		hilo.putMsg(1);
        btnPausa.setLabel("Continua");
        bPausa=false;
    }

	public String getAppletInfo() {
		return "(C) Nombre Ejemplo. Universidad Ejemplo (España)";
	}

}
