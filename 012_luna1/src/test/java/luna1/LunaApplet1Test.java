/*
 * Runs the luna1 applet at 600x500. The tests check the text each scrollbar writes, the moon's
 * path and where it stops, and the pause, continue and step buttons.
 */
package luna1;

import static anfitrion.Prueba.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LunaApplet1Test {
  LunaApplet1 applet;
  MiCanvas canvas;

  @Before
  public void inicio() throws Exception {
    applet = (LunaApplet1) abre("luna1.LunaApplet1", 600, 500);
    canvas = applet.canvas;
  }

  @After
  public void fin() {
    cierra(applet);
  }

  @Test
  public void lasBarrasEscribenLosCocientes() throws Exception {
    // Radius bar positions 1 and 55 must write "0.01" and "0.5".
    mueve(applet.sbRadio, 1);
    assertEquals("0.01", applet.textRadio.getText());
    mueve(applet.sbRadio, 55);
    assertEquals("0.5", applet.textRadio.getText());
    // Velocity bar positions 1 and 12 must write "0.1" and "1.0".
    mueve(applet.sbVelocidad, 1);
    assertEquals("0.1", applet.textVelocidad.getText());
    mueve(applet.sbVelocidad, 12);
    assertEquals("1.0", applet.textVelocidad.getText());
  }

  @Test
  public void trazaLaLunaYSeDetieneTrasSusVueltas() throws Exception {
    pulsa(applet.btnEmpieza);
    assertEquals(0.4 * Math.PI, canvas.w, 1e-12);
    double t = sePara(() -> canvas.t, 30);
    // The run stops just past t 5, and x matches the formula at t 5.02, so the last step lands
    // there.
    assertTrue(t > 5 && t < 5.1);
    assertEquals(Math.cos(canvas.w * 5.02) + 0.1 * Math.cos(2 * Math.PI * 5.02), canvas.x, 1e-9);
    // The traced path must hold more than 50 points.
    assertTrue(canvas.pol.npoints > 50);
  }

  @Test
  public void pausaContinuaYPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    pausaYPaso(applet.btnPausa, applet.btnPaso, () -> canvas.t, canvas.dt);
  }
}
