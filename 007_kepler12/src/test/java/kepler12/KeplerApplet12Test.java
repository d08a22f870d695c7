/*
 * Tests for KeplerApplet12: the trajectory stops on its own, the angle bar writes three times its
 * value, the pause and step controls work, and both fields accept only numbers.
 */
package kepler12;

import static anfitrion.Prueba.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class KeplerApplet12Test {
  KeplerApplet12 applet;
  MiCanvas canvas;

  @Before
  public void inicio() throws Exception {
    applet = (KeplerApplet12) abre("kepler12.KeplerApplet12", 700, 500);
    canvas = applet.canvas;
  }

  @After
  public void fin() {
    cierra(applet);
  }

  @Test
  public void laTrayectoriaSeDetieneAlSalirDelCuadrado() throws Exception {
    pulsa(applet.btnEmpieza);
    // The run stops near t = 101.5, with y about 50 and x about 5.7, after drawing more than 50
    // trajectory points.
    double t = sePara(() -> canvas.t, 30);
    assertEquals(101.5, t, 2);
    assertEquals(50, canvas.y, 1);
    assertEquals(5.7, canvas.x, 0.3);
    assertTrue(canvas.polTray.npoints > 50);
  }

  @Test
  public void laBarraDaElTripleDeSuValor() throws Exception {
    mueve(applet.sbAngulo, 10);
    assertEquals("30", applet.textAngulo.getText());
  }

  @Test
  public void pausaContinuaYPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    pausaYPaso(applet.btnPausa, applet.btnPaso, () -> canvas.t, canvas.dt);
  }

  @Test
  public void alturaYVelocidadSoloAceptanNumeros() throws Exception {
    rechaza(applet.textAltura, applet.textVelocidad);
  }
}
