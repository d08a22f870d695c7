/*
 * An applet that reads its WIDTH and HEIGHT parameters, puts a Start and Pause button panel above
 * a MiCanvas, and queues a rocket image and 18 Earth frames in one MediaTracker under ID 0. Start
 * resets the scene through canvas.nuevo and creates the animation thread if there is none. That
 * thread waits for the images, then calls canvas.mover every retardo milliseconds while bPausa is
 * true. Pause flips bPausa, and stop ends the thread.
 */
package luna;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class LunaApplet extends Applet implements Runnable{

    BorderLayout borderLayout1 = new BorderLayout();
    Panel panel1 = new Panel ();
    Button btnEmpezar = new Button ();
    Button btnPausa = new Button ();
    MiCanvas canvas;
    MediaTracker traker;

    Image cohete;
    Image[] planetaTierra = new Image[18];

    Thread anima = null;
    int retardo = 80;
    boolean bPausa=false;

    public LunaApplet (){
    }
    public void init(){
        try{
	    jbInit();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    private void jbInit () throws Exception{
	// parseInt throws if a parameter is absent or not a number; init only prints the exception, so
	// the rest of the setup is skipped.
	int ancho = Integer.parseInt(getParameter("WIDTH"));
	int alto = Integer.parseInt(getParameter("HEIGHT"));
        setSize(new Dimension(ancho,alto));
	setLayout(borderLayout1);
	//Creamos el canvas en donde se dibujara
	canvas =  new MiCanvas(this);
	//Creamos los botones
        panel1.setBackground(Color.lightGray);
        btnEmpezar.setLabel("Empieza");
        btnEmpezar.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                btnEmpezar_actionPerformed(e);
            }
        });

        btnPausa.setLabel(" Pausa  ");
        btnPausa.addActionListener(new ActionListener (){
            public void actionPerformed(ActionEvent e){
                btnPausa_actionPerformed(e);
            }
        });

	//Anadimos los componentes
        add(panel1, BorderLayout.NORTH);
	add(canvas,BorderLayout.CENTER);
        panel1.add(btnEmpezar, null);
        panel1.add(btnPausa, null);

        btnPausa.setEnabled (false);

	//Cargamos las imagenes
	traker =  new MediaTracker(this);
	cohete = getImage(getDocumentBase(),"images/cohete.gif");
	traker.addImage(cohete,0);
	// Frames tierra0 to tierra17 share ID 0 with the rocket, so run and the canvas wait on one
	// group.
	for (int i=0;i<planetaTierra.length;i++){
	    planetaTierra[i] = getImage(getDocumentBase(), "images/tierra" + i + ".gif");
	    traker.addImage(planetaTierra[i],0);
	}
    }

    void btnEmpezar_actionPerformed (ActionEvent e){
	btnPausa.setEnabled(true);
	btnPausa.setLabel("  Pausa  ");
	// Here bPausa true means the loop moves the scene; false freezes it.
	bPausa = true;
	//empezamos el juego
	canvas.nuevo();
	//Empezamos el hilo
	if (anima == null){
            anima =  new Thread(this);
            anima.start();
	}
    }
    void btnPausa_actionPerformed (ActionEvent e){
	if (bPausa){
	    btnPausa.setLabel("Continua");
	    bPausa  = false;
	} else {
	    btnPausa.setLabel(" Pausa ");
	    bPausa = true;
	}
    }

    //Paramos el applet
    public void stop(){
        if (anima != null) {
            anima.stop();
        }
        // Clearing anima lets the next Start press create a fresh thread.
        anima = null;
    }
    public void run(){
	try {
	    // Blocks until every ID 0 image has finished; an interrupt ends the thread before any
	    // animation.
	    traker.waitForID(0);
	} catch (InterruptedException ex){
	    return;
	}
	long t = System.currentTimeMillis();
	while (true){
	    if (bPausa) canvas.mover();
	    try {
	       // The deadline advances by a fixed step from the first reading, so time spent in mover
	       // does not pile up. With t at 1000, the next deadline is 1080; if the clock already
	       // reads 1095, the sleep is 0 and the following deadline is 1160.
	       t += retardo;
	       Thread.sleep(Math.max(0, t - System.currentTimeMillis()));
	    }
	    catch (InterruptedException ex) {
	      break;
	    }
        }
    }
}
