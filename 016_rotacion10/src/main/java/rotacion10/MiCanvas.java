package rotacion10;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

public class MiCanvas extends Canvas {
   RotacionApplet10 parent;
   int wAncho, wAlto; //width y height del applet
   int cAlto, cAncho;
   int orgX, orgY; // origen para el desplazamiento,
   int orgYBloque; // origen para el bloque
   double escala;
   final double radio1 = 25; //radio del disco en cm
   final double k = 0.001756788; //en s^-1
   double angulo = 0;
   double x0 = 10, x = x0, t =0, dt=1;// centimetros, segundos
   Image imag; //para el doble buffer
   Graphics gBuffer; //para el doble buffer
   Dimension dim; //para el doble buffer

   public MiCanvas(RotacionApplet10 p) {
       parent=p;
       setBackground (Color.white);
   }

   void origenEscalas(Graphics g) {
       wAncho = getSize().width;
       wAlto = getSize().height;
       cAlto = g.getFontMetrics().getHeight();
       cAncho = g.getFontMetrics().stringWidth("0");
       // Vertical span is 250 units plus two character widths of margin. At a height of 520 with
       // cAncho 10, escala is 2.0.
       escala=(wAlto-2*cAncho)/250.0; //podemos bajar 2.5 metros por debajo de y=0.
       orgX = wAncho/3;
       orgY = cAncho+(int)(25*escala);  //Dejamos un margen arriba para el disco
       // Leaves 100 units above orgYBloque, the most x can reach before mover clamps it.
       orgYBloque = wAlto-cAncho-(int)(100*escala); //El bloque solo baja 1m
   }

   void setNuevo(double pos) {
       // Restarts from rest at pos. The time origin resets so cosh starts at 1.
       x0=pos; x=x0;  t=0;
       repaint();
   }

  void dibujaDispositivo(Graphics g) {
     int x1,y1;
     int radioDisco = (int)(escala*radio1);

    //Dibujamos el disco y lo rallamos:
     g.setColor(Color.lightGray); //rellenamos el disco
     g.fillOval(orgX-radioDisco,orgY-radioDisco,2*radioDisco,2*radioDisco);

     g.setColor(Color.blue); //bordeamos de azul
     g.drawOval(orgX-radioDisco,orgY-radioDisco,2*radioDisco,2*radioDisco);

     g.setColor(Color.black); //dibujo el borde de negro, dejando dentro el gris
     g.drawOval(orgX-radioDisco+1,orgY-radioDisco+1,2*radioDisco-2,2*radioDisco-2);
                                      //y dibujo un punto
     g.fillOval(orgX-2,orgY-2,4,4);  //en el centro del disco

     for(int i=0;i<8;i++){  //rayas para que se perciba el giro
         // Spoke angle is arc length over radius, x/radio1 radians, so the disc turns in step with
         // the rope. Eight spokes are pi/4 apart.
         x1=orgX+(int)(radio1*escala*Math.cos(x/radio1+i*Math.PI/4));
         y1=orgY-(int)(radio1*escala*Math.sin(x/radio1+i*Math.PI/4));
         g.drawLine(orgX,orgY,x1,y1);
      }

   //Ahora dibujamos el bloque que cuelga, que ba subiendo en azul y
   //bajando en rojo:
      g.setColor(Color.blue);
      x1=orgX-(int)(radio1*escala);  //en el lado izdo del eje
      // Rising block sits below orgYBloque by x and the falling one above it by the same amount.
      // Each screen unit is escala pixels.
      y1=orgYBloque+(int)(x*escala);
      g.drawLine(x1,y1,x1,orgY);
      g.fillRect(x1-cAncho,y1,2*cAncho,cAncho);

      g.setColor(Color.red);
      x1=orgX+(int)(radio1*escala); //en el lado dcho del eje
      y1=orgYBloque-(int)(x*escala);
      g.drawLine(x1,y1,x1,orgY);
      g.fillRect(x1-cAncho,y1,2*cAncho,cAncho);

   //Ahora dibujamos una regla milimetrada en amarillo, a la izquierda
   int orgXRegla = orgX-(int)(escala*radio1)-2*cAncho;
   g.setColor(Color.blue); //pintamos el que está subiendo
   y1=orgYBloque+(int)(x*escala);
   g.drawLine(orgXRegla+2,y1,orgXRegla+2*cAncho,y1);

   //Ahora la regla en proporción:
   g.setColor(Color.yellow);
   // Yellow band runs from two lines above orgYBloque down to the bottom of the canvas, behind the
   // 0..100 marks.
   g.fillRect(orgXRegla-5*cAncho,orgYBloque-2*cAlto,5*cAncho,wAlto-orgYBloque+2*cAlto);
   g.setColor(Color.black);  //Escribimos la unidad
   g.drawString("m",orgXRegla-4*cAncho,orgYBloque-cAlto);

   //rayitas y números. Rayitas cada 2cm, números cada 10:
   for(int i=0;i<=100;i+=10){  //rayas cada 10cm
      y1=orgYBloque+(int)(i*escala);
      g.drawLine(orgXRegla,y1,orgXRegla-cAncho,y1);
      g.drawString(String.valueOf(i),orgXRegla-4*cAncho,y1+cAlto/4);
      for(int j=2;j<10;j+=2){ //rayitas cada 2cm
         y1=orgYBloque+(int)((i+j)*escala);
         g.drawLine(orgXRegla,y1,orgXRegla-cAncho/2,y1);
      }
   }

   //Escribimos el tiempo transcurrido:
      Font oldFont = getFont();
      Font fuente = new Font("Times", Font.BOLD, 16);
      g.setFont(fuente);
      String texto;
      // Rounds to two decimals by scaling by 100. x and v use the same trick with 10 and 1000.
      texto = "t(s): ".concat(String.valueOf((double)Math.round(t*100)/100));
      int alto=g.getFontMetrics().getHeight();
      int ancho=g.getFontMetrics().stringWidth("0");
      g.drawString(texto,wAncho-12*ancho,alto);
      texto=String.valueOf((double)Math.round(x*10)/10);
      g.drawString("x(m) ".concat(texto),wAncho-12*ancho,2*alto);

   //y la velocidad
      double v = x0*k*senh(k*t);
      texto=String.valueOf((double)Math.round(v*1000)/1000);
      g.drawString("v(m/s) ".concat(texto),wAncho-12*ancho,3*alto);

      g.setFont(oldFont); //restablecemos la fuente

  }

   double cosh(double u){
     return (Math.exp(u)+Math.exp(-u))/2;
   }

   double senh(double u){
     return (Math.exp(u)-Math.exp(-u))/2;
   }

   void mover(){ //la solución de la ecuación del movimiento:
      t=t+dt;
      // Closed-form position, not integrated, so the size of dt adds no drift. With x0=10 and
      // t=1000, k*t≈1.757, giving x≈29.8.
      x=x0*cosh(k*t);
      // Once the cord length passes 100 the block would leave the 1 m ruler, so x is clamped and
      // the thread paused.
      if(x>100) { //se agota el hilo.
          x=100;
          // Inverse of x = x0*cosh(k*t): t = acosh(100/x0)/k, so time matches the clamped length.
          // With x0=10 this gives acosh(10)≈2.993, t≈1704 s. Requires 0 < x0 <= 100.
          t=(Math.log(100/x0+Math.sqrt(100*100/(x0*x0)-1)))/k;
          parent.hilo.putMsg(0); //pausa
          parent.btnPausa.setLabel("Continua");
          parent.bPausa=false;
      }
      repaint();
   }

  /**
   * Recomputes scales from the live size and font here. update relies on values cached by an
   * earlier paint.
   */
  public void paint(Graphics g) {  //paint no usa doble buffer
      origenEscalas(g);
      dibujaDispositivo(g);
  }

  public void update(Graphics g) {  //update sí que lo usa
    Dimension d = getSize(); //Dimension tiene 2 campos: d.width and d.height
    // Rebuilds the buffer on the first call or after a resize. dim is only read after gBuffer is
    // set.
    if(gBuffer == null || d.width != dim.width || d.height != dim.height) {
         dim = d;   //crea la pantalla virtual (el buffer)
        imag = createImage(d.width, d.height);
        gBuffer = imag.getGraphics();
    }
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0, 0, d.width, d.height);
    //Aqui se dibujan los distintos elementos en el buffer
    dibujaDispositivo(gBuffer);
   //Una vez que tengo todo listo en gBuffer lo transfiero a la pantalla de verdad.
   g.drawImage(imag, 0, 0, null);
  }

}//class MiCanvas
