package kepler12;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * La clase KeplerApplet12_sbAngulo_adjustmentAdapter recibe los eventos de cambio de la
 * barra de desplazamiento, sbAngulo y actualiza la etiqueta textAngulo
 */
class KeplerApplet12_sbAngulo_adjustmentAdapter implements
		AdjustmentListener {
	/**
	 * El objeto de la clase KeplerApplet12
	 */
	KeplerApplet12 adaptee;

	/**
	 * Constructor
	 */
	KeplerApplet12_sbAngulo_adjustmentAdapter(KeplerApplet12 adaptee) {
		// Every sbAngulo event goes straight to this applet; nothing is computed or cached here.
		this.adaptee = adaptee;
	}

	/**
	 * Captura los eventos de cambio de posición de la barra de desplazamiento
	 * sbAngulo y actualiza la etiqueta de textAngulo Como los valores del
	 * ángulo estan comprendidos entre 0 y 390 la barra tiene valores entre
	 * 0 y 130 para representar el ángulo hay que multiplicar por 3.
	 */
	public void adjustmentValueChanged(AdjustmentEvent e) {
		// Only forwards the event; the applet reads sbAngulo itself and writes three times its
		// value into textAngulo.
		adaptee.sbAngulo_adjustmentValueChanged(e);
	}
}
