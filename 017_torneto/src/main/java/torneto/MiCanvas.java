package torneto;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

public class MiCanvas  extends Canvas {
// Datos sobre las medidas del área del móvil

TornetoApplet parent;
int wAncho,wAlto; // Anchura y altura de la ventana applet
int cAlto;        // Altura de la fuente
int cAncho;       // anchura de la fuente
int orgX,orgY;
double escala;    // escala de la órbita área rayada 
double ang[],r[]; // posiciones angulares y módulos vectores de posición 
                  // ang[0] y r[0] son de la Tierra, [1] de Júpiter 
double t;         // tiempo transcurrido desde la puesta a cero
double a[],e[],d[]; // ejes y excentricidades de las órbitas elípticas 
// (d=a(1-e2) es el parámetro de la elipse)
final double maxDiametro = 7.; // en U.A. al final del eje mayor de Júpiter 
final Color color[] = {Color.blue,Color.magenta};
double dt=1;     //Paso de tiempo en horas
 
// Datos sobre las medidas del área de la órbita de Io
int orgXIo,orgYIo;
double escalaIo;  // escala en unidades radio Júpiter
double anguloIo;  // Posición angular de Io en su órbita 
double velAngular; // Velocidad angular de Io en rad/hora
final double radioIo=5.95; // radio de la órbita de Io en radios de Júpiter
final double radioJupiter=1; // radio de Júpiter en radios de Júpiter
 
// Datos para el área de medidas de retraso
int orgXGrafica,orgYGrafica; // origen de coordenadas en dibujo
double escalaXGrafica, escalaYGrafica;// XG e YG
// datos a representar en la gráfica 
int xIo[]=new int[120], yIo[]=new int[120]; // Coordenadas lógicas 
                               // en píxeles de los puntos de la gráfica
int nObs = 0; // número de observaciones (lo máximo es xIo.length=120)
boolean bObservado=false; // Flag para detectar aparición de Io desde Tierra 
int dias = 0, horas = 0, minutos = 0, segundos = 0; // tiempos en días, horas,...


Image imag; // Buffer offscreen 
Graphics gBuffer; //Contexto gráfico para el buffer
Dimension dim; // dimensiones

public MiCanvas(TornetoApplet p) {
 parent = p;
 setBackground(Color.white);
 ang = new double[2];
 r = new double[2];
 a = new double[2];
 e = new double[2];
 d = new double[2];
 e[0]=0.017;a[0]=1;  e[1]=0.048;a[1]=5.203;
 // For Jupiter, d = 5.203·(1 − 0.048²) ≈ 5.191 AU.
 for (int i=0;i<2;++i) d[i]=a[i]*(1-e[i]*e[i]);
 velAngular=0.14799287043479337;      // período de Io de unas 42,46 horas
 // With ang = 0, r = d/(1+e) is the perihelion. For Earth, 0.999711/1.017 ≈ 0.983 = a(1−e).
 for (int i=0;i<2;++i) {ang[i]=0; r[i]=d[i]/(1+e[i]);}

}

void origenEscalas(Graphics g) {
  wAncho = getSize().width;
  wAlto = getSize().height;
  cAlto = g.getFontMetrics().getHeight();
  cAncho = g.getFontMetrics().stringWidth("0");
  escala  = (wAncho - 2*cAncho)/maxDiametro;
  orgX = (int) (1.2*escala);   // Origen (Solx,Sol y)
  orgY = wAlto/2;
 
  //Origen de coordenadas y escala de la órbita de Io
  orgXIo = 3*wAncho/4;
  orgYIo = 3*wAlto/4;
  escalaIo = wAlto/26.;  //En píxeles
  
  orgXGrafica = cAncho; 
  orgYGrafica = wAlto-3*cAlto/2;
  escalaXGrafica = (double)(wAncho/2-cAncho)/182;
  // The y scale spans 1100 s, with ticks every 100 s.
  escalaYGrafica = (double)(wAlto/2-cAlto)/1100;
}

 // Devuelve al punto de partida
 void setNuevo() {
  nObs = 0; bObservado = false;  // Datos de la observación  
  t=0;   anguloIo = 0; // tiempo y ángulo de Io a cero
  for (int i=0;i<2;++i) {ang[i]=0; r[i]=d[i]/(1+e[i]);}
  repaint();
}

 
  void mover() {
  // Avanza los planetas un paso dt según la ley de las áreas
  t+=dt;
  for (int i=0;i<2;++i) {
  // Angular speed is proportional to sqrt(d)/r², which keeps the swept area per unit time
  // constant. dt/24 converts the hour step into days.
  ang[i] += 0.017159785*Math.sqrt(d[i])*dt/24/(r[i]*r[i]) ;
  // r = d/(1+e⋅cosθ)
  r[i] = d[i]/(1+e[i]*Math.cos(ang[i])); 
  }
  anguloIo += velAngular*dt;
  // Once Earth passes π, message 0 is sent on every step until setNuevo resets the angle.
  if (ang[0]>Math.PI) {
  parent.hilo.putMsg(0);
  parent.btnPausa.setLabel("Continua");
  parent.bPausa=false;
  }
  repaint();
  }


  void dibujaOrbitas(Graphics g) {
  // Fondo amarillo de la zona del Sol
  g.setColor(Color.yellow);
  g.fillOval(orgX-cAlto, orgY-cAlto,2* cAlto, 2*cAlto); 
  g.setColor(Color.red);
  g.drawOval(orgX-cAlto, orgY-cAlto,2* cAlto, 2*cAlto); 
  g.setColor(Color.black);
  g.drawLine(orgX-cAncho, orgY, orgX+cAncho, orgY);
  g.drawLine(orgX, orgY-cAncho, orgX, orgY+cAncho);

  //LAS ÓRBITAS
  for (int i=0;i<2;++i) {
  g.setColor(Color.black);
  //c: semidistancia focal, b: semieje menor
  double c = a[i]*e[i], b=Math.sqrt(a[i]*a[i]-c*c);
  int x1=orgX-(int)((c+a[i])*escala), y1=orgY-(int)(b*escala);
  // Only the upper half of each ellipse is drawn. The bounding box is shifted by c so that the Sun
  // sits at a focus.
  g.drawArc(x1,y1, (int)(2*a[i]*escala), (int)(2*b*escala),0,180);
  }
  // dibujar los planetas
  
  for (int i=0;i<2;++i) {
  int x1=orgX+(int)(r[i]*Math.cos(ang[i])*escala),
      y1=orgY-(int)(r[i]*Math.sin(ang[i])*escala);
  g.setColor(color[i]);
  g.fillOval(x1-cAncho/2,y1-cAncho/2, cAncho, cAncho);
  }
 
  g.setColor(Color.black);
  g.drawString("Pos. angular Júpiter:"+Math.floor(
               ang[1]*100*180/Math.PI)/100,cAncho,3*cAlto);
  g.drawString("Pos. angular Tierra:"+Math.floor(
                ang[0]*100*180/Math.PI)/100,cAncho,4*cAlto);
  
  } 
 
  
  void dibujaOrbitaIo(Graphics g) {
  // Dibuja el Júpiter
  g.setColor(Color.magenta);
  int ancho= (int)(escalaIo*radioJupiter);
  g.fillOval(orgXIo-ancho, orgYIo-ancho,2*ancho, 2*ancho);
  g.setColor(Color.black);
  g.drawOval(orgXIo-ancho, orgYIo-ancho,2* ancho, 2*ancho);
  // Dibuja la órbita circular de Io
  ancho= (int)(escalaIo*radioIo);
  g.drawOval(orgXIo-ancho, orgYIo-ancho,2* ancho, 2*ancho);
  // Io
  int x1=orgXIo+(int)(radioIo*Math.cos(anguloIo)*escalaIo),
      y1=orgYIo-(int)(radioIo*Math.sin(anguloIo)*escalaIo);
  g.setColor(Color.black);
  g.fillOval(x1-cAncho/2,y1-cAncho/2, cAncho, cAncho);
  // la sombra
  Polygon sombra = new Polygon();
  // These two points sit one Jupiter radius to each side, perpendicular to the Sun–Jupiter line.
  x1 = orgXIo-(int)(radioJupiter*Math.sin(ang[1])*escalaIo);
  y1 = orgYIo-(int)(radioJupiter*Math.cos(ang[1])*escalaIo);
  sombra.addPoint(x1,y1);
  x1 = orgXIo+(int)(radioJupiter*Math.sin(ang[1])*escalaIo);
  y1 = orgYIo+(int)(radioJupiter*Math.cos(ang[1])*escalaIo);
  sombra.addPoint(x1,y1);
  // The far edge lies wAncho/2 pixels from Jupiter, in the direction pointing away from the Sun.
  x1 = orgXIo +(int)((wAncho/2)*Math.cos(ang[1])+radioJupiter*Math.sin(ang[1])*escalaIo);
  y1 = orgYIo +(int)((-wAncho/2)*Math.sin(ang[1])+radioJupiter*Math.cos(ang[1])*escalaIo);
  sombra.addPoint(x1,y1);
  x1 = orgXIo +(int)((wAncho/2)*Math.cos(ang[1])-radioJupiter*Math.sin(ang[1])*escalaIo);
  y1 = orgYIo +(int)((-wAncho/2)*Math.sin(ang[1])-radioJupiter*Math.cos(ang[1])*escalaIo);
  sombra.addPoint(x1,y1);
  g.setColor(Color.gray);
  g.fillPolygon(sombra);
  }

  
  /**
   * This method draws the graph, but it also detects observations and changes state, so every
   * repaint can record a point.
   */
  void grafica(Graphics g) {
  
  // EJES
  g.setColor(Color.black);
  g.drawLine(orgXGrafica, orgYGrafica, wAncho/2, orgYGrafica);
  g.drawLine(orgXGrafica, orgYGrafica, orgXGrafica, wAlto/2);
  // los rótulos de los ejes
  g.drawString("mes",wAncho/2+cAncho,orgYGrafica+cAlto); 
  g.drawString("Retraso (s)",orgXGrafica+cAncho,wAlto/2+cAlto);
  // números y marcas en el eje x
   for (int i=1; i<=6; ++i) {
   int x1 = orgXGrafica+(int)(i*5*6*escalaXGrafica);
   g.drawLine(x1,orgYGrafica-2,x1,orgYGrafica+2); //rayita eje x
   g.drawString(String.valueOf(i),x1-cAncho/2,orgYGrafica+cAlto);
    } 
  //número y marcas en el eje y
  g.drawLine(wAncho/2,orgYGrafica,wAncho/2,wAlto/2); // eje x de la zona de medidas
  for (int i=1; i<11; ++i) {
   int y1 = orgYGrafica-(int)(i*100*escalaYGrafica);
   g.drawLine(wAncho/2-2,y1,wAncho/2+2,y1); //rayita eje y
   g.drawString(String.valueOf(i*100),wAncho/2+cAncho,y1+cAlto/2);
    }  
    
    int nVueltasIo= (int)(anguloIo/(2*Math.PI));
    // This is the angular half-width of the shadow as seen from Jupiter's centre at Io's orbital
    // radius.
    double anguloSombra=Math.atan(radioJupiter/radioIo);  // 0.168067

    // ¿Acaba de haber observación de Io desde Tierra?
    // Nos fijamos en una recta desde Júpiter con pendiente radioJupiter/radioIo
    if (nVueltasIo==nObs) // Buscar nueva observación cuando Io sale de la sombra
       bObservado=false; 
        
    if (!bObservado) // si no hay observación detectada
    if (anguloIo-2*Math.PI*nVueltasIo>(ang[1]+anguloSombra)) {
     bObservado=true;
     double dx=r[1]*Math.cos(ang[1])-r[0]*Math.cos(ang[0]),
            dy=r[1]*Math.sin(ang[1])-r[0]*Math.sin(ang[0]);
     double distJup_Tierra= Math.sqrt(dx*dx+dy*dy); // dis en U.A.
     //Distancia mínima es a1*(1-e1)-a0*(1-e0)=3,97 U.A.
     double retrasoLuz= (distJup_Tierra - (a[1]*(1-e[1])-a[0]*(1-e[0])))
                         *498.6667 ; // segundos de luz por U.A.
     // Io covers one radian in 3600/velAngular seconds, so this adds the time Io takes to travel
     // Jupiter's angle.
     double retraso= retrasoLuz+ang[1]*3600/velAngular;
     // One Io period is 2π/0.148 ≈ 42.46 h. The time is nObs full periods plus the delay.
     double tiempo = nObs*2*Math.PI*3600/velAngular+retraso; 
     dias = (int)(tiempo/86400);
     horas = (int)(tiempo/3600 - dias*24);
     minutos = (int)(tiempo/60 - dias*24*60 - horas*60);
     
     // The x axis is in days (t is in hours), with 182 days across the graph and ticks every 30
     // days.
     xIo[nObs] = orgXGrafica+(int)(escalaXGrafica*t/24);
     yIo[nObs] = orgYGrafica-(int)(retrasoLuz*escalaYGrafica); 
     ++nObs;
     }
   g.drawString("Obs.nº "+(nObs-1)+" de Io: "+dias+" días "+horas+" horas "
               +minutos+" minutos ",cAncho,2*cAlto);
    
   // dibuja la polilínea
   int x1=orgXGrafica,y1=orgYGrafica;
   g.setColor(Color.red);
   for (int i=0;i<nObs;++i) {
   // The polyline starts from the graph origin.
   g.drawLine(xIo[i],yIo[i],x1,y1);
   x1=xIo[i]; y1=yIo[i];
   } 
  }
 
 // Función paint(Graphics) de Component gestionando un buffer offscreen.
  public void paint(Graphics g) {
    // Origins and scales are recomputed only here; update on its own reuses the last values.
    origenEscalas(g);
    update(g); // Se mantiene la preparación del buffer en update(g)
  }

  // Función update(Graphics) de Component rehecha.
  public void update(Graphics g) {
    Dimension d = getSize();
    // Checking gBuffer first avoids reading dim before it has been set.
    if( (gBuffer==null) ||
       (d.width != dim.width) ||
       (d.height != dim.height) ) {
      dim = d;
      imag = createImage(d.width, d.height);
      gBuffer = imag.getGraphics();
    }

    // Borra el buffer con el color de fondo
    gBuffer.setColor( getBackground() );
    gBuffer.fillRect(0, 0, d.width, d.height);

    // Dibujo de las órbitas en el buffer offscreen.
    dibujaOrbitas(gBuffer) ;

    // Dibujo del móvil offscreen
    dibujaOrbitaIo(gBuffer) ;

    grafica(gBuffer) ;

    // Dibujo del buffer offscreen en el contexto principal.
    g.drawImage(imag, 0, 0, null);
  }
 


 } //cierra la clase
