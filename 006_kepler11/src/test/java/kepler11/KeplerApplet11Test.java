/*
 * Tests for KeplerApplet11: a released object's orbit compared with the ship's, a release at zero
 * distance, refused inputs, the distance scrollbar, and the pause and step controls.
 */
package kepler11;

import static anfitrion.Prueba.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class KeplerApplet11Test {
  KeplerApplet11 applet;
  MiCanvas canvas;

  @Before
  public void inicio() throws Exception {
    applet = (KeplerApplet11) abre("kepler11.KeplerApplet11", 800, 500);
    canvas = applet.canvas;
  }

  @After
  public void fin() {
    cierra(applet);
  }

  @Test
  public void elObjetoSoltadoMasArribaSeQuedaAtras() throws Exception {
    selecciona(applet.chEscala, 5);
    pulsa(applet.btnEmpieza);
    // Item 5 of chEscala gives esc 0.2. rNave is 10370e3 m, e is expected to be 80 over the 10370
    // of rNave in km, and the drawn orbit has 180 points.
    assertEquals(0.2, canvas.esc, 0);
    assertEquals(10370e3, canvas.rNave, 0);
    assertEquals(80.0 / 10370, canvas.e, 1e-9);
    assertEquals(180, canvas.polTray.npoints);
    espera(() -> canvas.t > 600, 10);
    // Once t passes 600, the object is above 10449 km and lags the ship in angle.
    assertTrue(canvas.r > 10449e3 && canvas.angulo > 0.2);
    assertTrue(canvas.angulo < canvas.angNave);
    assertTrue(canvas.polRel.npoints > 5);
  }

  @Test
  public void aDistanciaCeroElObjetoSigueLaOrbitaDeLaNave() throws Exception {
    escribe(applet.textAltura, "2000");
    mueve(applet.sbDistancia, 50);
    pulsa(applet.btnEmpieza);
    // Height 2000 with the bar at 50 (distance 0) gives e near 0, and r stays at rNave within 1 m.
    assertEquals(0, canvas.e, 1e-6);
    espera(() -> canvas.t > 60, 10);
    assertEquals(canvas.rNave, canvas.r, 1);
  }

  @Test
  public void rechazaAlturasFueraDeRangoYOrbitasAbiertas() throws Exception {
    // Height 5950 is refused, and so is height -3000 with distance 3400. Each case asks for
    // correction in textDistancia, and t stays 0.
    escribe(applet.textAltura, "5950");
    pulsa(applet.btnEmpieza);
    corrige(applet.textDistancia);
    escribe(applet.textAltura, "-3000");
    escribe(applet.textDistancia, "3400");
    pulsa(applet.btnEmpieza);
    corrige(applet.textDistancia);
    assertEquals(0, quieto(() -> canvas.t), 0);
  }

  @Test
  public void laBarraEscribeLaDistancia() throws Exception {
    // The bar maps linearly: 0 gives -200, 50 gives 0 and 100 gives 200, so distance = 4·(value -
    // 50).
    mueve(applet.sbDistancia, 50);
    assertEquals("0", applet.textDistancia.getText());
    mueve(applet.sbDistancia, 0);
    assertEquals("-200", applet.textDistancia.getText());
    mueve(applet.sbDistancia, 100);
    assertEquals("200", applet.textDistancia.getText());
  }

  @Test
  public void pausaContinuaYPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    pausaYPaso(applet.btnPausa, applet.btnPaso, () -> canvas.t, canvas.dt);
  }

  @Test
  public void laAlturaSoloAceptaNumeros() throws Exception {
    rechaza(applet.textAltura, applet.textDistancia);
  }
}
