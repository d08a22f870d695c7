/*
 * Runs the kepler3 applet, a transfer between two orbits. Before each test it opens an 800x550
 * applet and presses Inicio, so every test starts with the ship on orbit A. lanza types a launch
 * speed, presses Lanzar and waits with sePara until t stops changing. The tests check that only
 * the right speed reaches orbit B, that the circular speed v2 parks the ship there, and that the
 * fields reject text that is not a number.
 */
package kepler3;

import static anfitrion.Prueba.*;
import static org.junit.Assert.*;

import java.awt.EventQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class KeplerApplet3Test {
  KeplerApplet3 applet;
  MiCanvas canvas;

  @Before
  public void inicio() throws Exception {
    applet = (KeplerApplet3) abre("kepler3.KeplerApplet3", 800, 550);
    canvas = applet.canvas;
    pulsa(applet.btnInicio);
  }

  @After
  public void fin() {
    cierra(applet);
  }

  void lanza(String velocidad) throws Exception {
    escribe(applet.tVelocidad1, velocidad);
    pulsa(applet.btnLanzar);
    sePara(() -> canvas.t, 30);
    // The transfer must have gone past half a turn, more than π.
    assertTrue(canvas.angTrans > Math.PI);
  }

  @Test
  public void inicioPoneLaNaveEnLaOrbitaA() throws Exception {
    assertEquals("7704.0", applet.tVelocidad1.getText());
    assertTrue(applet.btnLanzar.isEnabled() && !applet.btnSituar.isEnabled());
    double ang = canvas.angInicial;
    espera(() -> canvas.angInicial != ang, 5);
    // The ship's distance from the origin, divided by escala, must equal r1 within 200.
    assertEquals(canvas.r1, Math.hypot(canvas.xPos - canvas.orgX, canvas.yPos - canvas.orgY)
        / canvas.escala, 200);
  }

  @Test
  public void lanzarLlegaALaOrbitaBSoloConLaVelocidadJusta() throws Exception {
    lanza("10130");
    assertEquals("No ha alcanzado la segunda órbita", canvas.mensaje);
    // At 10130 the ship misses orbit B by about 700, within 100.
    assertEquals(700, canvas.r - canvas.r2, 100);
    assertFalse(applet.btnSituar.isEnabled());
    pulsa(applet.btnInicio);
    lanza("10118");
    assertEquals(0, canvas.r - canvas.r2, 100);
    assertTrue(applet.btnSituar.isEnabled() && !applet.btnLanzar.isEnabled());
    // On arrival, tVelocidad2 shows vNave2 to within 0.05.
    assertEquals(canvas.vNave2, Double.parseDouble(applet.tVelocidad2.getText()), 0.05);
  }

  @Test
  public void situarConLaVelocidadCircularLaDejaEnLaOrbitaB() throws Exception {
    lanza("10118");
    pulsa(applet.btnSituar);
    // The first Situar uses the arrival speed already in tVelocidad2, so the ship stays in
    // TRANSFERENCIA_2 and the run ends with the failure message.
    assertEquals(MiCanvas.TRANSFERENCIA_2, canvas.suceso);
    sePara(() -> canvas.t, 40);
    assertEquals("No ha situado la nave en órbita", canvas.mensaje);
    escribe(applet.tVelocidad2, String.valueOf(canvas.v2));
    pulsa(applet.btnSituar);
    assertEquals(MiCanvas.ORBITA_FINAL, canvas.suceso);
    assertFalse(applet.btnSituar.isEnabled());
    double ang = canvas.angInicial;
    espera(() -> canvas.angInicial != ang, 5);
  }

  @Test
  public void losCamposSoloAceptanNumerosOVelocidadBVacia() throws Exception {
    // Inicio vacía Velocidad-B: el foco sale de ella
    assertEquals("", applet.tVelocidad2.getText());
    // Focus requests run on the AWT event thread through invokeAndWait, and espera then checks
    // that the focus actually moved.
    EventQueue.invokeAndWait(applet.tVelocidad2::requestFocus);
    espera(applet.tVelocidad2::isFocusOwner, 5);
    EventQueue.invokeAndWait(applet.tVelocidad1::requestFocus);
    espera(applet.tVelocidad1::isFocusOwner, 5);
    // "1,5a" fails Double.valueOf, so when the focus leaves tAltura1 the ValidaDouble listener
    // pulls it back; the sleep gives that listener time to run before corrige.
    escribe(applet.tAltura1, "1,5a");
    EventQueue.invokeAndWait(applet.tAltura1::requestFocus);
    espera(applet.tAltura1::isFocusOwner, 5);
    EventQueue.invokeAndWait(applet.tAltura2::requestFocus);
    Thread.sleep(300);
    corrige(applet.tAltura1);
  }
}
