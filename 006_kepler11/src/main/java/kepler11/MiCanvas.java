/*
 * Draws two views on one canvas. Around orgX are the Earth, a reference circular orbit with a
 * point moving at its angular rate, and the precomputed conic of a second body with its current
 * point. Around orgXX is that body's offset from the reference point. setNuevo derives the conic
 * from altitude, separation and scale and builds its polygon; mover advances time and angle, then
 * repaints. The origins and scales are set only in origenEscalas, called from paint, so orbita and
 * update use the values left by the last paint.
 */
package kepler11;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

public class MiCanvas extends Canvas {
  KeplerApplet11 parent;
  int wAncho,wAlto, cAlto, cAncho, orgX, orgY, orgXX;
  double escala, escRelativo;
  final double rTierra=6370e3;
  double r,angulo,angNave,wNave,mAngular, esc;
  /**
   * Time in seconds, advanced 30 s per mover call.
   */
  double t=0, dt=30;
  double rNave=1.037e7;
  double angGiro, e, d;
  Polygon polTray=new Polygon();
  Polygon polRel=new Polygon();

  Image imag;
  Graphics gBuffer;
  Dimension dim;
  
  public MiCanvas(KeplerApplet11 applet) {
    parent=applet;
    this.setBackground(Color.white);
  }
  void origenEscalas(Graphics g) {
    wAncho=this.getSize().width;
    wAlto=this.getSize().height;
    cAlto=g.getFontMetrics().getHeight();
    cAncho=g.getFontMetrics().stringWidth("0");
    orgX=wAncho/4; orgY=wAlto/2;
    orgXX=3*wAncho/4;
    // With a width of 800, orgX is 200 and escala is 200/12.74e6 ≈ 1.57e-5 px/m, so the Earth is
    // drawn with a radius of about 100 px; escRelativo makes a quarter width span 3000 km.
    escala=(wAncho/4)/(2*rTierra);
    escRelativo=(wAncho/4)/3e6;
  }
  boolean setNuevo(double altura, double dist, double esc) { // inicializa datos de las elipses de Keplero 
    // With altura 4000, rNave = 6370e3 + 4e6 = 1.037e7 m, giving v ≈ 6202 m/s and wNave ≈ 5.98e-4
    // rad/s for the circular reference.
    rNave=rTierra+altura*1e3; // r inicial física
    wNave=Math.sqrt(3.98866e14/rNave)/rNave;
    this.esc=esc;
    double v=Math.sqrt(3.98866e14/rNave);
    // The second body starts at rNave + dist with the reference speed v; non-negative energy means
    // an unbound path, so setNuevo refuses it.
    double energia=v*v/2-3.98866e14/(rNave+dist*1e3);
    if(energia>=0) return false;
    mAngular=(rNave+dist*1e3)*v;
    r=rNave;
    // 1.59094085956e29 equals 3.98866e14 squared, so e = sqrt(1 + 2·L²·E/k²); the max guard keeps
    // rounding below zero from producing NaN.
    e=Math.sqrt(Math.max(0,1+2*mAngular*mAngular*energia/1.59094085956e29));
    d=mAngular*mAngular/3.98866e14; // semilado recto
    t=0;
    // For negative separations the conic and the relative frame are turned half a revolution.
    angGiro=0; if(dist<0) angGiro=Math.PI;
    angulo=angGiro; angNave=0;
    polRel.npoints=0;
    orbita();
    return true;
  }
  void orbita() { // calcula los puntos de la trayectoria
    double r=rNave;
    polTray.npoints=0;
    // 180 points, one every 2°; y is subtracted because screen y grows downward.
    for(int i=0; i<360; i+=2) {
      double ang=i*Math.PI/180;
      r=d/(1+e*Math.cos(ang));
      int x1=orgX+(int)(r*Math.cos(ang-angGiro)*escala);
      int y1=orgY-(int)(r*Math.sin(ang-angGiro)*escala);
      polTray.addPoint(x1, y1);
    }
  }
  void dibujaRelativo(Graphics g) { // dibuja la trayectoria relativa
    int x1,y1, incr,max,i;
    g.setColor(Color.black);
    g.drawLine(wAncho/2, orgY, wAncho, orgY);
    g.drawLine(orgXX, 0, orgXX, wAlto);
    g.drawString("Y", wAncho-cAncho, orgY);
    g.drawString("X", orgXX+cAncho, cAlto);
    // dibuja la escala
    max=(int) (3000*esc); incr=(int) (1000*esc);
    for(i=-max; i<=max; i+=incr) {
      x1=orgXX-(int) (i*escRelativo*1e3/esc);
      g.drawLine(x1,orgY,x1,orgY+cAncho);
      String texto=String.valueOf((double) Math.round(i));
      g.drawString(texto,x1-g.getFontMetrics().stringWidth(texto)/2,orgY+cAlto+cAncho);
    }
    for(i=-max; i<=max; i+=incr) {
      y1=orgY-(int) (i*escRelativo*1e3/esc);
      g.drawLine(orgXX,y1,orgXX-cAncho,y1);
      String texto=String.valueOf((double) Math.round(i));
      g.drawString(texto,orgXX-cAncho-g.getFontMetrics().stringWidth(texto),y1+cAlto/2);
    }
    // añade el punto en la trayectoria y dibuja todos los puntos
    y1=orgY-(int) ((r*Math.cos(angulo-angGiro-angNave)-rNave)*escRelativo/esc);
    x1=orgXX-(int) (r*Math.sin(angulo-angGiro-angNave)*escRelativo/esc);
    polRel.addPoint(x1,y1);
    g.setColor(Color.blue);
    g.drawPolyline(polRel.xpoints, polRel.ypoints, polRel.npoints);
    // dibuja por encima la flecha del eje relativo Y
    g.setColor(Color.red);
    g.drawLine(orgXX-cAncho,orgY-cAncho,orgXX-3*cAlto,orgY-cAncho);
    g.drawLine(orgXX-3*cAlto,orgY-cAncho,orgXX-3*cAlto+cAncho,orgY-2*cAncho);
    g.drawLine(orgXX-3*cAlto,orgY-cAncho,orgXX-3*cAlto+cAncho,orgY);
  }
  void mover() {
    t+=dt;
    // Advances the angle by L/r² using the previous r, then recomputes r from the conic in the
    // unrotated angle.
    angulo+=dt*mAngular/(r*r);
    angNave=wNave*t;
    r=d/(1+e*Math.cos(angulo)); 
    repaint();
  }
  void dibujaOrbita(Graphics g) {
    g.setColor(Color.cyan);
    int radio=(int) (rTierra*escala);
    g.fillOval(orgX-radio,orgY-radio,2*radio, 2*radio);  
    g.setColor(Color.red);
    radio=(int) (rNave*escala);
    g.drawOval(orgX-radio,orgY-radio,2*radio, 2*radio);
    int x1,y1;
    x1=orgX+(int) (rNave*Math.cos(angNave)*escala);
    y1=orgY-(int) (rNave*Math.sin(angNave)*escala);
    g.fillOval(x1-2,y1-2,4,4);
    x1=orgX+(int) (r*Math.cos(angulo-angGiro)*escala);
    y1=orgY-(int) (r*Math.sin(angulo-angGiro)*escala);
    g.setColor(Color.blue);
    g.drawPolyline(polTray.xpoints, polTray.ypoints, polTray.npoints);
    g.fillOval(x1-2,y1-2,4,4);
    g.setColor(Color.black);
    // Tenths of minutes: t = 90 s gives round(15)/10 = 1.5.
    g.drawString("t(min): ".concat(String.valueOf((double) Math.round(t/6)/10)),cAncho,cAlto);
  }
  
  public void paint(Graphics g) {
  	origenEscalas(g);
  	dibujaOrbita(g);
  }
  public void update(Graphics g) {
    Dimension d = getSize();
    // The buffer is rebuilt on the first call or after a resize; dim is compared only once gBuffer
    // exists, so it is never read while null.
    if (gBuffer == null || d.width != dim.width || d.height != dim.height) {
      dim = d;
      imag = createImage(d.width, d.height);
      gBuffer = imag.getGraphics();
    }
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0, 0, d.width, d.height);
    dibujaRelativo(gBuffer);
    dibujaOrbita(gBuffer);
    g.drawImage(imag, 0, 0, null);
  }
}
