/*
 * Tests for JupiterApplet1. A default launch passes Jupiter and escapes the Sun, while 8 km/s
 * never reaches Jupiter's orbit. Out-of-range inputs are refused, and the fields accept only
 * numbers. r() and v() give the probe's distance in UA and its speed in km/s.
 */
package jupiter1;

import static anfitrion.Prueba.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class JupiterApplet1Test {
  JupiterApplet1 applet;
  MiCanvas canvas;

  @Before
  public void inicio() throws Exception {
    applet = (JupiterApplet1) abre("jupiter1.JupiterApplet1", 800, 500);
    canvas = applet.canvas;
  }

  @After
  public void fin() {
    cierra(applet);
  }

  double r() {
    return Math.hypot(canvas.x, canvas.y) / canvas.UA;
  }

  double v() {
    return Math.hypot(canvas.vx, canvas.vy) / 1000;
  }

  @Test
  public void pasaJuntoAJupiterYEscapaDelSol() throws Exception {
    pulsa(applet.btnEmpieza);
    // The condition stores the speed until bEncuentro turns true, so v[0] keeps the last value
    // sampled before the flyby.
    double[] v = {0}; // velocidad justo antes del encuentro
    espera(() -> {
      if (canvas.bEncuentro) return true;
      v[0] = v();
      return false;
    }, 30);
    assertEquals(9.4, v[0], 0.1);
    assertEquals(684, canvas.t, 8);
    double angSonda = Math.atan2(canvas.y, canvas.x);
    double angJupiter = canvas.angJupiter + canvas.wJupiter * canvas.t * canvas.dia;
    // IEEEremainder wraps the difference into ±π, so the probe's angle and Jupiter's must agree
    // within 0.03 rad at the flyby.
    assertEquals(0, Math.IEEEremainder(angSonda - angJupiter, 2 * Math.PI), 0.03);
    // This is the energy per unit mass in km²/s²; GM/r comes out in m²/s², hence the division by
    // 1e6. √(2(E+GM/rJupiter)) is the speed at Jupiter's orbit, about 20.9.
    double energia = v() * v() / 2 - canvas.GM / (r() * canvas.UA) / 1e6;
    assertEquals(20.9, Math.sqrt(2 * (energia + canvas.GM / canvas.rJupiter / 1e6)), 0.1);
    sePara(() -> canvas.t, 30);
    assertTrue(r() > 7);
    assertTrue(energia > 0);
  }

  @Test
  public void conOchoKmPorSegundoNoLlegaAJupiter() throws Exception {
    escribe(applet.textVelocidad, "8");
    pulsa(applet.btnEmpieza);
    assertFalse(canvas.bAlcanza);
    double[] rMax = {0};
    espera(() -> {
      if (canvas.t >= 800) return true;
      rMax[0] = Math.max(rMax[0], r());
      return false;
    }, 30);
    // The probe never reaches Jupiter's orbit at 5.2 UA, and its farthest point before t = 800 is
    // about 4.1 UA.
    assertEquals(4.1, rMax[0], 0.05);
    assertFalse(canvas.bEncuentro);
  }

  @Test
  public void rechazaVelocidadMayorQueDoceYDistanciaMenorQueUno() throws Exception {
    // A speed of 12.5 is refused, and then a distance of 0.9. Each one asks for correction in its
    // own field, so t stays 0.
    escribe(applet.textVelocidad, "12.5");
    pulsa(applet.btnEmpieza);
    corrige(applet.textVelocidad);
    escribe(applet.textVelocidad, "12");
    escribe(applet.textDistancia, "0.9");
    pulsa(applet.btnEmpieza);
    corrige(applet.textDistancia);
    assertEquals(0, quieto(() -> canvas.t), 0);
  }

  @Test
  public void pausaContinuaYPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    pausaYPaso(applet.btnPausa, applet.btnPaso, () -> canvas.t, canvas.dt);
  }

  @Test
  public void losCamposSoloAceptanNumeros() throws Exception {
    rechaza(applet.textVelocidad, applet.textDistancia);
  }
}
