/*
 * Runs the torneto applet at 800x600. The test checks that the run stops after about half a year
 * with the observation delays rising to about 1000 s, and that pause and step work.
 */
package torneto;

import static anfitrion.Prueba.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TornetoAppletTest {
  TornetoApplet applet;
  MiCanvas canvas;

  @Before
  public void inicio() throws Exception {
    applet = (TornetoApplet) abre("torneto.TornetoApplet", 800, 600);
    canvas = applet.canvas;
  }

  @After
  public void fin() {
    cierra(applet);
  }

  // retraso (s) de la observación i, leído en la gráfica
  double retraso(int i) {
    // Converts the graph y of observation i back to seconds of delay.
    return (canvas.orgYGrafica - canvas.yIo[i]) / canvas.escalaYGrafica;
  }

  @Test
  public void losRetrasosCrecenHastaQueLaTierraDaMediaVuelta() throws Exception {
    assertFalse(applet.btnPausa.isEnabled() || applet.btnPaso.isEnabled());
    pulsa(applet.btnEmpieza);
    double t = sePara(() -> canvas.t, 400);
    // t is in hours: the stop comes after about 182 days, once ang[0] has passed π.
    assertEquals(182, t / 24, 3);
    assertTrue(canvas.ang[0] > Math.PI);
    int n = canvas.nObs;
    // There is one observation every 42.46 hours, within 2.
    assertEquals(t / 42.46, n, 2);
    assertEquals(0, retraso(0), 5);
    assertEquals(1000, retraso(n - 1), 100);
    // Each delay may fall below the previous one by at most 5.
    for (int i = 1; i < n; i++) assertTrue(retraso(i) > retraso(i - 1) - 5);
    assertEquals((n - 1) * 42.46 / 24, canvas.dias, 1);
  }

  @Test
  public void pausaContinuaYPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    pausaYPaso(applet.btnPausa, applet.btnPaso, () -> canvas.t, canvas.dt);
  }
}
