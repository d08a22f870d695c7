/*
 * Runs the rotacion10 applet at 600x550. The tests check the text the bar writes, how the blocks
 * move until the cord runs out, pause and step, and that the field rejects text that is not a
 * number.
 */
package rotacion10;

import static anfitrion.Prueba.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RotacionApplet10Test {
  RotacionApplet10 applet;
  MiCanvas canvas;

  @Before
  public void inicio() throws Exception {
    applet = (RotacionApplet10) abre("rotacion10.RotacionApplet10", 600, 550);
    canvas = applet.canvas;
  }

  @After
  public void fin() {
    cierra(applet);
  }

  @Test
  public void laBarraEscribeElDesplazamiento() throws Exception {
    mueve(applet.sbPosicion, 25);
    // Bar position 25 writes "25".
    assertEquals("25", applet.textPosicion.getText());
  }

  @Test
  public void losBloquesSeSeparanHastaQueSeAcabaLaCuerda() throws Exception {
    pulsa(applet.btnEmpieza);
    espera(() -> canvas.t > 1000, 80);
    // Before the stop, x follows 10·cosh(k·t) within 0.1.
    assertEquals(10 * Math.cosh(canvas.k * canvas.t), canvas.x, 0.1);
    // The run stops at t 1703.9, with x held at exactly 100.
    assertEquals(1703.9, sePara(() -> canvas.t, 60), 0.1);
    assertEquals(100, canvas.x, 0);
  }

  @Test
  public void pausaContinuaYPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    pausaYPaso(applet.btnPausa, applet.btnPaso, () -> canvas.t, canvas.dt);
  }

  @Test
  public void elDesplazamientoSoloAceptaNumeros() throws Exception {
    rechaza(applet.textPosicion, applet.btnEmpieza);
  }
}
