package kepler2;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

public class MiCanvas extends Canvas
{
  int wAncho; //ancho del windows
  int wAlto; //alto del windows
  int cAlto; //alto de caracteres
  int cAncho; //ancho de caracteres
  int orgX; //coordenada x del origen
  int orgY; //coordenada y del origen
  double uX; //píxeles por unidad de distancia
  double t = 0; //tiempo (días)
  double tN = 0; //tiempo (días) desde inicio transferencia
  double dt = 1; //incremento de tiempo (días)
  double rT = 1.49; //dist. media de la Tierra al Sol
  double rM = 2.28; //dist. media de Marte al Sol
  double rN; //distancia de la Nave al Sol
  double wT; //velocidad angular Tierra (rad/dia)
  double wM; //velocidad angular Marte (rad/dia)
  double aT; // ángulo Tierra
  double aM; // ángulo Marte
  double aN; // ángulo Nave
  double aLan; // ángulo de posición en el lanzamiento
  double exc; // excentricidad de la órbita de la Nave
  final double Lnave = 0.04215; // constante de la segunda ley de Kepler para la nave
  boolean bNuevo = true; //indica si hay que recalcular origen y escalas
  boolean bLanzar = false; //indica si hay nave en movimiento
  boolean bRegreso = false; // situación de la nave
  boolean bExito = false; //indica si se alcanza el planeta
  Polygon pol = new Polygon(); //trayectoria de la nave
  String mensaje;
  Image imag;
  Graphics gBuffer;
  Dimension dim;

  public MiCanvas()
  {
    this.setBackground(Color.white);
    // Kepler's third law, w proportional to r^-1.5: rT=1.49 gives about 0.01727 rad/day (period
    // near 364 days), and rM=2.28 gives about 0.00912 rad/day (near 689 days).
    wT = 0.0314 / Math.sqrt(rT * rT * rT);
    wM = 0.0314 / Math.sqrt(rM * rM * rM);
    // Transfer ellipse with perihelion rT and aphelion rM: (2.28-1.49)/(2.28+1.49) ≈ 0.2095.
    exc = (rM - rT) / (rM + rT);
  }

  // determina coordenada del origen y factor de escala
  void origenEscalas(Graphics g)
  {
    wAncho = getSize().width;
    wAlto = getSize().height;
    cAlto = g.getFontMetrics().getHeight();
    cAncho = g.getFontMetrics().stringWidth("0");
    // The Mars orbit plus a one-character margin on each side fills the height. The origin is
    // centred in a height-by-height square at the left, which leaves the right side for text.
    uX = (wAlto - 2 * cAncho) / (2 * rM);
    orgX = wAlto / 2;
    orgY = wAlto / 2;
  }

  // dibuja órbitas y planetas
  void dibujaOrbitas(Graphics g)
  {
    int x1, y1;
    g.setColor(Color.red);
    x1 = orgX - (int) (rM * uX);
    y1 = orgY - (int) (rM * uX);
    g.drawOval(x1, y1, (int) (2 * rM * uX), (int) (2 * rM * uX));
    x1 = orgX + (int) (rM * uX * Math.cos(aM));
    // Screen y grows downward, so it is subtracted to make angles run counterclockwise.
    y1 = orgY - (int) (rM * uX * Math.sin(aM));
    g.fillOval(x1 - cAncho, y1 - cAncho, 2 * cAncho, 2 * cAncho);
    g.setColor(Color.blue);
    x1 = orgX - (int) (rT * uX);
    y1 = orgY - (int) (rT * uX);
    g.drawOval(x1, y1, (int) (2 * rT * uX), (int) (2 * rT * uX));
    x1 = orgX + (int) (rT * uX * Math.cos(aT));
    y1 = orgY - (int) (rT * uX * Math.sin(aT));
    g.fillOval(x1 - cAncho, y1 - cAncho, 2 * cAncho, 2 * cAncho);
    g.setColor(Color.yellow);
    g.fillOval(orgX - cAncho, orgY - cAncho, 2 * cAncho, 2 * cAncho);
    g.setColor(Color.black);
    g.drawPolyline(pol.xpoints, pol.ypoints, pol.npoints);
  }

  // nuevos valores iniciales
  void setNuevo()
  {
    // Random start angles. bRegreso is cleared so the next launch leaves Earth.
    aT = 2 * Math.PI * Math.random();
    aM = 2 * Math.PI * Math.random();
    t = 0;
    aN = 0;
    pol.npoints = 0;
    bNuevo = true;
    bLanzar = false;
    bExito = false;
    bRegreso = false;
    repaint();
  }

  // muestra valores de tiempo, velocidades y posiciones
  void mostrarValores(Graphics g)
  {
    double vNave;

    g.setColor(Color.black);
    String texto;

    texto = "tiempo(días): ".concat(String.valueOf( (double) Math.round(t * 10) / 10));
    g.drawString(texto, wAncho - 18 * cAncho, 6 * cAlto);
    if (bLanzar)
    {
      // Energy conservation: v² = 1.0720824387288998E09 + 2.64132E09·(1/rN − 1/rT). At rN = rT
      // this is about 32743 m/s, shown as 32.7, and it falls as rN grows.
      vNave = Math.sqrt(1.0720824387288998E09 + 2.64132E09 * (1 / rN - 1 / rT)); // en m/s
      texto = "v.nave(km/s): ".concat(String.valueOf( (double) Math.round(10 * vNave / 1000) / 10));
      g.drawString(texto, wAncho - 18 * cAncho, 7 * cAlto);
    }
    texto = "pos. Tierra: ".concat(String.valueOf( (double) Math.round(10 * aT * 180 / Math.PI) / 10)).concat("º");
    g.setColor(Color.blue);
    g.drawString(texto, wAncho - 18 * cAncho, 9 * cAlto);
    // wT·rT is distance units per day and 1157.4 turns it into km/s: 0.01727·1.49·1157.4 ≈ 29.8
    // for Earth, and about 24.1 for Mars.
    texto = "v. Tierra(km/s): ".concat(String.valueOf( (double) Math.round(wT * rT * 1157.4 * 10) / 10)); // en km/s
    g.drawString(texto, wAncho - 18 * cAncho, 10 * cAlto);
    texto = "pos. Marte: ".concat(String.valueOf( (double) Math.round(10 * aM * 180 / Math.PI) / 10)).concat("º");
    g.setColor(Color.red);
    g.drawString(texto, wAncho - 18 * cAncho, 12 * cAlto);
    texto = "v. Marte(km/s): ".concat(String.valueOf( (double) Math.round(wM * rM * 1157.4 * 10) / 10)); // en km/s
    g.drawString(texto, wAncho - 18 * cAncho, 13 * cAlto);
  }

  // recalcula los valores de posición, velocidad, etc
  void mover()
  {
    int x1, y1;
    double angulo;
    t += dt;
    aT += wT * dt;
    // One subtraction is enough, because a step adds far less than 2π.
    if (aT > 2 * Math.PI)
    {
      aT -= 2 * Math.PI;
    }
    aM += wM * dt;
    if (aM > 2 * Math.PI)
    {
      aM -= 2 * Math.PI;
    }

    if (bLanzar)
    {
      // The angular step shrinks with rN², so the ship slows toward aphelion.
      aN += dt * Lnave / (rN * rN); // Segunda ley Kepler
      tN += dt;

      // Posición de la nave (trayectoria elíptica)
      if (bRegreso)
      {
        // The return leg mirrors the ellipse: aN=0 gives rM and aN=π gives rT.
        rN = (1 + exc) * rT / (1 + exc * Math.cos(Math.PI - aN));
      }
      else
      {
        // aN=0 gives rT; aN=π gives (1+exc)rT/(1−exc), which equals rM.
        rN = (1 + exc) * rT / (1 + exc * Math.cos(aN)); // dist. Nave-Sol
      }
      x1 = orgX + (int) (rN * uX * Math.cos(aN + aLan));
      y1 = orgY - (int) (rN * uX * Math.sin(aN + aLan));
      pol.addPoint(x1, y1);
      // Half an orbit ends the flight. A hit needs the target within 5° of the ship's final angle.
      // A miss leaves bRegreso as it was, so the next launch uses the same planet.
      if (aN > Math.PI)
      {
        bLanzar = false;
        pol.npoints = 0;
        angulo = aN + aLan;
        if (angulo > 2 * Math.PI)
        {
          angulo -= 2 * Math.PI;
        }
        if (bRegreso)
        {
          if (Math.abs(Math.IEEEremainder(angulo - aT, 2 * Math.PI)) * 180 / Math.PI < 5)
          {
            ExitoVuelta();
          }
        }
        else if (Math.abs(Math.IEEEremainder(angulo - aM, 2 * Math.PI)) * 180 / Math.PI < 5)
        {
          ExitoIda();
        }
      }
    }
    repaint();
  }

  // lanza la nave. Depende de situación de la misma y posición del planeta
  void lanzarNave()
  {
    int x1, y1;
    bLanzar = true;
    tN = 0;
    aN = 0;
    if (bRegreso)
    { // la nave sale de Marte
      aLan = aM;
      rN = rM;
    }
    else
    { // la nave sale de la Tierra
      aLan = aT;
      rN = rT;
    }
    pol.npoints = 0;
    x1 = orgX + (int) (rN * uX * Math.cos(aLan));
    y1 = orgY - (int) (rN * uX * Math.sin(aLan));
    // The first trajectory point is the departure planet.
    pol.addPoint(x1, y1);
    bExito = false;
  }

  // informa de que viaje de ida se ha cumplido
  void ExitoIda()
  {
    bRegreso = true;
    // bExito keeps the message on screen until the next launch or Nuevo.
    bExito = true;
    mensaje = "Viaje de ida: ha llegado a Marte";
    pol.npoints = 0;
  }

  // informa de que viaje completo se ha cumplido
  void ExitoVuelta()
  {
    bRegreso = false;
    bExito = true;
    mensaje = "Viaje completo: ha regresado a la Tierra";
    pol.npoints = 0;
  }

  // pinta componente: partes de la gráfica, valores de t,radios,ángulos
  public void paint(Graphics g)
  {
    // repaint() goes through update, not here, so a set bNuevo waits for the next system paint.
    // That paint only computes scales and draws nothing.
    if (bNuevo)
    {
      origenEscalas(g);
      bNuevo = false;
    }
    else
    {
      update(g);
    }
  }

  //Redibuja componente tras repaint
  public void update(Graphics g)
  {
    Dimension d = getSize();

    // The off-screen buffer is rebuilt when the size changes. dim is still null on the first call,
    // but the gBuffer test short-circuits before it is read.
    if ( (gBuffer == null) || (d.width != dim.width) || (d.height != dim.height))
    {
      dim = d;
      imag = createImage(d.width, d.height);
      gBuffer = imag.getGraphics();
    }

    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0, 0, d.width, d.height);
    dibujaOrbitas(gBuffer);
    mostrarValores(gBuffer);
    if (bExito)
    {
      gBuffer.setColor(Color.black);
      gBuffer.drawString(mensaje, wAncho - 2 * cAncho - gBuffer.getFontMetrics().stringWidth(mensaje), cAlto);
    }
    g.drawImage(imag, 0, 0, null);
  }

}
