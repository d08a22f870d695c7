package kepler12;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

/**
 * La clase MiCanvas se encarga de dibujar la trayectoria de un satélite en
 * su movimiento circular alrededor de la Tierra
 * La emplearemos en el applet KeplerApplet12
 */
public class MiCanvas extends Canvas {
	/**
	 * El applet.
	 */
	KeplerApplet12 parent;
	/**
	 * El ancho en pixels de la ventana del applet
	 */
	int wAncho;
	/**
	 * El alto en pixels de la ventana del applet
	 */
	int wAlto;
	/**
	 * El alto en pixels de un carácter de la fuente
	 */
	int cAlto;
	/**
	 * El ancho en pixels de un carácter de la fuente
	 */
	int cAncho;
	/**
	 * El origen en pixels, coordenadas X
	 */
	int orgX;
	/**
	 * El origen en pixels, coordenadas Y
	 */
	int orgY;
	/**
	 * El factor de escala
	 */
	double escala;
	/**
	 * El radio de la Tierra
	 */
	final double rTierra= 6.37e6; // radio de la Tierra
	/**
	 * La velocidad angular de la "nave"
	 */
	double wNave;
	/**
	 * La velocidad horizontal de la "nave"
	 */
	double vx;
	/**
	 * La velocidad vertical de la "nave"
	 */
	double vy;
	/**
	 * Coordenada horizontal de la "nave"
	 */
	double x;
	/**
	 * Coordenada vertical de la "nave"
	 */
	double y;
	/**
	 * El tiempo transcurrido desde que comenzó el movimiento
	 */
	double t;
	/**
	 * Incremento del tiempo
	 */
	final double dt=0.5;
	/**
	 * La trayectoria descrita por la "nave"
	 */
	Polygon polTray=new Polygon();
	
	Image imag;
	Graphics gBuffer;
	Dimension dim;

	/**
	 * Constructor público de la clase
	 */
        public MiCanvas(KeplerApplet12 parent) {

                this.parent=parent;
		setBackground(Color.white);

        }

	/**
	 * Método que establece el origen y los factores de escala
	 */
	 void origenEscalas(Graphics g){

		wAncho=getSize().width;
		wAlto=getSize().height;
		cAlto=g.getFontMetrics().getHeight();
		cAncho=g.getFontMetrics().stringWidth("0");
		orgX=wAncho/2;
		orgY=wAlto/2;

		// Pixels per metre, so the 100 m span from -50 to 50 fills the width minus the two black
		// borders; width 500 with cAncho 7 gives 4.86.
		escala=(wAncho-2*cAncho)/100.0;
	 }

	/**
	 * Establece los datos iniciales del movimiento y borra la trayectoria
	 */
	void setNuevo(double altura, double velocidad, int angulo) {
		double rNave = rTierra+1000*altura; // distancia de la nave al centro de la Tierra wNave=raiz(G*M/rNave)/rNave
		// Angular speed of a circular orbit, orbital speed over radius; 400 km gives rNave 6.77e6
		// m and about 1.13e-3 rad/s.
		wNave=Math.sqrt(3.98866e14/rNave)/rNave; // rad/s
		
		vx = velocidad*Math.cos(Math.PI*angulo/180);
		vy = velocidad*Math.sin(Math.PI*angulo/180);
		t = 0;
		// Resetting npoints drops every stored point of the trajectory at once.
		polTray.npoints=0;
	}
 /**
	* La trayectoria de la "nave"
	*/
	 void trayectoria(Graphics g){
		/* Marco negro */
		g.setColor(Color.black);
		g.fillRect(0,0,cAncho,wAlto);
		g.fillRect(0,0,wAncho,cAncho);
		g.fillRect(0,wAlto-cAncho,wAncho,cAncho);
		g.fillRect(wAncho-cAncho,0,cAncho,wAlto);

		/* La rejilla */
		g.drawLine(orgX,0,orgX,wAlto);
		g.drawLine(0,orgY,wAncho,orgY);

		g.drawString("Y",wAncho-3*cAncho,orgY);
		g.drawString("X",orgX+cAncho,2*cAlto);

		/* La xescala, de 5 en 5 m*/
		for(int i=-50;i<=50;i+=5){
			int x1=orgX-(int)(i*escala);
			g.drawLine(x1,orgY,x1,orgY+cAncho);
			String texto=String.valueOf(i);
			g.drawString(texto,x1-g.getFontMetrics().stringWidth(texto)/2,orgY+cAlto+cAncho);
		}

		/* La yescala, de 5 en 5 m */
		for(int i=-50;i<=50;i+=5){
			int y1=orgY-(int)(i*escala);
			g.drawLine(orgX,y1,orgX-cAncho,y1);
			String texto=String.valueOf(i);
			g.drawString(texto,orgX-cAncho-g.getFontMetrics().stringWidth(texto),y1+cAlto/2);
		}

		// Calculamos el instante en el cual la nave alcanza los límites verticales
		// Calculamos sus coordenadas Y y X correspondientes
		// Dibujamos el segmento rojo
		double t1=Math.abs(50/vx);
		int y1 = orgY-(int)(escala*vx*t1);
		int x1 = orgX-(int)(escala*vy*t1);
		g.setColor(Color.red);
		g.drawLine(orgX,orgY,x1,y1);

		// Coordenadas del satélite
		y1 = orgY-(int)(x*escala);
		x1 = orgX-(int)(y*escala);
                // Leaving the area inside the black border pauses the thread, yet this last point
                // is still added and drawn.
                if((x1 < cAncho) || (x1 > wAncho-cAncho) || (y1 < cAncho) || (y1 > wAlto-cAncho)){
	             parent.hilo.putMsg(0);//pausa
	             parent.btnPausa.setLabel("Continua");
	             parent.bPausa=false;
                }
		polTray.addPoint(x1,y1);
		/* La trayectoria de la nave (en azul) */
		g.setColor(Color.blue);
		g.drawPolyline(polTray.xpoints,polTray.ypoints, polTray.npoints);
		g.fillOval(x1-2,y1-2,4,4);

		g.setColor(Color.black);
		// Rounds to one decimal, for example 12.34 becomes 12.3.
		g.drawString("t(s): ".concat(String.valueOf((double)Math.round(t*10)/10)),3*cAncho,2*cAlto);
		g.drawString("x(m): ".concat(String.valueOf((double)Math.round(x*10)/10)),3*cAncho,3*cAlto);
		g.drawString("y(m): ".concat(String.valueOf((double)Math.round(y*10)/10)),3*cAncho,4*cAlto);

		g.setColor(Color.red);
		g.drawLine(orgX-cAncho,orgY-cAncho,orgX-3*cAlto,orgY-cAncho);
		//hacemos una pequeña flecha
		g.drawLine(orgX-3*cAlto,orgY-cAncho,orgX-3*cAlto+cAncho,orgY-2*cAncho);
		g.drawLine(orgX-3*cAlto,orgY-cAncho,orgX-3*cAlto+cAncho,orgY);
	}

	/**
	 * Método que permite mover el satélite en su órbita circular.
	 * utilizando las fórmulas de la dinámica
	 * x=-vy/w*(cos(w*t)-1)+vx/w*sin(w*t)
	 * y=vx/w*(cos(w*t)-1)+vy/w*sin(w*t)
	 * w=2*wNave
	 */
	void mover(){

		// Closed-form position at time t, so no error builds up between steps; t grows afterwards,
		// so the first call gives the origin. Needs setNuevo first, since wNave 0 yields NaN.
		x=(-vy*Math.cos(2*wNave*t)+vx*Math.sin(2*wNave*t)+vy)/(2*wNave);
		y=(+ vx*Math.cos(2*wNave*t)+vy*Math.sin(2*wNave*t)-vx)/(2*wNave);

		t=t+dt;

		repaint();
	 }

	 /**
	  * Método que dibuja una flecha, acepta como datos el ángulo en radianes
	  * con componente positiva sobre el eje y1, las coordenadas del origen
	  * x1, y1, la longitud longitud y el color color
	  */
	  void dibujaFlecha(Graphics g, double fi, int x1, int y1, int longitud, Color color){

	  int cap=g.getFontMetrics().stringWidth("0");
	  if(longitud < cap) return;
	  int x2=x1+(int)(longitud*Math.cos(fi)),
	  y2=y1-(int)(longitud*Math.sin(fi));

	  g.setColor(color);
	  g.drawLine(x1,y1,x2,y2);
	  // Two barbs of length cap, at 30 degrees either side of the shaft, pointing back from the
	  // tip.
	  int x3=x2-(int)(cap*Math.cos(fi-Math.PI/6)),
	  y3=y2+(int)(cap*Math.sin(fi-Math.PI/6));
	  g.drawLine(x2,y2,x3,y3);
	  x3=x2-(int)(cap*Math.sin(-fi+2*Math.PI/6));
	  y3=y2+(int)(cap*Math.cos(-fi+2*Math.PI/6));
	  g.drawLine(x2,y2,x3,y3);

	  }

	/**
	 * Redibuja la ventana cuando ha sido tapada por otra ventana
	 */
	public void paint(Graphics g){

		origenEscalas(g);
		trayectoria(g);

	}

	/**
	 * Actualiza la imagen, borra el fondo y dibuja la trayectoria en un buffer
	 */
	public void update(Graphics g){
		Dimension d=getSize();
		// The buffer is rebuilt on first use or on a size change; the null test comes first so dim
		// is never read before it is set.
		if((gBuffer == null) || (d.width != dim.width) || (d.height != dim.height)){
		dim = d;
		imag=createImage(d.width,d.height);
		gBuffer=imag.getGraphics();
		}
		gBuffer.setColor(getBackground());
		gBuffer.fillRect(0,0,d.width,d.height);
		// Origin and scale come from the last paint call, since update does not recompute them.
		trayectoria(gBuffer);
		g.drawImage(imag,0,0,null);
	}

}
