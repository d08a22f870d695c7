/*
 * Tests for CoriolisApplet1: a fall run to its end, the pause and step controls, and a textAltura
 * field that refuses non-numeric text.
 */
package calmeza;

import static anfitrion.Prueba.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CoriolisApplet1Test {
  CoriolisApplet1 applet;
  MiCanvas canvas;

  @Before
  public void inicio() throws Exception {
    applet = (CoriolisApplet1) abre("calmeza.CoriolisApplet1", 700, 500);
    canvas = applet.canvas;
  }

  @After
  public void fin() {
    cierra(applet);
  }

  @Test
  public void laCaidaSeDetieneAlLlegarYMuestraLaDesviacion() throws Exception {
    pulsa(applet.btnEmpieza);
    espera(() -> canvas.bFin, 30);
    // With the default inputs the fall lasts 391.6. The final t lies past tCuerpo by at most one
    // dt.
    assertEquals(391.6, canvas.tCuerpo, 0.1);
    double t = quieto(() -> canvas.t);
    assertTrue(t > canvas.tCuerpo && t <= canvas.tCuerpo + canvas.dt + 1e-9);
    // Subtracts the angle turned in tCuerpo seconds, at one turn per 86400 s, from anguloLimite.
    // Multiplying by 6378e3 m then gives about 11837.
    double angGira = 2 * Math.PI * canvas.tCuerpo / (3600 * 24);
    assertEquals(11837, (canvas.anguloLimite - angGira) * 6378e3, 1);

    // Choosing item 4 and starting again gives a fall of 875.0 and clears bFin.
    selecciona(applet.chPlaneta, 4);
    pulsa(applet.btnEmpieza);
    assertEquals(875.0, canvas.tCuerpo, 0.1);
    assertFalse(canvas.bFin);
  }

  @Test
  public void pausaContinuaYPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    pausaYPaso(applet.btnPausa, applet.btnPaso, () -> canvas.t, canvas.dt);
  }

  @Test
  public void laAlturaSoloAceptaNumeros() throws Exception {
    rechaza(applet.textAltura, applet.btnEmpieza);
  }
}
