/*
 * Runs the marea1 tide applet at 700x500 and reads the tide curve back from the canvas polygon
 * graf. The tests check that with the Earth turning there are two tides a day, that the curve
 * restarts each week, and that with the moon also moving high tide comes later.
 */
package marea1;

import static anfitrion.Prueba.*;
import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.Polygon;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MareaApplet1Test {
  MareaApplet1 applet;
  MiCanvas canvas;

  @Before
  public void inicio() throws Exception {
    applet = (MareaApplet1) abre("marea1.MareaApplet1", 700, 500);
    canvas = applet.canvas;
  }

  @After
  public void fin() {
    cierra(applet);
  }

  // hora de la pleamar entre desde y hasta, leída en la gráfica; también su altura mínima y máxima
  double[] pleamar(double desde, double hasta) {
    Polygon g = canvas.graf;
    // max and min start at -100 and 100, so the first real height replaces each of them.
    double hora = 0, max = -100, min = 100;
    for (int i = 0; i < g.npoints; i++) {
      // Converts each vertex back to hours and height; the y axis is inverted, so the height is
      // orgY minus y. The minimum covers the whole curve, but the peak only counts hours strictly
      // between desde and hasta, and if none fall inside, hora stays 0.
      double h = (g.xpoints[i] - canvas.orgX) / canvas.escalaX;
      double altura = (canvas.orgY - g.ypoints[i]) / canvas.escalaY;
      min = Math.min(min, altura);
      if (h > desde && h < hasta && altura > max) {
        hora = h;
        max = altura;
      }
    }
    return new double[] {hora, min, max};
  }

  @Test
  public void girandoLaTierraHayDosMareasAlDiaYCadaSemanaUnaGrafica() throws Exception {
    pulsa(applet.btnEmpieza);
    espera(() -> canvas.t > 80, 30);
    // In the default mode the moon does not move.
    assertEquals(0, canvas.angLuna, 0);
    double[] p = pleamar(66, 78);
    // Within hours 66 to 78 the peak is at 72.25; the whole curve ranges from -17.9 to 35.7.
    assertEquals(72.25, p[0], 0.5);
    assertEquals(-17.9, p[1], 0.5);
    assertEquals(35.7, p[2], 0.5);
    espera(() -> canvas.nSemanas == 2, 60);
    // By the second week the curve has been restarted, so it has fewer than 10 points.
    assertTrue(canvas.graf.npoints < 10);
  }

  @Test
  public void moviendoseLaLunaLasMareasLleganMasTarde() throws Exception {
    // The checkbox is selected on the event thread so the moon moves as well; the peak then shifts
    // from 72.25 to 75.
    EventQueue.invokeAndWait(() -> applet.chkGrupo.setSelectedCheckbox(applet.checkAmbos));
    pulsa(applet.btnEmpieza);
    espera(() -> canvas.t > 80, 30);
    assertTrue(canvas.angLuna > 0.7);
    assertEquals(75, pleamar(66, 78)[0], 0.5);
  }

  @Test
  public void pausaContinuaYPaso() throws Exception {
    pulsa(applet.btnEmpieza);
    pausaYPaso(applet.btnPausa, applet.btnPaso, () -> canvas.t, canvas.dt);
  }
}
