/*
 * Runs the luna applet at 600x450. The tests check that the images load, that the moon turns and
 * the rocket rises late in the month, and that pause holds the angle and continue moves it on.
 */
package luna;

import static anfitrion.Prueba.*;
import static org.junit.Assert.*;

import java.awt.MediaTracker;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LunaAppletTest {
  LunaApplet applet;
  MiCanvas canvas;

  @Before
  public void inicio() throws Exception {
    applet = (LunaApplet) abre("luna.LunaApplet", 600, 450);
    canvas = applet.canvas;
  }

  @After
  public void fin() {
    cierra(applet);
  }

  @Test
  public void cargaLasImagenes() throws Exception {
    // statusID with false does not start loading; it only reports whether every image under ID 0
    // is COMPLETE.
    espera(() -> applet.traker.statusID(0, false) == MediaTracker.COMPLETE, 10);
    assertEquals(40, applet.planetaTierra[17].getWidth(null));
    assertEquals(24, applet.cohete.getHeight(null));
  }

  @Test
  public void laLunaGiraYElCoheteSubeAlFinalDelMes() throws Exception {
    pulsa(applet.btnEmpezar);
    assertTrue(canvas.datosEstrellas.length >= 200);
    // Until the angle passes 5 the rocket stays at wAlto; it reaches y 0 only after the angle
    // passes 5π/3, about 5.24.
    espera(() -> canvas.angulo > 5, 60);
    assertEquals(canvas.wAlto, canvas.yCohete);
    espera(() -> canvas.yCohete <= 0, 40);
    assertTrue(canvas.angulo > 5 * Math.PI / 3);
  }

  @Test
  public void pausaYContinua() throws Exception {
    pulsa(applet.btnEmpezar);
    espera(() -> canvas.angulo > 0.1, 10);
    pulsa(applet.btnPausa);
    assertEquals("Continua", applet.btnPausa.getLabel());
    // quieto returns the angle once it has stopped changing, and it must grow by 0.05 after
    // Continua.
    double ang = quieto(() -> canvas.angulo);
    pulsa(applet.btnPausa);
    espera(() -> canvas.angulo > ang + 0.05, 5);
  }
}
