/*
 * Runs the oscila13 applet at 700x450. The tests check the text the position bar writes and that
 * the motion has the chosen amplitude and a period of 84.3 minutes.
 */
package oscila13;

import static anfitrion.Prueba.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class OscilaApplet13Test {
  OscilaApplet13 applet;
  MiCanvas canvas;

  @Before
  public void inicio() throws Exception {
    applet = (OscilaApplet13) abre("oscila13.OscilaApplet13", 700, 450);
    canvas = applet.canvas;
  }

  @After
  public void fin() {
    cierra(applet);
  }

  @Test
  public void laBarraEscribeLaPosicion() throws Exception {
    // Bar positions 45 and 100 must write "0.45" and "0.9".
    mueve(applet.sbPosicion, 45);
    assertEquals("0.45", applet.textPosicion.getText());
    mueve(applet.sbPosicion, 100);
    assertEquals("0.9", applet.textPosicion.getText());
  }

  @Test
  public void oscilaConAmplitudDeLaCuerdaYPeriodoDe84Minutos() throws Exception {
    mueve(applet.sbPosicion, 60);
    pulsa(applet.btnEmpieza);
    // Bar position 60 gives an amplitude of 0.8.
    assertEquals(0.8, canvas.amplitud, 1e-12);
    // Starting at {1, -1} lets the first samples replace both limits. The lambda tracks the
    // minimum and maximum of x on each poll until t reaches 5100.
    double[] extremos = {1, -1}; // mínimo y máximo de x
    espera(() -> {
      if (canvas.t >= 5100) return true;
      extremos[0] = Math.min(extremos[0], canvas.x);
      extremos[1] = Math.max(extremos[1], canvas.x);
      return false;
    }, 20);
    assertEquals(-0.8, extremos[0], 0.01);
    assertEquals(0.8, extremos[1], 1e-9);
    // The period 2π/w0, converted to minutes, is 84.3.
    assertEquals(84.3, 2 * Math.PI / canvas.w0 / 60, 0.05);
    pulsa(applet.btnPausa);
    double t = quieto(() -> canvas.t);
    // When paused, x equals exactly 0.8·cos(w0·t).
    assertEquals(0.8 * Math.cos(canvas.w0 * t), canvas.x, 1e-9);
  }

  @Test
  public void pausaContinuaYPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    pausaYPaso(applet.btnPausa, applet.btnPaso, () -> canvas.t, canvas.dt);
  }
}
