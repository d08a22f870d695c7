/*
 * Simulates and draws a spacecraft moving from a circular low orbit to a circular high orbit
 * around the Earth. Radii are in km and GM is in m³/s², which is why the factor 1000 recurs. The
 * field suceso selects the phase: circling the first orbit, the outward half ellipse after Lanzar,
 * a second ellipse started at apoapsis after Situar, or circling the second orbit. The set
 * methods, driven by the applet buttons, fix the orbit parameters; mover advances one step and
 * calls repaint, and update draws into an off-screen image. paint only recomputes the scales and
 * origin that the other methods use.
 */
package kepler3;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Random;

public class MiCanvas extends Canvas {

  KeplerApplet3 parent;
  int wAncho, wAlto, cAlto, cAncho;
  int orgX, orgY;

  /**
   * Holds the current phase, one of the four constants below; it selects the branch taken in both
   * mover and dibujaOrbitas.
   */
  int suceso;
  final static int ORBITA_INICIAL = 0;
  final static int TRANSFERENCIA_1 = 1;
  final static int TRANSFERENCIA_2 = 2;
  final static int ORBITA_FINAL = 3;

  double escala;
  double escEnergia;
  /**
   * Gravitational parameter in m³/s². Radii here are in km and are multiplied by 1000 wherever
   * they meet GM.
   */
  final double GM = 3.98866E14;
  final double rTierra = 6370;
  final double maxRadio = 40000;
  double r1, r2, r ;
  double v1, v2, vNave2 ;
  double angInicial, angTrans, angFinal;
  Random rnd = new Random();
  double t;
  double dt = 90; //paso de tiempo en s. 
  int xPos, yPos;
  double exc;
  double d;
  double energia;

  /**
   * Trace of the transfer path in pixels. There are 501 slots: the start point at index 0 plus up
   * to DIM further points. drawPolyline uses nPuntos + 1 of them.
   */
  int xN[] = new int[501];
  int yN[] = new int[501];
  int nPuntos = 0;
  /**
   * Counts the points added by the current TRANSFERENCIA_2 attempt, so that a later Situar can
   * drop them.
   */
  int nSituar = 0;
  final static int DIM = 500;

  String mensaje;
  Image imag;
  Graphics gBuffer;
  Dimension dim;

  //Constructores
  public MiCanvas(KeplerApplet3 p) {
    parent = p;
    setBackground(Color.white);
  }


  void origenEscalas(Graphics g) {
    wAncho = getSize().width;
    wAlto = getSize().height;
    cAlto = g.getFontMetrics().getHeight();
    cAncho = g.getFontMetrics().stringWidth("0");
 
    // Pixels per km. 2 * maxRadio = 80000 km spans the height less two character widths, and the
    // origin is at the centre.
    escala = (wAlto - 2 * cAncho) / (maxRadio * 2);

    orgX = wAncho / 2;
    orgY = wAlto / 2;

    // Pixels per J/kg. GM / (rTierra * 1000), the magnitude of the potential at the surface (about
    // 6.26e7), maps to half the height less one character width.
    escEnergia = (wAlto / 2 - cAncho) / (GM / rTierra / 1000);
   }

void setOrbitas(double altura1, double altura2) {
    r1 = altura1 + rTierra;
    r2 = altura2 + rTierra;
    // Circular speed is sqrt(GM / r) with r in metres. With the defaults, r1 = 6720 km gives about
    // 7704 m/s and r2 = 42140 km gives about 3077 m/s.
    v1 = Math.sqrt(GM / (r1 * 1000));
    v2 = Math.sqrt(GM / (r2 * 1000));
    // Specific orbital energy in J/kg, kinetic plus potential; the energy bars are drawn from it.
    energia = v1 * v1 / 2 - GM / (r1 * 1000);
    angInicial = 2 * Math.PI * rnd.nextDouble();
    parent.tVelocidad1.setText(String.valueOf(Math.floor(v1)));
    parent.tVelocidad2.setText("");
    suceso = ORBITA_INICIAL;
    mensaje = "Introducir la velocidad y pulsar en el botón Lanzar";
    repaint();
   }

   void setLanzar(double vNave1) {
    // Conserving energy and angular momentum between r1 and the far apsis gives a quadratic in the
    // apoapsis speed. Its roots are vNave1 and 2GM/(r1 vNave1) - vNave1, and the second one is
    // kept. rNave2 then follows from r1 vNave1 = rNave2 vNave2.
    vNave2 = ( 2 * GM - vNave1 * vNave1 * r1 * 1000) / (r1 * vNave1 * 1000);
    energia = vNave1 * vNave1 / 2 - GM / (r1 * 1000);
    double rNave2 = r1 * vNave1 / vNave2;
    angTrans = 0;
    // These are the eccentricity and semi-latus rectum of r = d / (1 + exc cos angTrans). At
    // angTrans = 0 this gives r1, and at π it gives rNave2.
    exc = (rNave2 - r1) / ( rNave2 + r1 );
    d =  2 * r1 * rNave2 / ( rNave2 + r1 );
    r = r1;
    nPuntos = 0;
    nSituar = 0;
    // Index 0 of the trace is the launch point on the first orbit at angInicial.
    xN[nPuntos] = orgX + (int) ( r * escala * Math.cos (angInicial));
    yN[nPuntos] = orgY - (int) ( r * escala * Math.sin (angInicial));
    suceso = TRANSFERENCIA_1;
    mensaje = "";
    t = 0;
   }

  void setSituar(double vNave2) {
    // Uses the same relations as setLanzar, now started from the upper orbit: rNave1 is the
    // opposite apsis for speed vNave2.
    double vNave1 = ( 2 * GM - vNave2 * vNave2 * r2 * 1000) / (r2 * vNave2 * 1000);
    double rNave1 = r2 * vNave2 / vNave1;
    energia = vNave2 * vNave2 / 2 - GM / (r2 * 1000);
    mensaje = "";
 
   // If that apsis lies within 100 km of r2, the orbit counts as circular. The ship is then half a
   // turn past the launch angle, which is why π is added.
   if ( Math.abs (rNave1 - r2) < 100 ) {
	   suceso = ORBITA_FINAL;
       angInicial += Math.PI;
       parent.btnSituar.setEnabled(false);
    } else {
       suceso = TRANSFERENCIA_2;
       // The new ellipse starts at angTrans = π, where d / (1 + exc cos π) equals r2 for this exc
       // and d.
       angTrans = Math.PI;
       exc = (r2 - rNave1) / (r2 + rNave1 );
       d =  2 * r2 * rNave1 / ( rNave1 + r2 ); 
       r = r2;
       // Removing the nSituar points of any earlier attempt keeps the outward half ellipse and
       // restarts the trace from its end.
       nPuntos = nPuntos - nSituar;
       nSituar = 0;
       xN[nPuntos] = orgX + (int) ( r * escala * Math.cos (angInicial + angTrans));
       yN[nPuntos] = orgY - (int) ( r * escala * Math.sin (angInicial + angTrans));
       t = 0;
   }
 }

  void dibujaOrbitas(Graphics g) {
    g.setColor(Color.red);
    int x1 = orgX - (int) (r1 * escala);
    int y1 = orgY - (int) (r1 * escala);
    g.drawOval (x1, y1, (int) (2 * r1 * escala), (int) (2 * r1 * escala));
    g.setColor(Color.red);
    x1 = orgX - (int) (r2 * escala);
    y1 = orgY - (int) (r2 * escala);
    g.drawOval (x1, y1, (int) (2 * r2 * escala), (int) (2 * r2 * escala));
    g.setColor(Color.blue);
    x1 = orgX - (int) (rTierra * escala);
    y1 = orgY - (int) (rTierra * escala);
    g.fillOval (x1, y1, (int) (2 * rTierra * escala), (int) (2 * rTierra * escala));

    switch (suceso) {
      case ORBITA_INICIAL: {
            g.setColor (Color.black);
            g.fillOval (xPos-cAncho/2, yPos-cAncho/2, cAncho, cAncho);
            dibujaEnergias (g, r1);
            break;
        }
        case TRANSFERENCIA_1:
        case TRANSFERENCIA_2:  {
            g.setColor (Color.black);
            g.drawPolyline (xN, yN, nPuntos + 1);
            g.fillOval (xN[nPuntos]-cAncho/2, yN[nPuntos]-cAncho/2, cAncho, cAncho);
            mostrarValores (g);
            dibujaEnergias (g, r);
            break;
        }
        case ORBITA_FINAL: {
            g.setColor (Color.black);
            g.fillOval (xPos-cAncho/2, yPos-cAncho/2, cAncho, cAncho);
            dibujaEnergias (g, r2);
            break;
        }
     }
  }

  void mover() {

     switch (suceso) {
        case ORBITA_INICIAL: {
            // Advances by arc length over radius. With the defaults each step is 7704 * 90 /
            // 6.72e6, about 0.103 rad.
            angInicial += v1 * dt / (r1 * 1000);
            if (angInicial > 2* Math.PI) {
               angInicial -= 2 * Math.PI;
            }
            xPos = orgX + (int) ( r1 * escala * Math.cos (angInicial));
            yPos = orgY - (int) ( r1 * escala * Math.sin (angInicial));
            break;
        }
        case TRANSFERENCIA_1: {
            t += dt;
            // Past π the ship has reached apoapsis: Hilo gets message 0 and the branch stops
            // advancing, so the position stays put. Situar is offered only when r is within 100 km
            // of r2, prefilled with vNave2 rounded to 0.1 m/s.
            if (angTrans > Math.PI) {
              parent.hilo.putMsg(0);
              if (Math.abs (r - r2) < 100) {
	              mensaje = "Introducir la velocidad y pulsar el botón Situar";
                  parent.btnLanzar.setEnabled(false);
                  parent.tVelocidad1.setEditable(false);
                  parent.btnSituar.setEnabled(true);
                  parent.tVelocidad2.setText( String.valueOf((double)Math.round(vNave2 * 10) / 10));
                  energia = vNave2 * vNave2 / 2 - GM / (r2 * 1000);
              }
              else
                mensaje = "No ha alcanzado la segunda órbita";
              break;
            }
            // The angular rate is h / r² with h = sqrt(GM d) in m²/s. The terms d * 1000 and r * r
            // * 1e6 convert km to m.
            angTrans += dt * Math.sqrt (d * GM * 1000) / (r * r * 1e6);
            r = d / ( 1 + exc * Math.cos (angTrans));
            if ( nPuntos < DIM ) {
              nPuntos++;
              xN[nPuntos] = orgX + (int) ( r * escala * Math.cos (angTrans + angInicial));
              yN[nPuntos] = orgY - (int) ( r * escala * Math.sin (angTrans + angInicial));
            }
            break;
        }
        case TRANSFERENCIA_2: {
            t += dt;
            // Once angTrans passes a full turn, the attempt did not reach a circular orbit; the
            // message is set and Hilo gets message 0.
            if (angTrans > 2*Math.PI) {
			  parent.hilo.putMsg(0);
			  mensaje = "No ha situado la nave en órbita";
			}
            angTrans += dt * Math.sqrt (d * GM * 1000) / (r * r * 1e6);
            r = d / ( 1 + exc * Math.cos (angTrans));
            if ( nPuntos < DIM ) {
              nPuntos++;
              nSituar++;
              xN[nPuntos] = orgX + (int) ( r * escala * Math.cos (angTrans + angInicial));
              yN[nPuntos] = orgY - (int) ( r * escala * Math.sin (angTrans + angInicial));
            }
            break;
        }
        case ORBITA_FINAL: {
            angInicial += v2 * dt / (r2 * 1000);
            if (angInicial > 2* Math.PI) {
               angInicial -= 2 * Math.PI;
            }
            xPos = orgX + (int) ( r2 * escala * Math.cos (angInicial));
            yPos = orgY - (int) ( r2 * escala * Math.sin (angInicial));
            break;
        }
    }

     repaint();

  }

  void mostrarValores (Graphics g) {
     g.setColor (Color.black);
     String texto = "Tiempo(s): ".concat(String.valueOf((double)Math.round(t * 10) / 10));
     g.drawString (texto, cAncho, cAlto);
     // Speed comes from the energy equation v = sqrt(2(E + GM/r)), with r in metres.
     double vNave = Math.sqrt ( 2 * energia + (2 * GM) / (r * 1000));
     texto = "v.Nave(m/s): ".concat(String.valueOf((double)Math.round(vNave * 10) / 10));
     g.drawString (texto, cAncho, 2 * cAlto);
   }

   void dibujaEnergias (Graphics g, double rPos) {
      // Kinetic energy per kg, because energia = v²/2 - GM/r. It is drawn as a blue bar rising
      // from the middle line at the right edge, with its legend swatch at the bottom.
      double ek = energia + GM / (1000 *rPos);
      int y1 = (int) (ek * escEnergia);
      g.setColor (Color.blue);
      g.fillRect (wAncho - 5 * cAncho , wAlto / 2 - y1, 4 *cAncho, y1);
      g.fillRect (wAncho - 25 * cAncho , wAlto - cAlto / 2, cAlto, cAncho / 2);
      // energia - ek is the potential -GM/r, which is negative, so the red bar of height -y1 hangs
      // below the middle line.
      y1 = (int) ((( energia - ek)* escEnergia));
      g.setColor (Color.red);
      g.fillRect (wAncho - 5 * cAncho , wAlto / 2, 4 *cAncho, - y1);
      g.fillRect (wAncho - 13 * cAncho , wAlto - cAlto / 2, cAlto, cAncho / 2);
      // The cyan line marks the total energy, which lies below the middle line for a bound orbit.
      // Its label shows the value in MJ/kg with two decimals.
      y1 = (int) ( energia * escEnergia);
      g.setColor (Color.cyan);
      g.drawLine (wAncho - 5 * cAncho , wAlto / 2 - y1, wAncho - cAncho, wAlto / 2 - y1);
      g.setColor (Color.black);
      g.drawLine (wAncho - cAncho , wAlto / 2, wAncho, wAlto / 2);
      g.drawString ("e.potencial", wAncho - 12 * cAncho + cAlto, wAlto - 2);
      g.drawString ("e.cinética", wAncho - 24 * cAncho + cAlto, wAlto - 2);
      String texto = String.valueOf((double)Math.round(energia / 1e6 * 100) / 100);
      g.drawString (texto, wAncho - 5 * cAncho - g.getFontMetrics ().stringWidth (texto) - cAncho / 2, wAlto / 2 - y1);
  }

 public void paint(Graphics g) {
    // Only the scales and origin are set here. The picture itself comes from update, which repaint
    // calls.
    origenEscalas(g);
 }

  public void update(Graphics g) {
      Dimension d = getSize();
      // The off-screen image is created on first use and rebuilt whenever the canvas size changes.
      // Each frame is drawn into it and shown with a single drawImage.
      if(gBuffer == null || d.width != dim.width || d.height != dim.height) {
         dim = d;
         imag = createImage(d.width, d.height);
         gBuffer = imag.getGraphics();
      }
      gBuffer.setColor(getBackground());
      gBuffer.fillRect(0, 0, d.width, d.height);
      dibujaOrbitas (gBuffer);
      gBuffer.setColor(Color.black);
      gBuffer.drawString(mensaje, wAncho - 2 * cAncho - gBuffer.getFontMetrics().stringWidth(mensaje), cAlto);
      g.drawImage(imag, 0, 0, null);
   }
}
