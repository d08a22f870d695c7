package marea1;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

public class MiCanvas extends Canvas
{
  int  wAncho, wAlto;      // ancho y  alto de la ventana
  int cAlto, cAncho;      // altura y anchura carácter fuente
  int orgX, orgY;   // origen
  double escalaX, escalaY;      // escalas
  int nSemanas=1;
  Polygon graf;
  int seleccion=0;
  int orgXdcha, orgYdcha;
  double escMarea;
  /**
   * At 0° alturaMarea gives 2*cteAltura*100, about 35.7 cm, and at 90° −cteAltura*100, about −17.9
   * cm. This is the range the vertical axis covers, −18 to 36.
   */
  final double cteAltura = 0.17867390284053175;

  /**
   * Indexed by whole degrees 0–359 and filled by inicio.
   */
  double aMarea[] = new double[360];  //altura en un período cíclico
  int orgXizq, orgYizq;   // origen izquierdo
  double angLuna, angObs;
  /**
   * π/12 rad/h, one full turn every 24 hours.
   */
  final double wObs = Math.PI/12;     // Velocidad angular en rad/hora
  final double wLuna= 2*Math.PI/(27.32*24);      // velocidad angular en rad/hora
  double t=0;
  double dt = 0.25; // incremento del tiempo entre dos iteraciones (horas)
  // atributos para doble buffering
  Image imag;
  Graphics gBuffer;
  Dimension dim;
  /*------------------------------ Constructor -----------------------------*/
  public MiCanvas ()
  {
    setBackground (Color.white);
  }
  /*--------------------- Origen y escala de coordenadas ---------------------*/
  void origenEscalas (Graphics g)
  {
    wAncho = getSize ().width;
    wAlto = getSize ().height;
    cAlto = g.getFontMetrics().getHeight();
    cAncho = g.getFontMetrics().stringWidth("0");
    // Scales the largest height, about 35.7 cm, to about one character height, which fits the
    // margin left by rTierra in dibujaMarea.
    escMarea = cAlto/35.6;
    orgXdcha=3*wAncho/4;
    orgYdcha=wAlto/4;
    orgXizq=wAncho/4;
    orgYizq=wAlto/4;
    // The 54 cm span (36 − (−18)) fills half the window height. wAlto/2 is integer division done
    // before the cast.
    escalaY= (double) (wAlto/2)/54;
    orgX=5*cAncho;  // las ordenadas  empiezan por la izquierda
    // One week (168 hours) spans the width between the label margin and two characters of right
    // margin.
    escalaX= (double) (wAncho-orgX-2*cAncho)/(7*24);
    // Puts 36 cm at wAlto/2 and −18 cm near the bottom edge.
    orgY=wAlto/2+(int) (36*escalaY);      // el origen está abajo a la izquierda
  }
  // Cálculo de la altura que varia durante un periodo cíclico
  void inicio()
  {
    for (int i=0; i<360; i++)
    {
        aMarea[i]=alturaMarea(i*Math.PI/180);
    }
  }
  /*---------------------------- altura del agua ----------------------------*/
  double alturaMarea(double angulo)
  {
    double y;

    y=cteAltura*(3*Math.cos(angulo)*Math.cos(angulo)-1);
    return y*100;   // altura en centímetros
  }
  // selección de la simulación
  void setNuevo(int seleccion)
  {
    this.seleccion=seleccion;
    // Restarting resets time, both angles and the week count, and starts an empty curve.
    t=0;
    angLuna=0;
    angObs=0;
    nSemanas=1;
    graf=new Polygon();
    repaint();
  }
  /*------------------------- Dibuja la altura del agua ----------------------*/
  void dibujaMarea(Graphics g)
  {
    int x1, y1;
    int rTierra=wAlto/4-2*cAlto;

    Polygon poligono=new Polygon();
    for (int i=0; i<360; i++)
    {
      double ang=(double) i*Math.PI/180;
      // Rotating by angLuna keeps the table's 0° and 180° maxima aligned with angLuna. y is
      // subtracted because screen y grows downward.
      x1=orgXdcha+(int) ((rTierra+aMarea[i]*escMarea)*Math.cos(ang+angLuna));
      y1=orgYdcha-(int) ((rTierra+aMarea[i]*escMarea)*Math.sin(ang+angLuna));
      poligono.addPoint(x1,y1);
    }
    g.setColor(Color.cyan);
    g.fillPolygon(poligono);
    g.setColor(Color.blue);
    g.drawPolygon(poligono);
    g.setColor(Color.black);
     // dibuja la tierra y observador
    g.drawOval(orgXdcha-rTierra, orgYdcha-rTierra, 2*rTierra, 2*rTierra);
    x1=orgXdcha+(int) (rTierra*Math.cos(angObs));
    y1=orgYdcha-(int) (rTierra*Math.sin(angObs));
    g.setColor(Color.red);
    g.fillOval(x1-2, y1-2, 4,4);
  }
  /*--------------------------------- anima -----------------------------*/
  void movimiento(Graphics g)
  {
    int rLuna=wAlto/4-cAncho;
    int rTierra=2*cAlto;
    int x1, y1, x2, y2;

    // Luna
    g.setColor(Color.black);
    g.drawOval(orgXizq-rLuna, orgYizq-rLuna, 2*rLuna, 2*rLuna);
    // The moon is drawn half a turn from angLuna.
    x1=orgXizq+(int) (rLuna*Math.cos(angLuna+Math.PI));
    y1=orgYizq-(int) (rLuna*Math.sin(angLuna+Math.PI));
    g.fillOval(x1-cAncho/2, y1-cAncho/2, cAncho, cAncho);
    //Tierra
    g.setColor(Color.blue);
    g.fillOval(orgXizq-rTierra, orgYizq-rTierra, 2*rTierra, 2*rTierra);
    // dibuja la tierra y observador
    x2=orgXizq+(int) (rTierra*Math.cos(angObs));
    y2=orgYizq-(int) (rTierra*Math.sin(angObs));
    g.setColor(Color.red);
    g.fillOval(x2-2, y2-2, 4,4);
    //Pinta las lineas que unen el centro de la Tierra con el observatorio y el centro de la Luna
    g.setColor(Color.black);
    g.drawLine(orgXizq,orgYizq,x1,y1);
    g.drawLine(orgXizq,orgYizq,x2,y2);
  }
  // actualiza posiciones de los cuerpos
  void mover()
  {

    switch (seleccion)
    {
     case 0:
       angObs=wObs*t;
       break;

     case 1:
        angObs=wObs*t;
        angLuna=wLuna*t;
        break;
    }
    t+=dt;
    // A new week clears the curve, and x in grafica is measured from the week start. For example,
    // t=168.25 gives nSemanas 2 and an x offset of 0.25 h.
    if (t>7*24*nSemanas) {nSemanas++; graf= new Polygon();}
    repaint();
  }
  /*----------------- Dibuja grafica----------------------*/
  void grafica(Graphics g)
  {
    int x1, y1;
    g.setColor(Color.black);
    // dibuja el eje horizontal
    g.drawLine(orgX, orgY, wAncho, orgY);
    g.drawString("horas", wAncho-5*cAncho, orgY-cAlto);
    for (int i=12; i<=7*24; i+=12)
    {
      x1=orgX+(int) (i*escalaX);
      //dibuja las marcas
      g.drawLine(x1, orgY, x1, orgY+cAncho);
      //Escribe las etiquetas
      String texto=String.valueOf(i+24*7*(nSemanas-1));
      g.drawString(texto, x1-g.getFontMetrics().stringWidth(texto)/2, orgY+cAncho+cAlto);
    }
    //Dibuja el eje vertical
    g.drawString("altura(cm)", orgX, wAlto/2-cAlto);
    g.drawLine(orgX,wAlto,orgX,wAlto/2);
    for (int i=-18; i<=36; i+=9)
    {
      y1=orgY-(int) (i*escalaY);
      g.drawLine(orgX, y1, orgX-cAncho,y1);
      String texto=String.valueOf(i);
      g.drawString(texto, orgX-cAncho-g.getFontMetrics().stringWidth(texto), y1+cAlto/2);
    }
    //Muestra día y hora
    g.setColor(Color.black);
    int dias=(int) (t/24);
    g.drawString("Día: "+String.valueOf(dias), wAncho/2-5*cAncho, wAlto/2-2*cAlto);
    g.drawString("Hora: "+String.valueOf((int) (t-24*dias)), wAncho/2-5*cAncho, wAlto/2-cAlto);
    g.setColor(Color.red);
    g.drawRoundRect(wAncho/2-6*cAncho, wAlto/2-3*cAlto, 12*cAncho, 2*cAlto+cAncho, cAlto, cAlto);
    // traza la gráfica
    // calcula el ángulo en cada instante de tiempo según el movimiento elegido

    double ang= angObs-angLuna;
    // wObs > wLuna and t starts at 0, so ang is never negative and the index stays in 0–359. The
    // cast truncates to whole degrees before the modulo.
    int indice=(int) (ang*180/Math.PI)%360;

    // graf is null until setNuevo runs, so no curve is drawn before Empieza.
    if (graf !=null)
    {
      y1=orgY-(int) (aMarea[indice]*escalaY);
      x1=orgX+(int) ((t-(nSemanas-1)*7*24)*escalaX);
      graf.addPoint(x1,y1);
      g.setColor(Color.blue);
      g.drawPolyline(graf.xpoints, graf.ypoints, graf.npoints);
    }

  }
  /*---------------------------- paint ---------------------------------*/
  public void paint (Graphics g)
  {
    // Scales and origins are recomputed only here; update called directly from repaint reuses the
    // last values.
    origenEscalas(g);
    update(g);
  }
  //update redefinido para implementar double buffering a medida
  public void update(Graphics g)
  {
    Dimension d = getSize();
    // gBuffer is tested first, so dim is never read while still null; the buffer is rebuilt
    // whenever the size changes.
    if ((gBuffer == null) || (d.width != dim.width) || (d.height != dim.height))
    {
      dim = d;
      imag = createImage(d.width, d.height);
      gBuffer = imag.getGraphics();
    }
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0, 0, d.width, d.height);
    //dibuja marea sobre gBuffer
    dibujaMarea(gBuffer);
    //dibuja posiciones y líneas sobre gBuffer
    movimiento(gBuffer);
    //dibuja gráfica que se realiza independientemente del movimiento que se esté realizando
    grafica(gBuffer);
    // envía el buffer al objeto g
    g.drawImage(imag, 0, 0, null);
  }
}
