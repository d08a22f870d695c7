/*
 * Tests for AmortiguadasApplet2: where the damped swing peaks and when it stops, the reset done by
 * Inicio, and the pause and step controls.
 */
package garraria;

import static anfitrion.Prueba.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AmortiguadasApplet2Test {
  AmortiguadasApplet2 applet;
  MiCanvas canvas;

  @Before
  public void inicio() throws Exception {
    applet = (AmortiguadasApplet2) abre("garraria.AmortiguadasApplet2", 600, 400);
    canvas = applet.canvas;
  }

  @After
  public void fin() {
    cierra(applet);
  }

  // posición del punto luminoso (cm) que la gráfica dibuja para el ángulo actual
  double x() {
    double a = canvas.angInicial;
    // x is 0 while angulo equals angInicial. It grows linearly to 885·tan(a) when angulo reaches
    // -angInicial.
    return (a - canvas.angulo) * 8.85 * Math.tan(a) * 100 / (2 * a);
  }

  @Test
  public void oscilaSeAmortiguaYSeDetieneALosOchentaMinutos() throws Exception {
    pulsa(applet.btnEmpieza);
    assertFalse(canvas.bInicio);
    double[] maximo = {0, 0}; // x y t del máximo
    // The condition records the largest x and its time until t reaches 600. The peak must fall at
    // t = 300 within 40.
    espera(() -> {
      double t = canvas.t, x = x();
      if (t >= 600) return true;
      if (x > maximo[0]) {
        maximo[0] = x;
        maximo[1] = t;
      }
      return false;
    }, 40);
    assertEquals(300, maximo[1], 40);
    espera(() -> canvas.t > 4800, 200);
    // The run stops with t at exactly 4802. The final x must lie between 12 and 18 and stay below
    // the earlier peak.
    assertEquals(4802, quieto(() -> canvas.t), 0);
    assertTrue(x() > 12 && x() < 18 && x() < maximo[0]);
  }

  @Test
  public void inicioDetieneYVuelveAlPrincipio() throws Exception {
    pulsa(applet.btnEmpieza);
    espera(() -> canvas.t > 100, 10);
    pulsa(applet.btnInicio);
    quieto(() -> canvas.t);
    assertTrue(canvas.bInicio);
    // Inicio restores the starting angle and empties the trace polygon.
    assertEquals(canvas.angInicial, canvas.angulo, 0);
    assertEquals(0, canvas.pol.npoints);
  }

  @Test
  public void pausaContinuaYPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    pausaYPaso(applet.btnPausa, applet.btnPaso, () -> canvas.t, canvas.dt);
  }
}
