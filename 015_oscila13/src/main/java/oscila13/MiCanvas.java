package oscila13;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

public class MiCanvas extends Canvas {

  // variables globales de instancia
  // dimensiones del applet
  int wAncho, wAlto;
  // dimensiones del canvas
  int cAlto, cAncho;
  int orgX, orgY; //origen de coordenadas
  int orgXX;
  double escalaX; //escalas
  double escTiempo;

  /**
   * Angular frequency in rad/s; the period 2π/w0 is about 5057.96 s, roughly 84.3 min.
   */
  final double w0  = 0.00124223714;
  /**
   * One hundredth of the period, so 100 calls to mover cover one full oscillation.
   */
  final double dt = 2*Math.PI/w0/100; // en s
  //varibles globales de instancia propias del movimiento

  double amplitud; 
  double x=1, t=0;
  double pos; 

  Polygon poli= new Polygon();
  
  Image imag;
  Graphics gBuffer;
  Dimension dim;

  public MiCanvas() {
	  super ();
	  setBackground(Color.white);
  }

  // fijamos las escalas de tiempo y posicion


  void origenEscalas(Graphics g) {
    //Dimensiones del applet
    wAncho = getSize().width; wAlto = getSize().height;
    //tamaño de una letra
    cAlto  = g.getFontMetrics().getHeight();
    cAncho = g.getFontMetrics().stringWidth("0");

    orgX   = 2 * cAlto;
    orgY   = wAlto/2;
    // The time axis starts right of the circle, whose right edge is at wAlto/2+cAlto; this leaves
    // a gap of cAlto+4*cAncho.
    orgXX   = wAlto/2+2*cAlto+4*cAncho;
    escalaX = ((wAlto/2-cAlto)/1.0);

    // Pixels per second, so that 6000 s (100 min) spans from orgXX to the right edge.
    escTiempo=(double)(wAncho-(orgXX))/6000;

  }










  //dibujamos los ejes
  void dibujaEjes(Graphics g) {
    String texto;
   // Eje horizontal (tiempo)
    g.drawLine(orgXX, orgY, wAncho, orgY);
    for(int i=0; i<10;i++){
       for(int j=1;j<5;j++){
            // Minor ticks fall every 120 s; major ticks every 600 s, labelled in minutes (10 to
            // 90).
            int x1=orgXX+(int)(escTiempo*(i+(double)j/5)*600);
            g.drawLine(x1, orgY, x1, orgY+( cAncho/2));
          }
          int x1=orgXX+(int)(escTiempo*(i)*600);
          g.drawLine(x1, orgY, x1, orgY+ cAncho);
          if(i!=0){
          texto = String.valueOf((i*10));
          g.drawString(texto,x1-(g.getFontMetrics().stringWidth(texto)/2) , orgY+cAncho+cAlto);
          }
    }
    g.drawString("t min", wAncho-(4*cAncho), orgY-2);
   // Eje vertical (posicion)
    g.drawLine(orgXX,0, orgXX, wAlto);
    g.drawString("x", orgXX+cAncho, cAlto);
    for(int i=-10; i<=10; i++){
        int y1 = orgY-(int)(i*escalaX/10);
        g.drawLine(orgXX, y1, orgXX+cAncho, y1);
        // Label is i/10 rounded to one decimal, e.g. i=-4 gives -0.4; only even i are drawn, every
        // 0.2.
        texto = String.valueOf((double)Math.round(((double)i/10)*10)/10);
       
        if((i%2)==0){
        g.drawString(texto, orgXX-g.getFontMetrics().stringWidth(texto) , y1+ cAlto/4);
        }
          
     
    }

  }



void setNuevo(double pos) {
   // Half-chord of the unit circle at pos; a pos outside [-1,1] gives NaN.
   amplitud=Math.sqrt(1-(pos*pos));
   this.pos=pos;
   t=0;
   x=amplitud;
   // Empties the trace while keeping its point arrays.
   poli.npoints=0;
 }

void mover() {
    // x is evaluated at t after the step is added, so the drawing shows both at the same time.
    t=t+dt;
    x = amplitud*Math.cos(w0*t) ;
    repaint();
  }

 //dibuja el dispositivo y la posicion actual
 void dispositivo(Graphics g) {
    g.setColor(Color.pink);
    int  radio = (int)(1*escalaX);
    g.fillOval(orgX-radio, orgY-radio, 2*radio, 2*radio);
    // A strip in the background colour shows the chord at pos; the outline is drawn after it so
    // the circle stays complete.
    g.setColor(getBackground());


    int y1 = (int)(amplitud*escalaX);

    int x1 =orgX+(int)(pos*escalaX);

    g.fillRect(x1-cAncho/2, orgY-y1, cAncho, 2*y1);

    g.setColor(Color.black);


    g.drawOval(orgX-radio, orgY-radio, 2*radio, 2*radio);

    g.setColor(Color.red);

    y1= orgY-(int)(x*escalaX);
    g.fillOval(x1-cAncho/2, y1-cAncho/2, cAncho, cAncho);
    // Seconds to minutes with two decimals, e.g. 505.8 s gives 8.43.
    String texto=String.valueOf((double)Math.round(t*100/60)/100);
    g.setColor(Color.black);

    g.drawString("t (min): ".concat(texto), orgXX-(15*cAncho), cAlto);

  }



   void dibuja_x_t(Graphics g) {
    g.setColor(Color.red);
     
    int x1=orgXX+(int)(t*escTiempo);
  
    int y1=orgY-(int)(x*escalaX);
    double resto=t;
    
    // Points are stored only while inside the canvas; past the edge the marker wraps with t modulo
    // two periods and the trace is not extended.
    if(x1<wAncho){
    poli.addPoint(x1,y1);
    }
    else{
          int nPeriodos=2;
          resto=t%((nPeriodos*2*Math.PI)/w0);
    x1=orgXX+(int)(resto*escTiempo);
         
    }
       
    g.setColor(Color.blue);
    g.fillOval(x1-2,y1-2, 4, 4);
    
    
    g.setColor(Color.red);
    g.drawPolyline(poli.xpoints,poli.ypoints,poli.npoints);
    // After one period, a dashed line (2 px every 8 px) marks t = 2π/w0 from amplitude height down
    // to the axis.
    if(t>2*Math.PI/w0){
    
    int x2=orgXX+(int)((2*Math.PI*escTiempo)/w0);
    int y2= orgY-(int)(amplitud*escalaX);
    for(int i=y2;i<orgY;i+=8){
    g.drawLine(x2, i, x2, i+2);}
    }
  
   
    
    int x2=orgX+(int)((pos)*escalaX);
    double angulo;
    // Screen y grows downwards, so 1.5π points down and 0.5π up: the arrow always points towards x
    // = 0, and its length shrinks to zero there.
    if(x>0.00) { angulo=Math.PI*1.5;} else { angulo=Math.PI*0.5;}
    int longitud=(int)((2*cAlto)*Math.abs(x)/1.00);
    dibujaFlecha(g,angulo,x2,y1,longitud,Color.blue);
    
  }


 
 //dibuja una flecha con su punta
 void dibujaFlecha(Graphics g, double fi, int x1,int y1, int longitud, Color color) {
    int cap=g.getFontMetrics().stringWidth("0");

    int x2= x1+(int)(longitud*Math.cos(fi));
    int y2= y1-(int)(longitud*Math.sin(fi));
    g.setColor(color);
    g.fillOval(x1-2,y1-2, 4, 4);
    // A zero length draws only the dot.
    if(longitud==0) return;
    g.drawLine(x1,y1,x2,y2);
    // Head strokes of length cap, 30° either side of the shaft.
    int x3= x2-(int)(cap*Math.cos(fi-Math.PI/6));
    int y3= y2+(int)(cap*Math.sin(fi-Math.PI/6));
    g.drawLine(x2,y2,x3,y3);
    x3= x2-(int)(cap*Math.sin(-fi+Math.PI/3));
    y3= y2+(int)(cap*Math.cos(-fi+Math.PI/3));
    g.drawLine(x2,y2,x3,y3);
  }

  public void paint(Graphics g) { // dibujamos cuando se pide hacer un  "paint"
    // Scales depend on size and font, so they are recomputed on each paint; repaint() goes to
    // update and reuses the last ones.
    origenEscalas(g); //calculo de la posición de los ejes
    update(g);
  }

   /**
   * El grafico se genera sobre un buffer y luego se envia a pantalla,
   * lo que evita el parpadeo (flickering)
   */
  public void update(Graphics g) {
    Dimension d = getSize();
    // gBuffer is tested first, so dim is never read before it is set.
    if((gBuffer == null) || (d.width != dim.width) || (d.height != dim.height)) {
      dim = d;
	    imag = createImage(d.width, d.height);
	    gBuffer = imag.getGraphics();
    }
    // borramos el buffer de dibujo...
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0, 0, d.width, d.height);
    gBuffer.setColor(Color.black);
    dibujaEjes(gBuffer);
    dispositivo(gBuffer);
    dibuja_x_t(gBuffer);
    g.drawImage(imag, 0, 0, null);
  }

}
