/*
 * Runs the miroNo applet at 600x600. The tests check that each of the three planets takes the same
 * time for one turn, that the angle step is largest near the Sun, and that pause and step work.
 */
package miroNo;

import static anfitrion.Prueba.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class KeplerApplet3Test {
  KeplerApplet3 applet;
  MiCanvas canvas;

  @Before
  public void inicio() throws Exception {
    applet = (KeplerApplet3) abre("miroNo.KeplerApplet3", 600, 600);
    canvas = applet.canvas;
  }

  @After
  public void fin() {
    cierra(applet);
  }

  @Test
  public void cadaPlanetaDaUnaVueltaEnElMismoTiempo() throws Exception {
    for (int i = 0; i < 3; i++) {
      selecciona(applet.chPlaneta, i);
      pulsa(applet.btnEmpieza);
      assertEquals(i, canvas.iPlaneta);
      // Each run stops after 2π·3^1.5, about 32.65, within 0.6, with ang back at 0.
      assertEquals(2 * Math.PI * Math.pow(3, 1.5), sePara(() -> canvas.t, 20), 0.6);
      assertEquals(0, canvas.ang, 0);
    }
  }

  @Test
  public void vaMasDeprisaCercaDelSol() throws Exception {
    pulsa(applet.btnEmpieza);
    double perihelio = canvas.incAng;
    espera(() -> canvas.ang > Math.PI, 20);
    // The angle step at the start, the perihelion, is about 25 times the step once ang passes π.
    assertEquals(25, perihelio / canvas.incAng, 2);
  }

  @Test
  public void pausaContinuaYPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    pausaYPaso(applet.btnPausa, applet.btnPaso, () -> canvas.t, MiCanvas.dt);
  }
}
