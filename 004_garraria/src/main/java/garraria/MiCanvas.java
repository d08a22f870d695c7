/*
 * Animates a damped oscillation of a device drawn as a turning rod with two small balls, two large
 * balls and a spiral spring, and, once started, plots its displacement against time. The
 * constructor draws a random constant and damping time, from which the angular frequency and
 * starting angle follow. Each mover call advances t and recomputes angulo, then repaints. update
 * draws into an off-screen image: the device, plus the graph unless bInicio is set. Origins and
 * scales come from origenEscalas, which only paint calls, so update uses the values of the last
 * paint.
 */
package garraria;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

public class MiCanvas extends Canvas{
  AmortiguadasApplet2 parent;
  int wAncho, wAlto; //ancho y alto de la ventana gráfica
  int cAlto, cAncho; //caracteres
  int orgX, orgY, orgXX, orgYY; //origenes pixeles
  double escala, escalaX, escalaY;
  double angInicial = Math.PI/180;
  double angulo = angInicial;
  double amortigua, fAngular;
  final double dt = 2;  //unidades de t equivalen a dt segundos
  double t = 0;   //una unidad equivale a un segundo
  int contador = 0;
  /**
   * Points of the plotted curve; resetting npoints to 0 empties it while keeping its arrays.
   */
  Polygon pol = new Polygon();
  /**
   * True before a run starts: the large balls sit in their first position and no graph is drawn.
   */
  boolean bInicio = true;
  Image imag; //para doble buffer
  Graphics gBuffer;
  Dimension dim;

  public MiCanvas(AmortiguadasApplet2 applet) {
    double k;
    // k falls in [0.9e-8, 1.3e-8). For k = 1e-8, fAngular = sqrt(1e-4) = 0.01 and angInicial =
    // 0.018117.
    k = (0.9 + 0.4*Math.random())*1e-8; //N/cm
    fAngular = Math.sqrt(k/1e-4);
    amortigua = 15 + 2*Math.random();
    angInicial = 1.8117e-10/k;
    parent = applet;
    setBackground(Color.white);
  }

  void origenEscalas(Graphics g) {
    wAncho = getSize().width;
    wAlto = getSize().height;
    cAlto = g.getFontMetrics().getHeight();
    cAncho = g.getFontMetrics().stringWidth("0");
    // wAncho/3 is integer division first: a width of 562 gives 187/15.4, about 12.14 pixels per
    // unit, so orgX = 93.
    escala = (wAncho/3)/15.4;
    orgX = (int)(escala*(5+2.7));
    orgY = cAncho + (int)(escala*(5 + 3.5));
    //origenes ejes de coordenadas
    orgYY = (wAlto - cAlto - cAncho); //eje de las x, erigir las
    // líneas hacia arriba con coordenadas negativas, pixeles, t y x
    orgXX = orgX + (int)(escala*(5+2.7)) + 4*cAncho; //eje de las y,
    // erigir las líneas hacia la derecha
    escalaX = ((double)(wAncho - orgXX - cAncho))/4800; //4800 s -> 80 min
    escalaY = ((double)(orgYY - 2*cAncho))/(30); //(cm)
  }

  /**
   * Unlike setNuevo, t, contador and the curve's time are kept, but the graph is hidden and the
   * device goes back to its starting angle.
   */
  void setInicio() {
    bInicio = true;
    angulo = angInicial;
    pol.npoints = 0;
    repaint();
  }

  void setNuevo() {
    t = 0;
    pol.npoints = 0; //a 0 todos los elementos para poder rellenar de nuevo
      //el Polygon
    angulo = angInicial;
    contador = 0;
    bInicio = false;
    repaint();
  }

  void mover() {
    // At t = 0 this gives 2θ0 − θ0 = θ0, matching the reset value, and as t grows it settles at
    // −θ0. The damping time is amortigua minutes.
    angulo = 2*angInicial*Math.exp(-t/(amortigua*60))*
        Math.cos(fAngular*t) - angInicial;
    t = t + dt;
    contador ++;
    // t steps by 2, so the run stops after 2401 calls at t = 4802, using the same message and
    // label as a pause click.
    if (t>4800) {
      parent.hilo.putMsg(0);
      parent.btnPausa.setLabel("Continua");
      parent.bPausa=false;
    }
    repaint();
  }
  
  void dispositivo(Graphics g) {
    int radio;

    g.setColor(Color.black);
    // The rod's two ends lie 5 units from the pivot on opposite sides, turned by angulo.
    int y1 = orgY - (int)(5 * escala * Math.cos(angulo));
    int x1 = orgX - (int)(5 * escala * Math.sin(angulo));
    g.drawLine(orgX, orgY, x1, y1);
    y1 = orgY + (int)(5 * escala * Math.cos(angulo));
    x1 = orgX + (int)(5 * escala * Math.sin(angulo));
    g.drawLine(orgX, orgY, x1, y1);
    //
    radio = (int)(0.75*escala);
    g.setColor(Color.red);
    y1 = orgY - (int)(5 * escala * Math.cos(angulo));
    x1 = orgX - (int)(5 * escala * Math.sin(angulo));
    g.fillOval(x1 - radio, y1 - radio, 2*radio, 2*radio);
    y1 = orgY + (int)(5 * escala * Math.cos(angulo));
    x1 = orgX + (int)(5 * escala * Math.sin(angulo));
    g.fillOval(x1 - radio, y1 - radio, 2*radio, 2*radio);
    //
    g.setColor(Color.blue);
    x1 = (int)(4.5*escala);
    y1 = (int)(5*escala);
    radio = (int)(3.2*escala);
    // The large balls sit on one diagonal before a run and on the other during it.
    if (bInicio) {
      g.fillOval(orgX - x1 - radio, orgY - y1 - radio, 2*radio, 2*radio);
      g.fillOval(orgX + x1 - radio, orgY + y1 - radio, 2*radio, 2*radio);
    } else {
      g.fillOval(orgX + x1 - radio, orgY - y1 - radio, 2*radio, 2*radio);
      g.fillOval(orgX - x1 - radio, orgY + y1 - radio, 2*radio, 2*radio);
    }
    //
    g.setColor(Color.black);
    x1 = (int)(1.3*escala);
    y1 = (int)(6*escala);
    g.drawRect(orgX - x1, orgY - y1, 2*x1, 2*y1);
    g.setColor(Color.black);
    g.fillOval(orgX - 4, orgY - 4, 8, 8);
    x1 = orgX;
    y1 = orgY;
    g.fillOval(orgX - cAncho/2, orgY - cAncho/2, cAncho, cAncho);
    //
    double rEspiral = 1.25/(8*Math.PI + angulo); //radio de la espiral
    for (double ang = 0; ang < (angulo + 8.5*Math.PI); ang = ang + Math.PI/40) {
      int x2 = orgX + (int)(rEspiral*ang*Math.cos(ang)*escala);
      int y2 = orgY - (int)(rEspiral*ang*Math.sin(ang)*escala);
      g.drawLine(x1, y1, x2, y2);
      x1 = x2;
      y1 = y2;
    }
    // Closing segment to the exact end angle, which the π/40 steps of the loop usually miss, so
    // the spiral's end follows angulo smoothly.
    int x2 = orgX + (int)(rEspiral*(angulo + 8.5*Math.PI)*Math.
                          cos(8.5*Math.PI + angulo)*escala);
    int y2 = orgY - (int)(rEspiral*(angulo + 8.5*Math.PI)*Math.
                          sin(8.5*Math.PI + angulo)*escala);
    g.drawLine(x1, y1, x2, y2);
  }

  void grafica(Graphics g) {
    String texto;
    //ejes
    //eje t, x
    g.setColor(Color.black); //línea horizontal
    g.setColor(Color.black);
    g.drawLine(orgXX, orgYY, wAncho, orgYY);
    g.drawString("t(min)", wAncho - 4*cAncho, orgYY - 2);
    for (int i = 0; i <= 80; i = i + 10) {  //cada i es un minuto
      int x1 = orgXX + (int)(i * escalaX * 60);
      g.drawLine(x1, orgYY, x1, orgYY + cAncho);
      texto = String.valueOf(i);
      g.drawString(texto, x1 - g.getFontMetrics().stringWidth(texto) / 2,
                   orgYY + cAncho + cAlto);
      for (int j = 1; j < 5; j++) {  //divido intervalo en 5
        // Minor ticks every 2 minutes between the labelled 10-minute ticks.
        x1 = orgXX + (int)((i + 2 * j) * escalaX * 60);
        g.drawLine(x1, orgYY, x1, orgYY + cAncho / 2);
      }
    }
    //eje t, y
    g.setColor(Color.black); //línea vertical
    g.drawString("x(cm)", orgXX + cAncho, cAlto);
    g.drawLine(orgXX, 0, orgXX, orgYY);
    for (int i = 0; i <= 30; i = i + 5) {
      int y1 = orgYY - (int)(i * escalaY);
      g.drawLine(orgXX, y1, orgXX - cAncho, y1);
      texto = String.valueOf(i);
      g.drawString(texto, orgXX - g.getFontMetrics().stringWidth(texto)
                   -cAncho,  y1 + cAlto/2);
      for (int j = 1; j < 5; j++) {
        y1 = orgYY - (int)((i + j) * escalaY);
        g.drawLine(orgXX, y1, orgXX - cAncho/2, y1);
      }
    }
    int x1 = orgXX + (int)(t*escalaX);
    // With θ0 = 0.018117, xFinal is about 885 × 0.01812 ≈ 16.0 cm.
    double xFinal = 8.85*Math.tan(angInicial)*100;
    // Maps angulo to displacement: θ0 gives 0 and −θ0 gives xFinal.
    double y = (angInicial - angulo)*xFinal/(2*angInicial);
    int y1 = orgYY - (int)(y*escalaY);
    // A point is added on each update where contador is a multiple of 4, so repeated repaints at
    // the same count add repeated points.
    if (contador%4 == 0) pol.addPoint(x1, y1);
    g.setColor(Color.red);
    g.drawPolyline(pol.xpoints, pol.ypoints, pol.npoints);
    g.setColor(Color.black);
    // Draws at least one dash even when the point lies on the axis, then dashes down every cAncho
    // until reaching the axis.
    for (int y2 = y1; ; ) {
      g.drawLine(x1, y2, x1, y2 + cAncho/2);
      y2 = y2 + cAncho;
      if (y2 >= orgYY) break;
    }//cierre del for
    for (int x2 = x1; ; ) {
      g.drawLine(x2, y1, x2 - cAncho/2, y1);
      x2 = x2 - cAncho;
      if (x2 <= orgXX) break;
    }//cierre del for
    x1 = orgXX + (int)(t*escalaX);
    y1 = orgYY - (int)(y*escalaY);
    // t is in seconds, shown in minutes to one decimal: t = 90 gives round(15)/10 = 1.5.
    texto = String.valueOf((double)Math.round(t*10/60)/10);
    g.drawString(texto, x1 + 2, orgYY - 4);
    texto = String.valueOf((double)Math.round(y*10)/10);
    g.drawString(texto, orgXX + cAncho, y1 - 2);
  }
    
  public void paint(Graphics g) {
    origenEscalas(g);
    dispositivo(g);
   }

  public void update(Graphics g) { //doble buffer, se recrea al cambiar el
    // tamaño de la ventana gráfica
    Dimension d = getSize();
    // The first call has no buffer yet, and the null check keeps dim from being read then.
    if ((gBuffer == null) || (d.width != dim.width) || (d.height != dim.height)) {
      dim = d;
      imag = createImage(d.width, d.height);
      gBuffer = imag.getGraphics();
    }
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0, 0, d.width, d.height);
    dispositivo(gBuffer);
    if (!bInicio) grafica(gBuffer);
    g.drawImage(imag, 0, 0, null);
  }
}
