/*
 * Runs the kepler2 applet through the anfitrion.Prueba helpers and checks the canvas fields it
 * exposes. Each test opens a fresh 700x450 applet in inicio and closes it in fin. The tests cover
 * three things: Nuevo enables Lanzar and sets the orbital speeds, a launch reaches Mars only when
 * the planet is there, and the pause, continue and step buttons work.
 */
package kepler2;

import static anfitrion.Prueba.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class KeplerApplet2Test {
  KeplerApplet2 applet;
  MiCanvas canvas;

  @Before
  public void inicio() throws Exception {
    applet = (KeplerApplet2) abre("kepler2.KeplerApplet2", 700, 450);
    canvas = applet.canvas;
  }

  @After
  public void fin() {
    cierra(applet);
  }

  @Test
  public void nuevoMueveLosPlanetas() throws Exception {
    assertFalse(applet.btnLanzar.isEnabled());
    pulsa(applet.btnNuevo);
    assertTrue(applet.btnLanzar.isEnabled());
    espera(() -> canvas.t >= 20, 10);
    // The speed of each planet, w·r scaled by the same factor, must come out as 29.8 for Earth and
    // 24.1 for Mars.
    assertEquals(29.8, canvas.wT * canvas.rT * 1157.4, 0.05);
    assertEquals(24.1, canvas.wM * canvas.rM * 1157.4, 0.05);
    // The period 2π/wT must be 365 within 2.
    assertEquals(365, 2 * Math.PI / canvas.wT, 2);
  }

  // con la simulación parada, sitúa los planetas y lanza la nave
  void lanza(double aT, double aM) throws Exception {
    // The first press pauses, and quieto waits until t stops changing, so aT and aM are set while
    // no step can move them; the later press resumes the run.
    pulsa(applet.btnPausa);
    quieto(() -> canvas.t);
    canvas.aT = aT;
    canvas.aM = aM;
    pulsa(applet.btnLanzar);
    pulsa(applet.btnPausa);
    // Waits for bLanzar to be set and then cleared, so the flight has both started and ended.
    espera(() -> canvas.bLanzar, 5);
    espera(() -> !canvas.bLanzar, 30);
  }

  @Test
  public void lanzarLlegaAMarteYVuelveSiElPlanetaEstaAlli() throws Exception {
    pulsa(applet.btnNuevo);
    lanza(1, 1);
    // With both planets at the same angle, the ship neither arrives nor returns.
    assertFalse(canvas.bExito || canvas.bRegreso);
    // la nave llega a 1º con Marte en 358º: 3º de diferencia al pasar por 0º
    lanza(2 * Math.PI + Math.toRadians(1) - canvas.aN, Math.toRadians(358) - canvas.wM * canvas.tN);
    assertTrue(canvas.bExito && canvas.bRegreso);
    assertEquals("Viaje de ida: ha llegado a Marte", canvas.mensaje);
    // Earth is set 1.33 rad behind Mars's current angle, and the return trip must then succeed.
    lanza(canvas.aM - 1.33, canvas.aM);
    assertTrue(canvas.bExito && !canvas.bRegreso);
    assertEquals("Viaje completo: ha regresado a la Tierra", canvas.mensaje);
  }

  @Test
  public void pausaContinuaYPaso() throws Exception {
    pulsa(applet.btnNuevo);
    pausaYPaso(applet.btnPausa, applet.btnPaso, () -> canvas.t, canvas.dt);
  }
}
