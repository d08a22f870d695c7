package kepler12;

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

/**
 * Kepler12 es la clase principal del applet, se encarga de crear todos los componentes del
 * applet.
 */

public class KeplerApplet12 extends Applet {

	/**
	 * El thread que controla el movimiento de la "nave"
	 */
	Hilo hilo;

	/**
	 * Objeto de la  clase MiCanvas
	 */
	MiCanvas canvas;

	/**
	 * Indica si está activo el thread or no
	 */
	boolean bPausa=true;

	/* Declaración de los componentes que aparecen en la aplicación */
	Panel Panel1 = new Panel();
	Panel Panel3 = new Panel();
	Panel Panel4 = new Panel();
	FlowLayout flowLayout2 = new FlowLayout();
	Label labelControl2 = new Label();
	TextField textAltura = new TextField();
	Button btnEmpieza = new Button();
	Button btnPausa = new Button();
	String inputAltura = "";

	Panel bevelPanel1 = new Panel();//west panel
	Panel bevelPanel2 = new Panel();//center panel
	Panel bevelPanel3 = new Panel();
	Scrollbar sbAngulo = new Scrollbar();
	Label label1 = new Label();
	TextField textAngulo = new TextField();
        Button btnPaso=new Button();

	FlowLayout flowLayout4 = new FlowLayout();

	BorderLayout borderLayout2 = new BorderLayout();
	BorderLayout borderLayout3 = new BorderLayout();
	BorderLayout borderLayout4 = new BorderLayout();

	Panel bevelPanel6 = new Panel();

	Label label3 = new Label();
	TextField textVelocidad = new TextField();
	FlowLayout flowLayout5 = new FlowLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	FlowLayout flowLayout1 = new FlowLayout();

	/**
	 * Inicialización del applet.
	 */
	public void init() {

		try {
			jbInit();
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Método donde se crean los componentes. 
	 * Panel1 panel de control general de la aplicación
	 * canvas el panel donde se dibujan los datos
	 */
	private void jbInit() throws Exception  {
		/* Obtenemos el ancho y el alto */
		int ancho=Integer.parseInt(getParameter("WIDTH"));
		// WIDTH and HEIGHT must be integer applet parameters; otherwise parseInt throws, init only
		// prints the trace, and none of the components below get built.
		int alto=Integer.parseInt(getParameter("HEIGHT"));
		setSize(new Dimension(ancho,alto));//ancho, alto

		canvas= new MiCanvas(this);
		hilo= new Hilo(this);

		Panel1.setBackground(Color.lightGray);
		Panel4.setBackground(Color.gray);

		Panel1.setLayout(borderLayout3);
		Panel4.setLayout(flowLayout1);

		Panel3.setLayout(flowLayout2);
		flowLayout2.setAlignment(FlowLayout.RIGHT);
		flowLayout2.setVgap(1);
		setLayout(borderLayout4);

		labelControl2.setText("Altura (km)");

		textAltura.setColumns(5);

		bevelPanel2.setLayout(borderLayout2);
		bevelPanel3.setLayout(flowLayout4);
		bevelPanel1.setLayout(borderLayout1);
		textAltura.setText("400");
		/* Añado el listener */
		ValidaDouble valDouble=new ValidaDouble();
		textAltura.addFocusListener(valDouble);
		textVelocidad.addFocusListener(valDouble);
		Accion accion=new Accion(this);
		btnEmpieza.addActionListener(accion);
                btnPaso.addActionListener(accion);
		btnPausa.addActionListener(accion);

		btnEmpieza.setLabel("Empieza");
		btnPausa.setLabel("  Pausa  ");
                btnPaso.setLabel("Paso");

		flowLayout4.setAlignment(FlowLayout.RIGHT);
		flowLayout4.setVgap(1);

		// The bar value is an angle in steps of 3 degrees; sbAngulo_adjustmentValueChanged
		// multiplies it by 3.
		sbAngulo.setMaximum(130);
		sbAngulo.addAdjustmentListener(new KeplerApplet12_sbAngulo_adjustmentAdapter(this));
		sbAngulo.setValue(30);
		sbAngulo.setOrientation(Scrollbar.HORIZONTAL);

		label1.setText("Angulo");

		// Written by hand to match the starting bar value, 30 × 3 = 90, because setValue does not
		// fire an AdjustmentEvent.
		textAngulo.setText("90");
		textAngulo.setColumns(3);
		bevelPanel6.setLayout(flowLayout5);

		label3.setText("Velocidad relativa (m/s)");
		textVelocidad.setText("0.5");
		textVelocidad.setColumns(5);
		flowLayout5.setAlignment(FlowLayout.RIGHT);
		flowLayout5.setVgap(1);

		flowLayout1.setVgap(10);

		add(Panel1, BorderLayout.SOUTH);
		add(canvas, BorderLayout.CENTER);
		Panel1.add(Panel4, BorderLayout.EAST);
		Panel4.add(btnEmpieza, null);
		Panel4.add(btnPausa, null);
		Panel4.add(btnPaso,null);
		Panel1.add(bevelPanel1, BorderLayout.WEST);
		bevelPanel1.add(Panel3, BorderLayout.NORTH);
		Panel3.add(labelControl2, null);
		Panel3.add(textAltura, null);
		bevelPanel1.add(bevelPanel6, BorderLayout.CENTER);
		bevelPanel6.add(label3, null);
		bevelPanel6.add(textVelocidad, null);
		Panel1.add(bevelPanel2, BorderLayout.CENTER);
		bevelPanel2.add(bevelPanel3, BorderLayout.CENTER);
		bevelPanel3.add(label1, null);
		bevelPanel3.add(textAngulo, null);
		bevelPanel2.add(sbAngulo, BorderLayout.SOUTH);
    
    // Pausa and Paso stay off until Empieza has given the canvas its starting data.
    btnPausa.setEnabled(false);
		btnPaso.setEnabled(false);
    
    // Started last, after canvas and hilo both exist and all components are placed.
    hilo.start();//arrancamos el thread
    
	}

	/**
	 * Acción al pulsar el botón Empieza
	 */
	void btnEmpieza_actionPerformed(ActionEvent e) {
		
		double altura=Double.valueOf(textAltura.getText()).doubleValue();
		double velocidad=Double.valueOf(textVelocidad.getText()).doubleValue();
		// Non-numeric text makes these parses throw before setNuevo runs; textAngulo has no focus
		// listener, so it must hold an integer.
		int angulo = Integer.parseInt(textAngulo.getText());
			btnPausa.setEnabled(true);
			btnPaso.setEnabled(true);
			btnPausa.setLabel("  Pausa  ");
		// Every start leaves the button offering Pausa, so bPausa true means running and the next
		// press sends 0.
		bPausa=true;
		canvas.setNuevo(altura,velocidad, angulo);
		hilo.putMsg(2);//empieza
		
	}

	/**
	 * Acción al pulsar el botón Pausa
	 */
	void btnPausa_actionPerformed(ActionEvent e) {
		// bPausa alternates on each press: true sends 0 and relabels the button Continua, false
		// sends 2 and restores Pausa.
		if(bPausa ==true){
			hilo.putMsg(0);//pausa
			btnPausa.setLabel("Continua");
			bPausa=false;
		}else{
			
			btnPausa.setLabel("  Pausa  ");
			hilo.putMsg(2);//continua
			bPausa=true;
		}
	}

        /**
         * A step sends 1 and leaves the state as paused, so the next Pausa press resumes with 2.
         */
        void btnPaso_actionPerformed(ActionEvent e){
          hilo.putMsg(1);//paso
          btnPausa.setLabel("Continua");
          bPausa=false;
        }

	/**
	 * Devuelve la información del autor
	 */
	public String getAppletInfo() {
		return "(C) Autor Ejemplo. Universidad Ejemplo";
	}

	/**
	 * Muestra en textAngulo el ángulo correspondiente a la posición de sbAngulo
	 */
	void sbAngulo_adjustmentValueChanged(AdjustmentEvent e) {
		int valor = sbAngulo.getValue();
		// Bar value to degrees, for example 30 gives 90.
		textAngulo.setText(String.valueOf(valor*3));
	}
}
