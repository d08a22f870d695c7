/*
 * Tests for FormaApplet: choosing a planet fills in its fields, Calcular passes them to MiCanvas,
 * and the fields refuse non-numeric text.
 */
package forma;

import static anfitrion.Prueba.*;
import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.event.ItemEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class FormaAppletTest {
  FormaApplet applet;
  MiCanvas canvas;

  @Before
  public void inicio() throws Exception {
    applet = (FormaApplet) abre("forma.FormaApplet", 600, 500);
    canvas = applet.canvas;
  }

  @After
  public void fin() {
    cierra(applet);
  }

  /**
   * Choice.select fires no item event, so the ITEM_STATE_CHANGED event is dispatched by hand on
   * the AWT event thread.
   */
  void elige(int planeta) throws Exception {
    EventQueue.invokeAndWait(() -> {
      applet.chPlaneta.select(planeta);
      applet.chPlaneta.dispatchEvent(new ItemEvent(applet.chPlaneta,
          ItemEvent.ITEM_STATE_CHANGED, applet.chPlaneta.getSelectedItem(), ItemEvent.SELECTED));
    });
  }

  @Test
  public void calcularDaElRadioEcuatorialYElAchatamiento() throws Exception {
    assertFalse(canvas.bNuevo);
    // Each row holds an item index, the expected equatorial radius in km (within 0.02%) and the
    // expected (a-b)/a (within 0.0005). For example, item 2 expects 69710 km and 0.040.
    double[][] esperado = {{0, 6367, 0.0017}, {2, 69710, 0.040}, {3, 58895, 0.073}};
    for (double[] p : esperado) {
      elige((int) p[0]);
      pulsa(applet.btnCalcular);
      assertEquals(p[1], canvas.a / 1000, p[1] * 2e-4);
      assertEquals(p[2], (canvas.a - canvas.b) / canvas.a, 5e-4);
    }
  }

  @Test
  public void elegirPlanetaEscribeSusDatos() throws Exception {
    elige(2);
    assertEquals("66930.0", applet.textB.getText());
    assertEquals("1.9E27", applet.textMasa.getText());
    assertEquals("9.9", applet.textPeriodo.getText());
  }

  @Test
  public void usaLosValoresEscritosYAvisaSiGiraDemasiado() throws Exception {
    // A polar radius of 6000 km reaches canvas.b as 6000e3 m. With a 1-hour period, radio(0) finds
    // no root and returns 0, so a becomes 0.
    escribe(applet.textB, "6000");
    pulsa(applet.btnCalcular);
    assertEquals(6000e3, canvas.b, 0);
    assertTrue(canvas.a > 6000e3);
    escribe(applet.textPeriodo, "1");
    pulsa(applet.btnCalcular);
    assertEquals(0, canvas.a, 0);
  }

  @Test
  public void losCamposSoloAceptanNumeros() throws Exception {
    rechaza(applet.textMasa, applet.textB);
  }
}
