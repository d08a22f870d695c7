/*
 * Draws a black scene with random stars, a Moon circling an Earth animation, the Sun at the right
 * edge, a rocket late in the orbit, and an inset showing the Moon's phase with a day count. mover,
 * called from the applet's thread, advances angulo and indiceTierra and requests a repaint. The
 * overridden update then draws the whole frame off-screen and copies it. paint only computes the
 * scales and shows a loading or ready message. nuevo relies on the sizes that origenEscalas sets
 * during paint.
 */
package luna;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

public class MiCanvas extends Canvas{

    LunaApplet parent;
    int cAncho,cAlto;
    int wAncho,wAlto;
    int orgX,orgY;
    int[] datosEstrellas;
    int radioLuna;
    double angulo;
    int xCohete,yCohete;
    int indiceTierra;

    final int MAX_EXTRELLAS = 200;

    Image imag;
    Graphics gBuffer;
    Dimension dim;

    public MiCanvas (LunaApplet applet){
        parent = applet;
        setBackground(Color.black);
    }

    /**
     * Until the first paint these fields are zero, so nuevo called earlier would place everything
     * at zero.
     */
    void origenEscalas (Graphics g){
        wAncho = getSize().width;
        wAlto = getSize().height;

        cAlto = g.getFontMetrics().getHeight();
        cAncho = g.getFontMetrics().stringWidth("0");

        orgX = wAncho / 3;
        orgY = wAlto / 2;
    }

    void nuevo () {
        creaEstrellas();
        angulo = 0;
        indiceTierra = 0;
        // The rocket starts at the bottom edge; with a 600x300 canvas, radioLuna is 100.
        xCohete = wAncho/2-cAlto;
        yCohete = wAlto;
        //Radio de la orbita de la luna
        radioLuna = wAlto/3;
    }

    void creaEstrellas (){
        int punt =0;
        // Gives 50 to 199 stars, because Math.random is below 1. Each star takes four ints: color
        // code, radius, x, y.
        int num = (int)(50 + 150 * Math.random());
        datosEstrellas = new int[num*4];

        // The body advances i three times and the header once more, so each pass fills exactly one
        // star's four slots.
        for (int i=0;i < num*4; i++){
            double azar = Math.random();

            int color;
            if (azar < 1.0/3) {
                color = 0; //Color.yellow
            } else if (azar >= 2.0/3) {
                color = 2;// Color.red;
            } else {
                color = 1; //Color.orange;
            }
            datosEstrellas[i++] = color;

	    //El radio puede ser 0,1 o 2
	    datosEstrellas[i++] = (int)(3*Math.random());

	    datosEstrellas[i++] = (int)(wAncho*Math.random());
	    datosEstrellas[i] = (int)(wAlto*Math.random());
        }
    }
    void pintaEstrellas(Graphics g){
	// Reads the same four-slot layout back: color code 0 is yellow, 1 is orange, and 2 is red.
	for (int i = 0; i < datosEstrellas.length; i+=4){
	    int color = datosEstrellas[i];
	    int r = datosEstrellas[i+1];
	    int x1 = datosEstrellas[i+2];
	    int y1 = datosEstrellas[i+3];
	    if (color == 0) g.setColor(Color.yellow);
		else if (color == 1) {
		    g.setColor(Color.orange);
		} else {
		    g.setColor(Color.red);
		}
		g.fillOval(x1-r,y1-r,2*r,2*r);
        }
    }

    synchronized void mover() {
        // One orbit of 27.32 days takes 27.32*18, about 491.8 steps, so 18 steps make one day and
        // the 18 Earth frames cycle once per day.
        angulo+=2*Math.PI/(27.32*18);
        indiceTierra++;
        repaint();
    }

    void dibujar (Graphics g){
        int x1 = orgX + (int)(Math.cos(angulo) * radioLuna);
        // Subtracting the sine because screen y grows downward makes the Moon turn
        // counterclockwise.
        int y1 = orgY - (int)(Math.sin(angulo) * radioLuna);
        // The Moon's radius is 1.5 character heights; a cAlto of 16 gives 24.
        int radio = (3*cAlto/2);
	//Dibujamos la luna
        g.setColor(Color.yellow);
        g.fillOval(x1-radio,y1-radio,2*radio,2*radio);
        g.setColor(Color.gray);
        g.fillArc(x1-radio,y1-radio,2*radio,2*radio,90,180);
        //La marca en la luna
        g.setColor(Color.red);
        g.fillOval(x1-2,y1-2,4,4);
	//La linea que gira con la luna
        x1 = orgX + (int)(Math.cos(angulo) * (radioLuna - radio));
        y1 = orgY - (int)(Math.sin(angulo) * (radioLuna - radio));
        int x2 = orgX + (int)(Math.cos(angulo) * (radioLuna + radio));
        int y2 = orgY - (int)(Math.sin(angulo) * (radioLuna + radio));
        g.drawLine(x1,y1,x2,y2);

        // angulo is never wrapped, so once it passes 5π/3 the rocket moves 3 pixels up and left on
        // each redraw until yCohete reaches 0.
        if (angulo > 5*Math.PI/3 && yCohete>0){
            xCohete -= 3;
            yCohete -= 3;
            g.drawImage(parent.cohete, xCohete-parent.cohete.getWidth(this)/2
                        , yCohete-parent.cohete.getHeight(this)/2,this);
        }

	//el Sol
        g.setColor(Color.yellow);
        g.fillOval(wAncho - 2*cAlto, orgY - cAlto, 2*cAlto, 2*cAlto);
        g.setColor(Color.white);
        g.drawString("el Sol",wAncho - 5*cAncho, orgY + 2*cAlto);

	//La Tierra
	g.drawImage(
	  parent.planetaTierra[indiceTierra%parent.planetaTierra.length],
          orgX-parent.planetaTierra[0].getWidth(this)/2 , orgY-parent.planetaTierra[0].getHeight(this)/2,this);


	dibujaLuna(g);
    }

    //Mostramos como ve la luna un habitante de la tierra
    void dibujaLuna (Graphics g){
	int xLuna; //'x','y' es donde se dibujara la luna
	int yLuna;
	int rLuna;

	rLuna = 3*cAlto; //para que se vea bien
	xLuna = 3*wAncho/4;
	yLuna = wAlto - rLuna - cAncho;

	// control counts completed half-turns; signo flips each half orbit, so the shadow is drawn
	// from the opposite edge. For example, an angulo of 4 gives control 1 and signo -1.
	int control = (int)(angulo/Math.PI);
	int signo = control % 2 == 1 ? -1 : 1;
	g.setColor(Color.yellow);
	g.fillOval(xLuna-rLuna,yLuna-rLuna,2*rLuna,2*rLuna);
	//Cuando angulo(luna) vale PI/2 o 3*PI/2
	//es cuartoCreciente o cuartoMenguante
	g.setColor(Color.darkGray);
	for (int i=-rLuna;i<=rLuna;i++){

	    // For row i, x is the disk's half-width scaled to 0..1. The line ends at the terminator,
	    // scaled by cos(angulo+π). At 0 it spans the full row, giving a new moon; at π/2 it covers
	    // half, giving a quarter; at π its length is zero, giving a full moon.
	    double x = signo * Math.sqrt(1 - (double)(i*i)/(double)(rLuna*rLuna));
	    //para que se mueva la sombra
	    g.drawLine(xLuna-(int)(rLuna*x),yLuna+i,
	    xLuna-(int)(rLuna*Math.cos(angulo+Math.PI)*x),yLuna+i);
	};

	g.setColor(Color.white);
	g.drawString("La Luna vista desde la Tierra",
		xLuna-rLuna/2-24*cAncho
		,wAlto-2);

        //Calculamos el numero de dias
        //Tomamos 27.32 dias en completar una orbita
        //Lo imprimimos con dos decimales

        Font oldFont = g.getFont();
        Font fuente  = new Font("Times",Font.BOLD,14);
        g.setFont(fuente);
        // The days are 27.32*angulo/(2π) to two decimals: multiply by 2732, round, then divide by
        // 100. An angulo of π gives 1366, which prints as 13.66.
        String numero = String.valueOf(
            (double)Math.round(
                2732*angulo/(2*Math.PI)
            )/100);
        // Pads a one-digit fraction, for example "13.7" becomes "13.70".
        if (numero.substring(numero.indexOf("."))
            .length() == 2) numero+="0";
        g.drawString("d\u00edas: "+numero,2*cAncho,2*cAlto);
        g.setFont(oldFont);
    }

    //Para dibujar no parpadeante
    public void update (Graphics g){

        Dimension d = getSize();
        // The buffer is rebuilt whenever the size changes; on the first call gBuffer is null, so
        // dim is never read while still null.
        if (gBuffer == null || d.width != dim.width || d.height != dim.height){
            dim = d;
            imag = createImage(d.width, d.height);
            gBuffer = imag.getGraphics();
        }
        //Borra lo dibujado
        gBuffer.setColor(getBackground());
        gBuffer.fillRect(0, 0, wAncho, wAlto);
	//dibujamos
        gBuffer.setColor(Color.black);
	pintaEstrellas(gBuffer);
        dibujar(gBuffer);

        g.drawImage(imag, 0, 0, null);
    }

    public void paint(Graphics g){

        // Recomputing the scales on each paint lets the layout follow a resize.
        origenEscalas(g);

	Font font = new Font("TimesRoman",Font.BOLD,16);
        g.setFont(font);
        g.setColor(Color.white);
        FontMetrics fm = g.getFontMetrics(font);
	String texto;
        // The true argument starts loading any image not yet loading; the message is redrawn until
        // the group leaves the LOADING state.
        while (parent.traker.statusID(0,true) == MediaTracker.LOADING){
            texto = "Espere un momento. Cargando im\u00e1genes ....";
            g.drawString(texto, (getSize().width - fm.stringWidth(texto)) / 2,
            (getSize().height - fm.getHeight()) / 2 + fm.getAscent());
        }

        g.setColor(getBackground());
        g.fillRect(0, 0, getSize().width, getSize().height);
        texto = "Ya puede empezar ....";
        g.setColor(Color.white);
        g.drawString(texto, (getSize().width - fm.stringWidth(texto)) / 2,
        (getSize().height - fm.getHeight()) / 2 + fm.getAscent());
    }
}
