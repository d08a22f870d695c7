/*
 * Runs the kepler7 applet, which draws five orbits. Each test opens a 600x600 applet. The tests
 * check that every orbit closes after one turn and its polygon stops growing, that bad speeds are
 * rejected, and that pause, step and number-only fields work.
 */
package kepler7;

import static anfitrion.Prueba.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class KeplerApplet7Test {
  KeplerApplet7 applet;
  MiCanvas canvas;

  @Before
  public void inicio() throws Exception {
    applet = (KeplerApplet7) abre("kepler7.KeplerApplet7", 600, 600);
    canvas = applet.canvas;
  }

  @After
  public void fin() {
    cierra(applet);
  }

  @Test
  public void lasCincoOrbitasSeCierranTrasUnaVuelta() throws Exception {
    pulsa(applet.btnEmpieza);
    // Orbit 2 has eccentricity 0.25 and is turned by exactly π.
    assertEquals(0.25, canvas.e[2], 1e-9);
    assertEquals(Math.PI, canvas.angGiro[2], 0);
    espera(() -> canvas.bCompleta[0], 30);
    double t = canvas.t;
    // Orbit 0 closes at 2π·2.4^1.5, about 2π·3.718 ≈ 23.36, within 0.5.
    assertEquals(2 * Math.PI * Math.pow(2.4, 1.5), t, 0.5);
    espera(() -> canvas.bCompleta[4], 5);
    // The point counts taken when orbit 4 is complete must stay the same two time units later: a
    // closed orbit adds no points.
    int[] puntos = new int[5];
    for (int i = 0; i < 5; i++) puntos[i] = canvas.pol[i].npoints;
    espera(() -> canvas.t > t + 2, 5);
    for (int i = 0; i < 5; i++) {
      assertTrue(canvas.bCompleta[i] && puntos[i] > 50);
      assertEquals(puntos[i], canvas.pol[i].npoints);
    }
  }

  @Test
  public void rechazaOrbitasAbiertasYLasQueSeAcercanOAlejanDemasiado() throws Exception {
    // Speeds 1, 0.05 and 0.75 are each refused, and the corrected field is checked by corrige.
    for (String v : new String[] {"1", "0.05", "0.75"}) {
      escribe(applet.textVelocidad, v);
      pulsa(applet.btnEmpieza);
      corrige(applet.textVelocidad);
    }
    // After three refusals t is still 0.
    assertEquals(0, quieto(() -> canvas.t), 0);
  }

  @Test
  public void pausaContinuaYPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    pausaYPaso(applet.btnPausa, applet.btnPaso, () -> canvas.t, canvas.dt);
  }

  @Test
  public void losCamposSoloAceptanNumeros() throws Exception {
    rechaza(applet.textVelocidad, applet.textPosicion);
  }
}
