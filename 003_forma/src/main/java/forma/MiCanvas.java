package forma;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

public class MiCanvas extends Canvas {
    int wAncho, wAlto;  // ancho y alto del canvas (pixels)
    int cAlto, cAncho;  // alto y ancho de un carácter
    int orgX, orgY;     // centro del planeta (pixels)
    double escala;      // pixels por metro
    final double G = 6.67e-11;
    double b;           // radio polar (m)
    double GM;          // G por la masa del planeta
    double w;           // velocidad angular de rotación (rad/s)
    double a;           // radio ecuatorial (m); 0 si en el ecuador no hay solución
    boolean bNuevo = false; // hay un planeta calculado que dibujar

    Image imag;
    Graphics gBuffer;
    Dimension dim;

    public MiCanvas() {
        setBackground(Color.white);
    }

    void origenEscalas(Graphics g) {
        wAncho = getSize().width;
        wAlto = getSize().height;
        cAlto = g.getFontMetrics().getHeight();
        cAncho = g.getFontMetrics().stringWidth("0");
        orgX = wAncho / 2;
        orgY = wAlto / 2;
    }

    // b en km, masa en kg, periodo en horas
    void setNuevo(double b, double masa, double periodo) {
        // Converted to metres, because radio() and the drawing work in SI units.
        this.b = b * 1000;
        GM = G * masa;
        // Hours to rad/s, e.g. 24 h gives 2π/86400 ≈ 7.27e-5.
        w = 2 * Math.PI / (periodo * 3600);
        // An equatorial radius of 0 means there is no surface, and dibujaPlaneta checks for it.
        a = radio(0);
        bNuevo = true;
        repaint();
    }

    // Radio (m) de la superficie en la latitud lat: la raíz de G·M/r + w²·r²·cos²(lat)/2 = G·M/b
    // entre b y el radio en que el primer miembro es mínimo. Si ese mínimo pasa de G·M/b no hay
    // raíz y devuelve 0.
    double radio(double lat) {
        double c = w * w * Math.cos(lat) * Math.cos(lat);
        double r1 = b, r2 = Math.cbrt(GM / c);
        if (GM / r2 + c * r2 * r2 / 2 > GM / b) return 0;
        // 100 halvings narrow the interval enough even when r2 is very large near the poles.
        for (int i = 0; i < 100; i++) {
            double r = (r1 + r2) / 2;
            // A left side above G·M/b means r is still below the root, so the lower bound moves
            // up.
            if (GM / r + c * r * r / 2 > GM / b) r1 = r;
            else r2 = r;
        }
        return r1;
    }

    // sección del planeta con el eje vertical, junto a la circunferencia de radio b
    void dibujaPlaneta(Graphics g) {
        g.setColor(Color.black);
        if (a == 0) {
            g.drawString("Gira demasiado deprisa: en el ecuador no hay superficie", cAncho, cAlto);
            return;
        }
        // The equator (radius a) fills the smaller half-size of the canvas minus two text lines.
        int radio = Math.min(wAncho, wAlto) / 2 - 2 * cAlto;
        escala = radio / a;
        Polygon pol = new Polygon();
        // Points are taken every 2 degrees around the whole section; only cos² enters radio(), so
        // the hemispheres match.
        for (int i = 0; i < 360; i += 2) {
            double lat = i * Math.PI / 180;
            double r = radio(lat) * escala;
            // AWT y grows downward, hence the minus.
            pol.addPoint(orgX + (int) (r * Math.cos(lat)), orgY - (int) (r * Math.sin(lat)));
        }
        g.setColor(Color.cyan);
        g.fillPolygon(pol);
        g.setColor(Color.red);
        int rb = (int) (b * escala);
        g.drawOval(orgX - rb, orgY - rb, 2 * rb, 2 * rb);
        g.setColor(Color.black);
        g.drawLine(orgX, orgY - radio - cAlto, orgX, orgY + radio + cAlto);
        // Metres divided by 100, rounded, then divided by 10 gives km with one decimal, e.g.
        // 6378137 m gives 6378.1.
        g.drawString("a (km): " + Math.round(a / 100) / 10.0, cAncho, cAlto);
        g.drawString("b (km): " + Math.round(b / 100) / 10.0, cAncho, 2 * cAlto);
        g.drawString("(a-b)/a: " + Math.round((a - b) / a * 10000) / 10000.0, cAncho, 3 * cAlto);
    }

    public void paint(Graphics g) {
        origenEscalas(g);
        // origenEscalas runs first, so the sizes are current before drawing.
        update(g);
    }

    public void update(Graphics g) {
        Dimension d = getSize();
        // The off-screen image is rebuilt on the first paint or after a resize.
        if ((gBuffer == null) || (d.width != dim.width) || (d.height != dim.height)) {
            dim = d;
            imag = createImage(d.width, d.height);
            gBuffer = imag.getGraphics();
        }
        gBuffer.setColor(getBackground());
        gBuffer.fillRect(0, 0, d.width, d.height);
        if (bNuevo) dibujaPlaneta(gBuffer);
        g.drawImage(imag, 0, 0, null);
    }
}
