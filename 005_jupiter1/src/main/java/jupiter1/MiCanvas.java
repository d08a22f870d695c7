package jupiter1;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

public class MiCanvas extends Canvas {
	JupiterApplet1 parent;
	int wAncho, wAlto; // ancho y alto del canvas
	int cAlto, cAncho; // alto y ancho de un carácter
	int orgX, orgY; // el Sol
	double escala; // pixels por metro
	final double G = 6.67e-11;
	final double GM = G * 1.98e30; // G por la masa del Sol
	final double UA = 1.496e11; // unidad astronómica (m)
	final double rTierra = UA; // órbita circular de la Tierra
	final double rJupiter = 5.2 * UA; // órbita circular de Júpiter
	final double GMJupiter = G * 1.9e27;
	final double radioJupiter = 7.14e7; // m
	/**
	 * Circular speed sqrt(GM/r) divided by r: about 1.99e-7 rad/s for Earth, one turn in about 365
	 * days.
	 */
	final double wTierra = Math.sqrt(GM / rTierra) / rTierra; // rad/s
	final double wJupiter = Math.sqrt(GM / rJupiter) / rJupiter;
	final double dia = 86400; // s
	final double dt = 4; // paso de tiempo (días)
	double t = 0; // tiempo (días)
	double x, y, vx, vy; // posición (m) y velocidad (m/s) de la sonda respecto del Sol
	double rp; // distancia de máximo acercamiento a Júpiter (m)
	double angJupiter; // ángulo de Júpiter en t=0
	boolean bAlcanza; // la órbita Sol antes llega a la de Júpiter
	boolean bEncuentro; // ya ha pasado junto a Júpiter
	Polygon pol = new Polygon(); // trayectoria de la sonda

	Image imag;
	Graphics gBuffer;
	Dimension dim;

	public MiCanvas(JupiterApplet1 applet) {
		parent = applet;
		setBackground(Color.white);
	}

	void origenEscalas(Graphics g) {
		wAncho = getSize().width;
		wAlto = getSize().height;
		cAlto = g.getFontMetrics().getHeight();
		cAncho = g.getFontMetrics().stringWidth("0");
		// 7 UA en media altura; el Sol en el centro de un cuadrado a la izquierda
		escala = (wAlto / 2 - cAncho) / (7 * UA);
		// orgX uses the height, so the orbits sit in a left square and the text goes to its right.
		orgX = wAlto / 2;
		orgY = wAlto / 2;
	}

	// velocidad (km/s) respecto de la Tierra al salir, distancia a Júpiter en radios de Júpiter
	void setOrbitaSol_antes(double velocidad, double distancia) {
		// The launch adds the input to Earth's orbital speed, along +y, tangent at (rTierra, 0).
		double v = Math.sqrt(GM / rTierra) + velocidad * 1000;
		x = rTierra;
		y = 0;
		vx = 0;
		vy = v;
		rp = distancia * radioJupiter;
		// semieje mayor y excentricidad de la órbita Sol antes; la salida es uno de sus ápsides
		double a = 1 / (2 / rTierra - v * v / GM);
		double e = Math.abs(1 - rTierra / a);
		// The aphelion must reach Jupiter's orbit; e.g. 8 km/s gives a ≈ 2.56 UA, e ≈ 0.61 and an
		// aphelion near 4.1 UA, so no encounter.
		bAlcanza = a * (1 + e) >= rJupiter;
		angJupiter = 0;
		if (bAlcanza) {
			// anomalías excéntrica y verdadera, y tiempo (ecuación de Kepler) al cruzar la órbita
			// de Júpiter, que ha de estar allí en ese instante
			double E = Math.acos((1 - rJupiter / a) / e);
			double tCruce = (E - e * Math.sin(E)) / Math.sqrt(GM / (a * a * a));
			double anomalia = Math.acos((a * (1 - e * e) / rJupiter - 1) / e);
			// Jupiter's start angle is set back by its turn during tCruce, so both reach the
			// crossing together.
			angJupiter = anomalia - wJupiter * tCruce;
		}
		bEncuentro = false;
		t = 0;
		// This resets the trail in place; its first point is the launch at (rTierra, 0).
		pol.npoints = 0;
		pol.addPoint(orgX + (int) (x * escala), orgY);
		repaint();
	}

	void mover() {
		// 40 pasos de integración (Verlet) por paso de tiempo
		double h = dt * dia / 40;
		for (int i = 0; i < 40; i++) {
			double r3 = Math.pow(x * x + y * y, 1.5);
			// Half kick, full drift, then half kick with the new position; all three steps are
			// needed for Verlet.
			vx -= GM * x / r3 * h / 2;
			vy -= GM * y / r3 * h / 2;
			x += vx * h;
			y += vy * h;
			r3 = Math.pow(x * x + y * y, 1.5);
			vx -= GM * x / r3 * h / 2;
			vy -= GM * y / r3 * h / 2;
			// 40 substeps of dt/40 days each add up to one dt.
			t += dt / 40;
			// The flyby fires once, on the first substep at or beyond Jupiter's orbit, and is
			// applied instantly.
			if (bAlcanza && !bEncuentro && x * x + y * y >= rJupiter * rJupiter) sobrevuelo();
		}
		int x1 = orgX + (int) (x * escala);
		int y1 = orgY - (int) (y * escala);
		pol.addPoint(x1, y1);
		// Once the probe leaves the canvas the thread is told to pause and the button shows
		// Continua.
		if (x1 < 0 || x1 > wAncho || y1 < 0 || y1 > wAlto) {
			parent.hilo.putMsg(0);
			parent.btnPausa.setLabel("Continua");
			parent.bPausa=false;
		}
		repaint();
	}

	// Júpiter gira la velocidad relativa de la sonda un ángulo 2·asin(1/e), sin cambiar su módulo,
	// hacia el lado en que la sonda gana velocidad respecto del Sol
	void sobrevuelo() {
		double ang = angJupiter + wJupiter * t * dia;
		// Jupiter's circular velocity, perpendicular to its radius.
		double vJx = -wJupiter * rJupiter * Math.sin(ang);
		double vJy = wJupiter * rJupiter * Math.cos(ang);
		double ux = vx - vJx, uy = vy - vJy;
		// The eccentricity of the hyperbola about Jupiter; for any rp>0 it exceeds 1, so 1/e stays
		// in the range of asin.
		double e = 1 + rp * (ux * ux + uy * uy) / GMJupiter;
		double giro = 2 * Math.asin(1 / e);
		double c = Math.cos(giro), s = Math.sin(giro);
		// The sign of the z cross product of vJ and u chooses the direction of rotation.
		if (vJx * uy - vJy * ux > 0) s = -s;
		// The rotated relative velocity is moved back to the Sun's frame.
		vx = vJx + ux * c - uy * s;
		vy = vJy + ux * s + uy * c;
		bEncuentro = true;
	}

	void dibuja(Graphics g) {
		g.setColor(Color.yellow);
		g.fillOval(orgX - cAncho, orgY - cAncho, 2 * cAncho, 2 * cAncho);
		double[] radios = {rTierra, rJupiter};
		// t is in days, so it is multiplied by dia to get seconds.
		double[] angulos = {wTierra * t * dia, angJupiter + wJupiter * t * dia};
		Color[] colores = {Color.blue, Color.red};
		for (int i = 0; i < 2; i++) {
			g.setColor(colores[i]);
			int r = (int) (radios[i] * escala);
			g.drawOval(orgX - r, orgY - r, 2 * r, 2 * r);
			int x1 = orgX + (int) (r * Math.cos(angulos[i]));
			int y1 = orgY - (int) (r * Math.sin(angulos[i]));
			g.fillOval(x1 - cAncho / 2, y1 - cAncho / 2, cAncho, cAncho);
		}
		if (pol.npoints == 0) return; // aún no ha empezado
		g.setColor(Color.black);
		g.drawPolyline(pol.xpoints, pol.ypoints, pol.npoints);
		g.fillOval(orgX + (int) (x * escala) - 2, orgY - (int) (y * escala) - 2, 4, 4);
		double v = Math.sqrt(vx * vx + vy * vy);
		// x=wAlto starts the text just right of the square holding the orbits.
		g.drawString("tiempo(días): " + Math.round(t), wAlto, cAlto);
		// Rounding gives km/s with one decimal, e.g. 9437 m/s shows 9.4.
		g.drawString("v.sonda(km/s): " + Math.round(v / 100) / 10.0, wAlto, 2 * cAlto);
		String texto = "";
		if (!bAlcanza)
			texto = "La sonda no alcanza la órbita de Júpiter";
		else if (bEncuentro && v * v / 2 - GM / Math.sqrt(x * x + y * y) >= 0)
			texto = "La sonda escapa del Sol";
		else if (bEncuentro)
			texto = "La sonda queda ligada al Sol";
		g.drawString(texto, wAlto, 3 * cAlto);
	}

	public void paint(Graphics g) {
		origenEscalas(g);
		update(g);
	}

	public void update(Graphics g) {
		Dimension d = getSize();
		// The off-screen image is rebuilt on the first paint or after a resize.
		if ((gBuffer == null) || (d.width != dim.width) || (d.height != dim.height)) {
			dim = d;
			imag = createImage(d.width, d.height);
			gBuffer = imag.getGraphics();
		}
		gBuffer.setColor(getBackground());
		gBuffer.fillRect(0, 0, d.width, d.height);
		dibuja(gBuffer);
		g.drawImage(imag, 0, 0, null);
	}
}
