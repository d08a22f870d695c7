package calmeza;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

public class MiCanvas extends Canvas{
  CoriolisApplet1 parent;
  
  //Variables globales
  int wAncho; //ancho del canvas (pixels)
  int wAlto;  //alto del canvas (pixels)
  int cAlto; //alto carácter (pixels aprox.)
  int cAncho; //ancho carácter (pixels aprox.)
  int orgX; //coordenada x del origen de escalas
  int orgY; //coordenada y del origen de escalas
  double escala; //escala general (pixels/km)
  double d;  //semi-latus rectum de la elipse (km)
  double exc; //excentricidad de la elipse
  double angulo; //ángulo de giro (radianes)
  double anguloLimite; //ángulo de giro (radianes) cuando llega a la altura del planeta
  /**
   * This equals 0.1 Earth radii (0.1 × 6378 km), matching the default selection.
   */
  double altura=637.8; //altura inicial sobre la superficie (km)
  double dt=30; //intervalo de tiempo que utiliza el algoritmo Runge-Kutta (s)
  RungeKutta rk=new RungeKutta(dt);
  double t=0; //tiempo durante el movimiento
  double tCuerpo; //duración del movimiento del cuerpo (s)
  /**
   * This indexes the planet arrays below, whose order must match the choice list.
   */
  int iPlaneta=2; //índice del planeta (0=Mercurio, 1=Venus, 2=Tierra...) 
  
  //datos de los planetas: período de rotación (h), radio (km), masa (masas terrestres)
  final double[] periodo={1406.4,5832,24 ,24.6,9.9 ,10.2 ,10.8 ,15.8 ,153.6};
  final double[] radio  ={2439  ,6051,6378,3394,71398,60000,25400,24750,1400};
  final double[] masa   ={0.06  ,0.82 ,1   ,0.11,318  ,95.1  ,14.6 ,17.2 ,0.002};
  
  final double GM=3.98866e14; //G*M de la Tierra (m^3/s^2)
  
  Polygon graf=new Polygon(); //trayectoria del cuerpo
  Polygon pol=new Polygon();  //para dibujar el planeta cuando la proyección en x es mayor que wAncho
  boolean bFin=false;

  //buffer de memoria
  Image imag;
  Graphics gBuffer;
  Dimension dim;

  public MiCanvas(CoriolisApplet1 p) {
  	parent=p;
    this.setBackground(Color.white);
  }
  
  //cálculo de los valores correspondientes a las escalas
  void origenEscalas(Graphics g){
    wAncho=this.getSize().width;
    wAlto =this.getSize().height;
    cAlto =g.getFontMetrics().getHeight();
    cAncho=g.getFontMetrics().stringWidth("0");
    
    //el origen se sitúa a la izquierda, a media altura del canvas
    escala=(wAlto/2-cAlto)/altura; //El eje y abarca la mitad de la altura menos 1 línea de texto
    orgX=cAlto;
    orgY=wAlto/2;
  }
  
  /**
   * Scale and origin come from the last paint, and before the first paint they are still zero.
   */
  void setNuevo(int iPlaneta, double fracRadio){
    this.iPlaneta=iPlaneta;
      
    altura=fracRadio*radio[iPlaneta]; //altura sobre la superficie (km)
    // For Earth with fracRadio 0.1, r1 = 7015.8 km and v1 comes to about 510 m/s.
    double r1=(1+fracRadio)*radio[iPlaneta]; //distancia del cuerpo al centro del planeta (km)
    // v1 is the planet's rotation speed at r1, given to the body as its tangential start at one
    // apsis. Conservation of energy and angular momentum then gives v2 = 2GM/(r1·v1) − v1, with km
    // turned into metres.
    double v1=2*Math.PI*r1*1000/(3600*periodo[iPlaneta]); //velocidad de rotación a la distancia r1 (m/s)
    
    //velocidad en el otro ápside de la órbita elíptica
    double v2=(2*GM*masa[iPlaneta]-v1*v1*r1*1000)/(r1*v1*1000);
    double r2=r1*v1/v2;  //distancia al centro en el otro ápside (km)
    
    // This is negative when the other apsis lies below r1, which puts angle 0 at r1 in r =
    // d/(1+exc·cos θ).
    exc=(r2-r1)/(r2+r1);
    d=2*r1*r2/(r2+r1);
  
    //período de la órbita completa del cuerpo (s)
    tCuerpo=2*Math.PI*Math.sqrt(1e9*(r1+r2)*(r1+r2)*(r1+r2))/Math.sqrt(8*GM*masa[iPlaneta]);
    
    //ángulo cuando su proyección en r es igual al radio del planeta
    double coseno=(d-radio[iPlaneta])/(radio[iPlaneta]*exc);
    // coseno comes from radius = d/(1+exc·cos θ). If its size is 1 or more, the orbit never meets
    // the surface, the limit stays 2π and tCuerpo keeps the full-orbit time. That time is Kepler's
    // third law, with 1e9 turning km³ into m³.
    anguloLimite=2*Math.PI;
    if (Math.abs(coseno)<1){
      anguloLimite=Math.acos(coseno);  //ángulo limite respecto a la posición en el inicio de la trayectoria
      double a=(r1+r2)*1000/2;
      double c=-exc*a;
      double b=Math.sqrt(a*a-c*c);
      
      //tiempo hasta alcanzar la superficie del planeta (ley de las áreas)
      double u=(c+radio[iPlaneta]*1000*Math.cos(Math.PI-anguloLimite))/a;
      tCuerpo=(a*b*(Math.asin(u)+ u*Math.sqrt(1.0-u*u)+Math.PI/2) - radio[iPlaneta]*radio[iPlaneta]*1000*1000*Math.sin(2*(Math.PI-anguloLimite))/2)/Math.sqrt(GM*masa[iPlaneta]*d*1000);
    }
    //paso de integración: 1/300 del tiempo total
    dt=tCuerpo/300;
  
    //escala general (pixels/km)
    escala=(wAlto/2-cAlto)/altura;
    
    angulo=0; //ángulo de giro (radianes)
    t=0; //tiempo (s)
    // dt is tCuerpo/300, so about 300 steps run before mover pauses the motion.
    rk.setPaso(dt);
  
    // The arrays are reused, and the path starts at the top of the height line.
    graf.npoints=0;
    graf.addPoint(orgX, orgY-(int)(altura*escala));
    bFin=false;
    repaint();
  }

  void dibujaPlaneta(Graphics g){
    g.setColor(Color.cyan);
    int radioPlaneta=(int)(radio[iPlaneta]*escala);
    if (radioPlaneta<wAncho)
      g.fillOval(orgX-radioPlaneta, orgY, 2*radioPlaneta, 2*radioPlaneta);
    else{
      //planeta mayor que el canvas: se dibuja solo el arco visible
      double aLimite=Math.asin((double)wAncho/radioPlaneta);
      pol.npoints=0;
      // About 100 arc points are added, and then the polygon is closed through the lower corners.
      for (double ang=0; ang<aLimite; ang+=aLimite/100){
        int x1=orgX+(int)(radioPlaneta*Math.sin(ang));
        int y1=orgY+(int)(radioPlaneta*(1-Math.cos(ang)));
        pol.addPoint(x1,y1);
      }
      pol.addPoint(wAncho,wAlto);  pol.addPoint(0,wAlto);  pol.addPoint(0,orgY);
      g.fillPolygon(pol);
    }
    //altura inicial
    g.setColor(Color.black);
    g.drawLine(orgX,orgY,orgX,orgY-(int)(altura*escala));
  	
    String texto=String.valueOf(Math.floor(altura*10)/10)+" km";
    g.drawString(texto, orgX+cAncho, wAlto/4+cAlto/2);
    
    //disco que muestra la rotación del planeta
    int radioDisco=4*cAlto;
    int orgXDisco=wAncho-radioDisco-cAncho;
    int orgYDisco=radioDisco+cAncho;
    g.setColor(Color.cyan);
    g.fillOval(orgXDisco-radioDisco,orgYDisco-radioDisco,2*radioDisco,2*radioDisco);
    g.setColor(Color.black);
    g.drawOval(orgXDisco-radioDisco+1,orgYDisco-radioDisco+1,2*radioDisco-2,2*radioDisco-2);
    g.fillOval(orgXDisco-2,orgYDisco-2,4,4);
    
    //ángulo girado por el planeta: t/período*360º
    double angPlaneta=-2*Math.PI*t/(3600*periodo[iPlaneta]);
    
    // angPlaneta is negative so the spokes turn the same way as the red surface point drawn in
    // dibujaTrayectoria.
    for (int i=0;i<8;i++){
      int x1=orgXDisco+(int)(radioDisco*Math.cos(angPlaneta+i*Math.PI/4));
      int y1=orgYDisco-(int)(radioDisco*Math.sin(angPlaneta+i*Math.PI/4));
      g.drawLine(orgXDisco,orgYDisco,x1,y1);
    }
  }

  
  void mover(){
    angulo=rk.resolver(t, angulo);
    t+=dt;
    double r=d/(1+exc*Math.cos(angulo));
    int x1=orgX+(int)(r*escala*Math.sin(angulo));
    // The planet centre sits radio·escala below orgY, so the top of the surface is at orgY.
    int y1=orgY+(int)(radio[iPlaneta]*escala)-(int)(r*escala*Math.cos(angulo));
    graf.addPoint(x1,y1);
  	
    // Once the flight time has passed, the thread is told to pause and the deviation is shown.
    if(t>tCuerpo){
      parent.hilo.putMsg(0); //pausa
      parent.btnPausa.setLabel("Continua");
      parent.bPausa=false;
      bFin=true;
    }
    repaint();
  }
  
  void dibujaTrayectoria(Graphics g){
    g.setColor(Color.black);
    String texto="tiempo(s) "+String.valueOf((int)t);
    g.drawString(texto,wAncho/2-g.getFontMetrics().stringWidth(texto)/2,cAlto);
    g.drawPolyline(graf.xpoints, graf.ypoints, graf.npoints);
    
    // punto de la superficie que gira con el planeta, en rojo
    g.setColor(Color.red);
    double angPlaneta=2*Math.PI*t/(3600*periodo[iPlaneta]);
    int x3=orgX+(int)(radio[iPlaneta]*Math.sin( angPlaneta)*escala);
    int y3=orgY+(int)(radio[iPlaneta]*(1-Math.cos(angPlaneta))*escala);
    g.fillOval(x3-2, y3-2, 4, 4);
    
    // This runs only when the body hits the surface: acos gives at most π, while a miss leaves 2π.
    if(bFin&&anguloLimite<Math.PI){
      //ángulo girado por el planeta durante el movimiento del cuerpo
      double angGira=2*Math.PI*tCuerpo/(3600*periodo[iPlaneta]);
      
      // This is the arc length in metres between the impact point and the launch-site point, which
      // the planet has carried through angGira.
      texto="desviación(m) "+String.valueOf((int)((anguloLimite-angGira)*radio[iPlaneta]*1000));
      g.setColor(Color.black);
      g.drawString(texto,wAncho/2-g.getFontMetrics().stringWidth(texto)/2,2*cAlto);
      //arco de la desviación sobre la superficie
      pol.npoints=0;
      int radioPlaneta=(int)(radio[iPlaneta]*escala);
      for (double ang=angGira; ang<anguloLimite; ang+=anguloLimite/50){
        int x1=orgX+(int)(radioPlaneta*Math.sin(ang));
        int y1=orgY+(int)(radioPlaneta*(1-Math.cos(ang)));
        pol.addPoint(x1,y1);
      }
      g.setColor(Color.red);
      g.drawPolyline(pol.xpoints,pol.ypoints,pol.npoints);
    }
  }

  public void paint(Graphics g) {
    // Scales are recalculated only here, since repaint calls reach update directly.
    origenEscalas(g);
    update(g);
  }

  public void update(java.awt.Graphics g) {
    Dimension d = this.getSize();
    // The off-screen image is recreated only on a size change. Drawing into it and copying once
    // avoids the flicker of the default clearing in update.
    if (gBuffer == null || d.width != dim.width || d.height != dim.height) {
      dim = d;
      imag = createImage(d.width, d.height);
      gBuffer = imag.getGraphics();
    }

    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0, 0, d.width, d.height);

    dibujaPlaneta(gBuffer);
    dibujaTrayectoria(gBuffer);

    g.drawImage(imag, 0, 0, null);
  }
  
  class RungeKutta{
    double h;
    RungeKutta(double h){
      this.h=h;
    }
  	
    void setPaso(double h){
      this.h=h;
    }
  	
    /**
     * A classic fourth-order step of dθ/dt = f(θ) advances the angle by h seconds.
     */
    public double resolver(double t, double x){
      double k1 = h*f(x,t);
      double k2 = h*f(x + k1/2, t + h/2);
      double k3 = h*f(x + k2/2, t + h/2);
      double k4 = h*f(x + k3 , t + h  );
      x += (k1 + 2*k2 + 2*k3 + k4)/6;
      return x;
    }
		
    /**
     * This is the angular velocity h/r² with h = sqrt(GM·d). d in km is scaled by 1000 and r² by
     * 1e6 to get metres. Time is not used.
     */
    double f(double x, double t){
      double r=d/(1+exc*Math.cos(x));
      //velocidad angular en rad/s
      return Math.sqrt(d*GM*masa[iPlaneta]*1000)/(r*r*1e6);
    }
  }
}
