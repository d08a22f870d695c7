package miroNo;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

public class MiCanvas extends Canvas{
	KeplerApplet3 parent;
	int wAncho, wAlto;//Ancho y alto de la ventana
	int cAlto, cAncho;//Ancho y alto de la fuente
	int orgX, orgY;//Posición del (0, 0) en pixels
	double escala; //Escala en pixels.
	
	double ang;//Angulo respecto al eje X
	double r;//Radio=r
	double t;//Tiempo=t
	double[] latusRectum=new double[3];//Tres elipses
	double[] excentricidad=new double[3];
	double[] momento=new double[3];
	int iPlaneta=1;
	static final double dt=0.5;
	double incAng;//Incremento del ángulo
	boolean bNuevo=true;//Junto con paint() hace que
						//primero vuelva a dibujar
						//elipses y luego utilize
						//update()
	
	Image imag;
	Graphics gBuffer;
	Dimension dim;

	public MiCanvas(KeplerApplet3 applet){
		parent=applet;
		setBackground(Color.white);
		// Each momento squared equals its latusRectum, and all three orbits share semi-major axis
		// 3, e.g. (5/3)/(1-(2/3)²) = 3.
		latusRectum[0]=3;
		excentricidad[0]=0;
		momento[0]=Math.sqrt(3);

		latusRectum[1]=5/3d;
		excentricidad[1]=2/3d;
		momento[1]=Math.sqrt(5/3d);

		latusRectum[2]=8/3d;
		excentricidad[2]=1/3d;
		momento[2]=Math.sqrt(8/3d);
    }
    
    //Cálculo del origen y las escalas en pixels reales
	void origenEscalas(Graphics g){
		wAncho=getSize().width;
		wAlto=getSize().height;
		cAlto=g.getFontMetrics().getHeight();
		cAncho=g.getFontMetrics().stringWidth("0");
		// Ten units span the width less two character widths, matching marks -5 to 5; e.g. 400 px
		// wide with 8 px digits gives 38.4 px per unit.
		escala=(double)(wAncho-2*cAncho)/10;
		orgX=wAncho/2;
		orgY=wAlto/2;
	}
	
	//Dibuja el sol, ejes y marcas.
	void dibujaEjes(Graphics g){
		g.setColor(Color.black);
		g.drawLine(0, orgY, wAncho, orgY);
		g.drawLine(orgX, 0, orgX, wAlto);
		g.drawString("X", wAncho-cAncho, orgY);
		g.drawString("Y", orgX+cAncho, cAlto);
		//Marcas en eje X
		for(int i=-5; i<=5; i++)
		if(i!=0){
			int x1 = orgX+(int)(i*escala);
			g.drawLine(x1, orgY-2, x1, orgY+2);
			g.drawString(String.valueOf(Math.abs(i)), x1-cAncho/2, orgY+cAlto);
		}
		//Marcas en eje Y
		for(int i=-5; i<=5; i++)
			if(i!=0){
				int y1 = orgY+(int)(i*escala);
				g.drawLine(orgX-2, y1, orgX+2, y1);
				g.drawString(String.valueOf(Math.abs(i)), orgX+cAncho, y1+cAlto/2);
			}
		g.setColor(Color.yellow);//Sol
		g.fillOval(orgX-cAncho, orgY-cAncho, 2*cAncho, 2*cAncho);
	}
	
	//Nuevo: ponemos a cero todo
	void setNuevo(int iPlaneta){
		this.iPlaneta=iPlaneta;
		bNuevo=true;
		t=0;
		ang=0;
		r=latusRectum[iPlaneta]/(1+excentricidad[iPlaneta]);
		incAng=momento[iPlaneta]*dt/(r*r);
		repaint();
	}
	
	//Mueve al planeta, según su velocidad. Y comprueba
	//si el planeta acaba su traslación orbital
	void mover(){
		t+=dt;
		// ang and incAng both use the radius from before the step; r is only then recomputed for
		// the new angle.
		ang+=dt*momento[iPlaneta]/(r*r);
		incAng=momento[iPlaneta]*dt/(r*r);
		r=latusRectum[iPlaneta]/(1+excentricidad[iPlaneta]*Math.cos(ang));
		// After one full turn the angle wraps to 0, message 0 pauses the motion and the pause
		// button offers Continua; t keeps growing.
		if(ang>2*Math.PI){
			ang=0;
			parent.hilo.putMsg(0);//Pausa
			parent.btnPausa.setLabel("Continua");
			parent.bPausa=false;
			}
		repaint();
	}
	
	//Dibuja la elipse, el Triangulo y el planeta en movimiento
	void dibujaOrbitas(Graphics g){
		g.setColor(Color.red);
		double a, b, c;
		a=latusRectum[iPlaneta]/(1-excentricidad[iPlaneta]*excentricidad[iPlaneta]);
		c=a*excentricidad[iPlaneta];
		b=Math.sqrt(a*a-c*c);
		// The sun sits at a focus with perihelion on +X, so the left edge is c+a units left of the
		// origin; screen y grows downward.
		int x1=orgX-(int)((c+a)*escala);
		int y1=orgY-(int)(b*escala);
		g.drawOval(x1, y1, (int)(2*a*escala), (int)(2*b*escala));
		x1=orgX+(int)(r*Math.cos(ang)*escala);
		y1=orgY-(int)(r*Math.sin(ang)*escala);
		g.fillOval(x1-cAncho/2, y1-cAncho/2, cAncho, cAncho);
		// The blue wedge covers ang ± incAng/2, the area swept in one dt.
		Polygon poligono = new Polygon();
		poligono.addPoint(orgX, orgY);
		double rAux=latusRectum[iPlaneta]/(1+excentricidad[iPlaneta]*Math.cos(ang-incAng/2));
		x1=orgX+(int)(rAux*Math.cos(ang-incAng/2)*escala);
		y1=orgY-(int)(rAux*Math.sin(ang-incAng/2)*escala);
		poligono.addPoint(x1, y1);
		x1=orgX+(int)(r*Math.cos(ang)*escala);
		y1=orgY-(int)(r*Math.sin(ang)*escala);
		poligono.addPoint(x1, y1);
		rAux=latusRectum[iPlaneta]/(1+excentricidad[iPlaneta]*Math.cos(ang+incAng/2));
		x1=orgX+(int)(rAux*Math.cos(ang+incAng/2)*escala);
		y1=orgY-(int)(rAux*Math.sin(ang+incAng/2)*escala);
		poligono.addPoint(x1, y1);
		g.setColor(Color.blue);
		g.fillPolygon(poligono);
	}
	
	public void paint(Graphics g) {
		// Origin and scale are only computed here, so update() reuses the values from the last
		// paint with bNuevo set.
		if(bNuevo){
			origenEscalas(g);
			dibujaEjes(g);
			dibujaOrbitas(g);
			bNuevo=false;
		}
		else update(g);
	}
	
	public void update(Graphics g) {
		Dimension tamano = getSize();
		// gBuffer is null on first use, so dim is never read before it is set; the buffer is
		// rebuilt on resize.
		if ((gBuffer==null) || (tamano.width != dim.width) || (tamano.height != dim.height)) {
			dim = tamano;
			imag=createImage(tamano.width, tamano.height);
			gBuffer=imag.getGraphics();
		}
		gBuffer.setColor(getBackground());
		gBuffer.fillRect(0, 0, tamano.width, tamano.height);
		dibujaEjes(gBuffer);
		dibujaOrbitas(gBuffer);
		g.drawImage(imag, 0, 0, null);
	}
}
