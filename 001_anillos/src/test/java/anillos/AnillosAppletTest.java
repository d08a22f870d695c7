/*
 * JUnit tests that open AnillosApplet at 600×500 through the anfitrion.Prueba helpers, press its
 * buttons and move its scrollbars, then check the fields of its MiCanvas. Each test gets a fresh
 * applet from inicio, which fin closes afterwards.
 */
package anillos;

import static anfitrion.Prueba.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AnillosAppletTest {
  AnillosApplet applet;
  MiCanvas canvas;

  @Before
  public void inicio() throws Exception {
    applet = (AnillosApplet) abre("anillos.AnillosApplet", 600, 500);
    canvas = applet.canvas;
  }

  @After
  public void fin() {
    cierra(applet);
  }

  @Test
  public void nuevoPoneElSateliteEnOrbita() throws Exception {
    // Before Nuevo is pressed, ang must read 0, and the Rompe and Pausa buttons must both be
    // disabled.
    assertEquals(0, quieto(() -> canvas.ang), 0);
    assertFalse(applet.btnRompe.isEnabled() || applet.btnPausa.isEnabled());
    pulsa(applet.btnNuevo);
    // With the bar untouched, Nuevo reads a satellite diameter of 0.05. The other buttons are
    // checked only once ang has passed 0.3.
    assertEquals(0.05, canvas.diametroSatelite, 0);
    espera(() -> canvas.ang > 0.3, 10);
    assertTrue(applet.btnPausa.isEnabled() && applet.btnPaso.isEnabled()
        && applet.btnRompe.isEnabled());
  }

  @Test
  public void rompeSigueCadaFragmentoEnSuOrbita() throws Exception {
    pulsa(applet.btnNuevo);
    espera(() -> canvas.ang > 0.3, 10);
    double ang = canvas.ang;
    pulsa(applet.btnRompe);
    assertFalse(applet.btnRompe.isEnabled());
    // Rompe splits the satellite into 50 fragments, and each one starts at radius 1 within 0.025.
    assertEquals(50, canvas.r0.length);
    for (double r0 : canvas.r0) assertEquals(1, r0, 0.025);
    espera(() -> canvas.t > 0.1, 10);
    // While t passes 0.1 after the break, ang advances less than 0.1. Every fragment angle must
    // exceed 0.5, and the angles must not all be equal.
    assertTrue(canvas.ang < ang + 0.1);
    double min = 10, max = 0;
    for (int i = 0; i < 50; i++) {
      min = Math.min(min, canvas.angulo[i]);
      max = Math.max(max, canvas.angulo[i]);
    }
    assertTrue(min > 0.5 && max > min);
    pulsa(applet.btnNuevo);
    assertTrue(applet.btnRompe.isEnabled());
  }

  @Test
  public void pausaContinuaYPaso() throws Exception {
    pulsa(applet.btnNuevo);
    pausaYPaso(applet.btnPausa, applet.btnPaso, () -> canvas.ang, Math.PI / 100);
  }

  @Test
  public void lasBarrasEscribenDiametroYFragmentos() throws Exception {
    // Bar value 45 shows as 0.25 in tDiametro, and 30 shows as 30 fragments. Nuevo and Rompe then
    // pick up those two values.
    mueve(applet.sbDiametro, 45);
    assertEquals("0.25", applet.tDiametro.getText());
    mueve(applet.sbNumero, 30);
    assertEquals("30", applet.tFragmentos.getText());
    pulsa(applet.btnNuevo);
    assertEquals(0.25, canvas.diametroSatelite, 0);
    pulsa(applet.btnRompe);
    assertEquals(30, canvas.nFragmentos);
  }
}
