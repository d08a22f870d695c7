package anfitrion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.DoubleSupplier;

/** Ayudas de las pruebas: abren un applet en el anfitrión y manejan sus controles como el usuario. */
public class Prueba {

  // abre el applet y espera a que su canvas se pinte: origenEscalas ha leído su tamaño
  public static Applet abre(String clase, int ancho, int alto) throws Exception {
    Applet applet = Anfitrion.abre(clase, ancho, alto);
    Field campo = applet.getClass().getDeclaredField("canvas");
    campo.setAccessible(true);
    Object canvas = campo.get(applet);
    Field wAncho = canvas.getClass().getDeclaredField("wAncho");
    wAncho.setAccessible(true);
    espera(() -> {
      try {
        return wAncho.getInt(canvas) > 0;
      } catch (IllegalAccessException e) {
        throw new AssertionError(e);
      }
    }, 10);
    return applet;
  }

  public static void cierra(Applet applet) {
    Component c = applet;
    while (!(c instanceof Window)) c = c.getParent();
    ((Window) c).dispose();
  }

  // pulsa un botón activo: su ActionEvent pasa por el hilo de AWT
  public static void pulsa(Button boton) throws Exception {
    assertTrue(boton.getLabel() + " inactivo", boton.isEnabled());
    EventQueue.invokeAndWait(() -> boton.dispatchEvent(new ActionEvent(boton,
        ActionEvent.ACTION_PERFORMED, boton.getActionCommand())));
  }

  // arrastra la barra hasta valor
  public static void mueve(Scrollbar barra, int valor) throws Exception {
    EventQueue.invokeAndWait(() -> {
      barra.setValue(valor);
      barra.dispatchEvent(new AdjustmentEvent(barra, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
          AdjustmentEvent.TRACK, barra.getValue()));
    });
  }

  // escribe en el campo desde el hilo de AWT, como el usuario: desde otro hilo choca con el cursor
  public static void escribe(TextField campo, String texto) throws Exception {
    EventQueue.invokeAndWait(() -> campo.setText(texto));
  }

  // elige el elemento de la lista desde el hilo de AWT
  public static void selecciona(Choice lista, int indice) throws Exception {
    EventQueue.invokeAndWait(() -> lista.select(indice));
  }

  public static void espera(BooleanSupplier condicion, int segundos) throws Exception {
    long fin = System.currentTimeMillis() + 1000L * segundos;
    while (!condicion.getAsBoolean()) {
      assertTrue("no se cumplió en " + segundos + " s", System.currentTimeMillis() < fin);
      Thread.sleep(10);
    }
    EventQueue.invokeAndWait(() -> { });
  }

  // Pausa detiene el movimiento y dice "Continua", Paso da un solo paso de dt, Continua lo reanuda
  public static void pausaYPaso(Button pausa, Button paso, DoubleSupplier tiempo, double dt)
      throws Exception {
    pulsa(pausa);
    assertEquals("Continua", pausa.getLabel());
    double t = quieto(tiempo);
    pulsa(paso);
    assertEquals(t + dt, quieto(tiempo), 1e-9 * Math.abs(t + dt));
    pulsa(pausa);
    assertEquals("  Pausa  ", pausa.getLabel());
    espera(() -> tiempo.getAsDouble() > t + 2 * dt, 5);
  }

  // el valor deja de cambiar
  public static double quieto(DoubleSupplier valor) throws Exception {
    Thread.sleep(150);
    double v = valor.getAsDouble();
    Thread.sleep(300);
    assertEquals(v, valor.getAsDouble(), 0);
    return v;
  }

  // el movimiento se detiene por sí solo antes de segundos: el valor deja de cambiar
  public static double sePara(DoubleSupplier valor, int segundos) throws Exception {
    long fin = System.currentTimeMillis() + 1000L * segundos;
    double v;
    do {
      v = valor.getAsDouble();
      Thread.sleep(300);
      assertTrue("no se detuvo en " + segundos + " s", System.currentTimeMillis() < fin);
    } while (v != valor.getAsDouble());
    return v;
  }

  // el campo no deja salir el foco con un texto que no es un número real, y sí con un número
  public static void rechaza(TextField campo, Component otro) throws Exception {
    for (String texto : new String[] {"1,5a", "", "2.5"}) {
      escribe(campo, texto);
      EventQueue.invokeAndWait(campo::requestFocus);
      espera(() -> foco() == campo, 5);
      EventQueue.invokeAndWait(otro::requestFocus);
      Thread.sleep(300);
      if (texto.equals("2.5")) espera(() -> foco() == otro, 5);
      else corrige(campo);
      assertEquals(texto, campo.getText());
    }
  }

  // el campo tiene el foco y su texto seleccionado, para que el usuario lo corrija
  public static void corrige(TextField campo) throws Exception {
    espera(() -> foco() == campo, 5);
    assertEquals(campo.getText(), campo.getSelectedText());
  }

  static Component foco() {
    return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
  }
}
