package kepler7;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

public class MiCanvas extends Canvas {
  KeplerApplet7 parent;
  int wAncho, wAlto;
  int cAlto, cAncho;    // tamaño del caracter
  int orgX, orgY;     // origen de coordenadas x e y en pixel
  double escala;      // escala de las cotas
  final int N_ANGULOS=5;
  double ang[]=new double[N_ANGULOS]; //ángulos de las órbitas
  double angGiro[]=new double[N_ANGULOS]; //ángulos de rotación del sistema de las n orbitas
  double r[]=new double[N_ANGULOS];   // radio de las órbitas
  double t;
  double d[]=new double[N_ANGULOS];  // distancia del foco a la directriz
  double e[]=new double[N_ANGULOS];  // excentricidad
  double L[]=new double[N_ANGULOS];  // constante
  final double dt=0.1;  // paso del tiempo
  Polygon pol[]=new Polygon[N_ANGULOS];
  boolean bCompleta[]=new boolean [N_ANGULOS];  // true si completó la orbita actual
  final Color colores[]= { Color.red, Color.black, Color.magenta, Color.green, Color.blue };
  
  // utilidades para evitar el FLICKER
  Image imag;
  Graphics gBuffer;
  Dimension dim;

  public MiCanvas(KeplerApplet7 p) {
    parent=p;
    setBackground(Color.white);
    for (int i=0; i < N_ANGULOS; i++) {
      pol[i]=new Polygon();
      bCompleta[i]=false;
      }
    } // MiCanvas()

 void origenEscalas(Graphics g) {
  wAncho=getSize().width;
  wAlto= getSize().height;
  cAlto= g.getFontMetrics().getHeight();
  cAncho= g.getFontMetrics().stringWidth("0");
  // Ten units span the width less two character widths, for the -5..5 ticks. Example: 400 px wide
  // with 8 px characters gives 38.4 px per unit.
  escala=(double)(wAncho-2*cAncho)/10;
  orgX=wAncho/2;
  orgY=wAlto/2;
  } // origenEscalas()

  boolean setNuevo(double velocidad, double pos) {  
    t=0.0;  // tiempo
    // Units with GM=1. Only negative energy gives a closed ellipse. Example: v=0.5, pos=3 gives
    // 0.125-0.333=-0.208.
    double energia=velocidad*velocidad/2-1/pos; // igual a -GM m/2a
    if ( energia >= 0 ) return false;
    // para que la orbita no salga del canvas (queda como margen) y no llege al Origen. 
    // Trial & Error
    for(int i=0; i < 3; i++) {    
      // Launch angles to the radius are 30°, 60° and 90°. i=2 is the perpendicular launch.
      // Example: L=1.5, e=sqrt(1-0.9375)=0.25, d=2.25.
      L[i]=pos*velocidad*Math.sin( (i+1)*Math.PI/6 );
      e[i]=Math.sqrt(1+2*L[i]*L[i]*energia);
      d[i]=L[i]*L[i];
      // Perihelion d/(1+e) must be at least 0.1 and aphelion d/(1-e) at most 6. The example gives
      // 1.8 and 3.0.
      if ( d[i]/(1+e[i]) < 0.1 ) return false;
      if ( d[i]/(1-e[i]) > 6.0 ) return false;
      // Anomaly of the launch point, from r=d/(1+e·cosθ) solved for cosθ. The example gives
      // acos(-1)=π.
      angGiro[i]=Math.acos((d[i]/pos-1)/e[i]);
      // Orbits 3 and 4 mirror orbits 1 and 0 with the opposite rotation. For i=2 the index maps to
      // itself and is overwritten below.
      L[N_ANGULOS-i-1]=L[i];
      e[N_ANGULOS-i-1]=e[i];
      d[N_ANGULOS-i-1]=d[i];
      angGiro[N_ANGULOS-i-1]=-angGiro[i];
      }
    angGiro[N_ANGULOS/2]=Math.PI;   // para que la órbita central salga hacia la derecha
    // For the perpendicular launch, a speed above the circular speed sqrt(1/pos) makes the start
    // the perihelion (0). Otherwise it is the aphelion (π).
    if ( velocidad > Math.sqrt(1/pos) ) angGiro[N_ANGULOS/2]=0 ;  // si llega recto.
    for(int i=0; i < N_ANGULOS; i++) {    
      ang[i]= angGiro[i]; // comienza en la posición inicial
      pol[i].npoints=0;
      r[i]=pos;
      bCompleta[i]=false;
      }
    repaint();
    return true;
    } // setNuevo()

  void dibujaEjes(Graphics g) {
   int i,j;
   g.setColor(Color.black);
   g.drawLine(0,orgY,wAncho,orgY);   // eje-x
   g.drawLine(orgX,0,orgX,wAlto);   // eje-y
   g.drawString("X",wAncho-cAncho,orgY);  // etiqueta del eje-x
   g.drawString("Y",orgX+cAncho,cAlto);   // etiqueta del eje-y
   for (i=-5; i <= 5; i++) {
     if ( i != 0 ) {
       j=orgX+(int)(i*escala);
       g.drawLine(j,orgY-2,j,orgY+2);
       g.drawString(String.valueOf(Math.abs(i)),
                    j-cAncho/2,
                    orgY+cAlto);
       }
     } // for
   for (i=-5; i <= 5; i++)
     if (i != 0) {
       j=orgY+(int)(i*escala);
       g.drawLine(orgX-2,j,orgX+2,j);
       g.drawString(String.valueOf( Math.abs(i) ),
                    orgX+cAncho,
                    j+cAlto/2);
      }
   g.setColor(Color.yellow);
   g.fillOval(orgX-cAncho, orgY-cAncho, 2*cAncho,2*cAncho);
    } // dibujaEjes()

  void mover() {
    t += dt;
    for (int i=0; i < N_ANGULOS; i++) {
      // Kepler's second law, dθ/dt = L/r², using r from the previous step.
      ang[i] += dt * L[i] / (r[i]*r[i]);
      r[i]=d[i]/(1+e[i]*Math.cos(ang[i]));
      // After a full turn the angle resets and the trail stops growing.
      if ( ang[i] > 2*Math.PI+angGiro[i] ) {
        ang[i]=angGiro[i];
        bCompleta[i]=true;
        } // if
      } // for
    repaint();
   } // mover();

  void dibujaOrbitas(Graphics g) {
    for (int i=0; i < N_ANGULOS; i++) {

      //calcula la posición del punto
      g.setColor( colores[i]);
      int x, y;
      // Subtracting angGiro puts every start point on the positive x axis at distance pos.
      x=orgX+(int)( r[i]*Math.cos(ang[i]-angGiro[i])*escala );
      y=orgY-(int)( r[i]*Math.sin(ang[i]-angGiro[i])*escala );
      if (!bCompleta[i]) pol[i].addPoint(x, y); // Guarda los puntos de la trayectoria
      g.drawPolyline( pol[i].xpoints, pol[i].ypoints, pol[i].npoints);
      g.fillOval(x - cAncho/2, y - cAncho/2, cAncho, cAncho);
      } // for
    g.setColor( Color.black);
    g.drawString("tiempo:"+String.valueOf(Math.floor(t*100)/100),cAncho,cAlto);
    } // dibujaOrbitas

  /** sustituye por buffering a paint */
  public void paint(Graphics g) {
    // Only the geometry is refreshed here. Drawing happens in update, which does not clear the
    // screen first.
    origenEscalas(g);
  } // paint(Graphics)

  public void update(Graphics g) {
    Dimension d=getSize();
    // The buffer is rebuilt on first use or after a resize. The null test comes first because dim
    // is still null then.
    if ( gBuffer == null || d.width != dim.width || d.height != dim.height) {
        dim=d;
        imag=createImage(d.width,d.height);
        gBuffer=imag.getGraphics();
      }
    gBuffer.setColor( getBackground() );
    gBuffer.fillRect( 0, 0, d.width, d.height);
    dibujaEjes(gBuffer);
    dibujaOrbitas(gBuffer);
    g.drawImage(imag,0,0,null);
    } // update()

 } // public class MiCanvas
