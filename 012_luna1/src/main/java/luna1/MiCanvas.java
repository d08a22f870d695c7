/*
 * Draws the Sun at the centre, the Earth on a unit circle and the Moon circling the Earth, and
 * traces the Moon's path as a polyline that grows by one point each frame. setNuevo resets the
 * run; each mover call advances time, recomputes the Moon's position, stops the run after a set
 * number of Earth orbits, and repaints through a double-buffered update.
 */
package luna1;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

public class MiCanvas extends Canvas {
  LunaApplet1 parent;
  
  int wAncho,wAlto,cAlto,cAncho,orgX,orgY;
  double escala; 
  double r=0.1,w=0.2,x,y,t=0,dt=0.02;
  /**
   * Earth orbits to run for each speed setting 0.1..1.0, indexed by indice.
   */
  final int[] nVueltas={1,1,3,2,1,3,7,4,9,1};
  int indice;
  Polygon pol=new Polygon();
  Image imag;
  Graphics gBuffer;
  Dimension dim; 

  public MiCanvas(LunaApplet1 padre) {
    parent=padre;
    this.setBackground(Color.white);
  }
  
  void origenEscalas(Graphics g) {
     //Se definen las unidades del sistema gráfico
     wAncho=getSize().width;
     wAlto=getSize().height;
     cAlto=g.getFontMetrics().getHeight();
     cAncho=g.getFontMetrics ().stringWidth("0");
     // wAlto/2 is integer division; a height of 300 gives 150/1.5 = 100 pixels per unit, so the
     // unit Earth orbit fits with room for the Moon.
     escala=wAlto/2/1.5;  //Para que las coordenadas entre -1.5 y 1.5 quepan en el alto
     orgY=wAlto/2;
     orgX=wAncho/2;        
  }
 
  void setNuevo(double radio, double w) {
    this.r=radio;
    // A speed of 0.2 gives index 1, so the run lasts nVueltas[1] = 1 Earth orbit.
    this.indice=(int) (w*10)-1;
    this.w=w*2*Math.PI; 
    this.t=0;
    pol.npoints=0;
  }
  
  //Dibuja la posición de la luna 
  void dispositivo(Graphics g) {
    g.setColor(Color.yellow);
    g.fillOval(orgX-cAncho,orgY-cAncho, 2*cAncho,2*cAncho); //el Sol
    g.drawOval(orgX-cAncho,orgY-cAncho, 2*cAncho,2*cAncho); 
    int x1=orgX+(int) (x*escala);
    int y1=orgY-(int) (y*escala);
    g.setColor(Color.red);
    g.fillOval(x1-2,y1-2, 4,4);  //La luna
    
    pol.addPoint(x1,y1);
    g.drawPolyline(pol.xpoints,pol.ypoints,pol.npoints);
    
    int x2=orgX+(int) (Math.cos(w*t)*escala);
    int y2=orgY-(int) (Math.sin(w*t)*escala);
    g.setColor(Color.blue);
    g.fillOval(x2-2,y2-2, 4,4);  //la Tierra
    int rTierra=(int)(1. * escala);
    
    g.drawOval(orgX-rTierra,orgY-rTierra, 2*rTierra,2*rTierra); 
    
    g.setColor(Color.black);
    g.drawLine(x1,y1,x2,y2);
     
    Font oldFont=getFont();
    Font fuente=new Font("Times",Font.BOLD,16);
    g.setFont(fuente);
    String texto="tiempo: ".concat(String.valueOf((double)Math.round(t*100)/100));
    int alto=g.getFontMetrics().getHeight();
    g.drawString(texto, 2*cAncho,alto);
    g.setFont(oldFont);
  }
  
  void mover() {
    t=t + dt;
    // The Earth moves at angular rate w while the Moon turns around it at 2π, one turn per time
    // unit.
    x=Math.cos(w*t)+r*Math.cos((2*Math.PI)*t);
    y=Math.sin(w*t)+r*Math.sin((2*Math.PI)*t);
    // One Earth orbit takes 2π/w; for speed 0.2, w = 0.4π, the period is 5, and the run stops once
    // t passes 5, after about 250 steps.
    if (t > nVueltas[indice]*2*Math.PI/w) {
      parent.hilo.putMsg(0);
      parent.btnPausa.setLabel("Continua");
      parent.bPausa=false;
    }
    repaint();
  }

  public void paint(Graphics g) {
    origenEscalas(g);
    dispositivo(g);
  }
  
  public void update(Graphics g) {
    Dimension d = getSize();
    // The buffer is rebuilt on first use or after a resize; drawing relies on the origin and scale
    // set by the last paint call.
    if ((gBuffer == null) || (d.width != dim.width) || (d.height != dim.height)) {
      dim = d;
      imag = createImage(d.width, d.height);
      gBuffer = imag.getGraphics();
    }
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0, 0, d.width, d.height);
    
    dispositivo(gBuffer);
    g.drawImage(imag, 0, 0, null);
  }
  
}
