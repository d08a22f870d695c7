/*
 * Simulates and draws a satellite on a unit circular orbit that can break into fragments, each of
 * which then follows its own orbit. Before a break, mover only advances the satellite angle ang;
 * after setRompe, each step advances every fragment's angle and recomputes its radius from its
 * starting radius. paint sets the scale and the center, and update draws into an off-screen image
 * and copies that image to the screen.
 */
package anillos;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.util.Random;

public class MiCanvas extends Canvas
{
  AnillosApplet parent;
  int wAncho,wAlto;
  int cAlto, cAncho; // anchura (ancho) y altura (alto) de un caracter
  /**
   * The pixel center and the number of pixels per orbit unit, set only in origenEscalas.
   */
  int orgX,orgY, escala;
  Random rnd=new Random();
  int nFragmentos;
  double diametroSatelite;
  double[] angulo;
  double[] r;
  double[] r0;
  double ang;
  final double dt=0.005;
  double t=0.0;
  boolean bRompe=false;

  Image imag;
  Graphics gBuffer;
  Dimension dim;

  public MiCanvas(AnillosApplet applet)
  {
    parent=applet;
    setBackground(Color.white);
    ang=0.0;
  }

  void origenEscalas(Graphics g)
  {
    // lee las dimensiones de la ventana y de los caracteres.
    // calcula los parametros de escala del dibujo
    wAncho=getSize().width;
    wAlto=getSize().height;
    cAlto=g.getFontMetrics().getHeight();
    cAncho=g.getFontMetrics().stringWidth("0");
    // size and location of draw area
    if (wAncho>wAlto)
      escala=3*wAlto/8;
    else
      escala=3*wAncho/8;
    orgX=wAncho/2;
    orgY=wAlto/2;
 }

  void setNuevo(double diametroSatelite)
  {
    this.diametroSatelite=diametroSatelite;
	bRompe=false;
	nFragmentos=0;
	ang=0.0;
	t=0.0;
	repaint();
  }

  void setRompe(int nFragmentos, double diametroSatelite)
  {
    this.nFragmentos=nFragmentos;
    this.diametroSatelite=diametroSatelite;
    // ang is left unchanged, and dibujaFragmentos adds it to every fragment angle, so the
    // fragments start where the satellite was when it broke.
    bRompe=true;
	angulo=new double[nFragmentos];
	r=new double[nFragmentos];
	r0=new double[nFragmentos];
    for(int i=0; i<nFragmentos;i++)
    {
	  // Each starting radius lies at random within half the satellite diameter on either side of
	  // the unit orbit; a diameter of 0.05 gives values between 0.975 and 1.025.
	  int sgn=rnd.nextDouble()<0.5?1:-1;
      r[i]=r0[i]=1+sgn*(diametroSatelite*rnd.nextDouble()/2);
      angulo[i]=0.0;
    }
	t=0.0;
	repaint();
  }

  void mover()
  {
	if (!bRompe)
    {
      ang=ang+Math.PI/100;
    }
	else
	{
		t=t+dt;
		for(int i=0; i<nFragmentos;i++)
		{
		  // The angular step scales with r0 divided by r squared, so fragments nearer the center
		  // move faster.
		  angulo[i]=angulo[i]+Math.PI/100*r0[i]/(r[i]*r[i]);
		  double cubo=r0[i]*r0[i]*r0[i];
		  // At angulo 0 this gives r0^4/r0^3 = r0, so each fragment starts at its own radius; with
		  // r0 = 1, r stays fixed at 1.
		  r[i]=cubo*r0[i]/(1+(cubo-1)*Math.cos(angulo[i]));
		}
    }
	repaint();
  }

  void dibujaSatelite(Graphics g)
  {
    g.setColor(Color.red);
    g.drawOval(orgX-escala,orgY-escala,2*escala,2*escala);
    g.setColor(Color.blue);
    g.fillOval(orgX-cAncho,orgY-cAncho,2*cAncho,2*cAncho);
    g.setColor(Color.black);
    Polygon p=new Polygon();
    // Fills a quadrilateral spanning radii 1 ± diameter/2 and angles ang ± one degree; y is
    // subtracted because screen y grows downward.
    int x1=orgX+(int)((1-diametroSatelite/2)
                      *Math.cos(ang+Math.PI/180)*escala);
    int y1=orgY-(int)((1-diametroSatelite/2)
                      *Math.sin(ang+Math.PI/180)*escala);
    p.addPoint(x1,y1);
    x1=orgX+(int)((1+diametroSatelite/2)
                      *Math.cos(ang+Math.PI/180)*escala);
    y1=orgY-(int)((1+diametroSatelite/2)
                      *Math.sin(ang+Math.PI/180)*escala);
    p.addPoint(x1,y1);
    x1=orgX+(int)((1+diametroSatelite/2)
                      *Math.cos(ang-Math.PI/180)*escala);
    y1=orgY-(int)((1+diametroSatelite/2)
                      *Math.sin(ang-Math.PI/180)*escala);
    p.addPoint(x1,y1);
    x1=orgX+(int)((1-diametroSatelite/2)
                      *Math.cos(ang-Math.PI/180)*escala);
    y1=orgY-(int)((1-diametroSatelite/2)
                      *Math.sin(ang-Math.PI/180)*escala);
    p.addPoint(x1,y1);
    g.fillPolygon(p);
  }

  void dibujaFragmentos(Graphics g)
  {
    g.setColor(Color.red);
    g.drawOval(orgX-escala,orgY-escala,2*escala,2*escala);
    g.setColor(Color.blue);
    g.fillOval(orgX-cAncho,orgY-cAncho,2*cAncho,2*cAncho);
    g.setColor(Color.black);
    for(int i=0; i<nFragmentos;i++)
    {
      int x1=orgX+(int)(r[i]*Math.cos(angulo[i]+ang)*escala);
      int y1=orgY-(int)(r[i]*Math.sin(angulo[i]+ang)*escala);
      g.fillOval(x1-2,y1-2,4,4);
    }
	// The time is shown truncated to two decimals and grows by 0.005 per step.
	g.drawString("tiempo: ".concat(String.valueOf(Math.floor(100*t)/100)),
				 cAncho,cAlto);
  }

  public void paint(Graphics g)
  {
    origenEscalas(g);
    // repaint reaches update directly, so the scale fields change only when AWT calls paint.
    update(g);
  }

  public void update(Graphics g) {
    Dimension d = getSize();
    // The off-screen buffer is created on first use and recreated whenever the size changes;
    // gBuffer is tested for null first, so dim is never read before it is assigned.
    if ( (gBuffer == null) || (d.width != dim.width) || (d.height != dim.height) )
    {
      dim = d;
      imag = createImage(d.width, d.height);
      gBuffer = imag.getGraphics();
    }
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0, 0, d.width, d.height);
    if (!bRompe)
      dibujaSatelite(gBuffer);
    else
      dibujaFragmentos(gBuffer);
    g.drawImage(imag, 0, 0, null);
  }
}
