/*
 * Stand-in for the browser's applet host: no served package can host an applet on this JDK. It
 * does what the page <applet code=... width=... height=...> and the browser did, and no more.
 * Uso: java anfitrion.Anfitrion <clase del applet> <WIDTH> <HEIGHT>
 */
package anfitrion;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

public class Anfitrion implements AppletStub, AppletContext {
  Applet applet;
  String ancho, alto;
  URL base; // carpeta que contiene las clases del applet

  public static void main(String[] args) throws Exception {
    abre(args[0], Integer.parseInt(args[1]), Integer.parseInt(args[2]));
  }

  // crea el applet, lo pone en una ventana de WIDTH x HEIGHT, llama a init() y a start()
  public static Applet abre(String clase, int ancho, int alto) throws Exception {
    Anfitrion anfitrion = new Anfitrion();
    Applet applet = (Applet) Class.forName(clase).getDeclaredConstructor().newInstance();
    anfitrion.applet = applet;
    anfitrion.ancho = String.valueOf(ancho);
    anfitrion.alto = String.valueOf(alto);
    anfitrion.base = applet.getClass().getProtectionDomain().getCodeSource().getLocation();
    applet.setStub(anfitrion);
    Frame ventana = new Frame(clase);
    ventana.add(applet);
    applet.setPreferredSize(new Dimension(ancho, alto));
    applet.init();
    ventana.pack();
    ventana.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        applet.stop();
        applet.destroy();
        ventana.dispose();
        System.exit(0);
      }
    });
    ventana.setVisible(true);
    applet.start();
    return applet;
  }

  /**
   * This is always true, unlike the AppletStub contract, where an applet is inactive before
   * start() and after stop().
   */
  public boolean isActive() {
    return true;
  }

  public URL getDocumentBase() {
    return base;
  }

  public URL getCodeBase() {
    return base;
  }

  public String getParameter(String nombre) {
    if (nombre.equalsIgnoreCase("WIDTH")) return ancho;
    if (nombre.equalsIgnoreCase("HEIGHT")) return alto;
    return null;
  }

  public AppletContext getAppletContext() {
    return this;
  }

  public void appletResize(int ancho, int alto) {
  }

  public Image getImage(URL url) {
    return Toolkit.getDefaultToolkit().getImage(url);
  }

  /**
   * This gives null, while the AppletContext contract returns the clip at url.
   */
  public AudioClip getAudioClip(URL url) {
    return null;
  }

  public Applet getApplet(String nombre) {
    return null;
  }

  public Enumeration<Applet> getApplets() {
    return Collections.emptyEnumeration();
  }

  public void showDocument(URL url) {
  }

  public void showDocument(URL url, String destino) {
  }

  public void showStatus(String estado) {
  }

  public void setStream(String clave, InputStream flujo) {
  }

  public InputStream getStream(String clave) {
    return null;
  }

  public Iterator<String> getStreamKeys() {
    return Collections.emptyIterator();
  }
}
