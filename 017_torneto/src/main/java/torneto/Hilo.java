package torneto;

// Hilo que mueve la simulación: putMsg(0) pausa, putMsg(1) da un paso y pausa, putMsg(2) en marcha
class Hilo extends Thread
{
  TornetoApplet applet;
  int msg = 0;

  public Hilo(TornetoApplet applet)
  {
    this.applet = applet;
  }

  synchronized void putMsg(int msg)
  {
    this.msg = msg;
    notify();
  }

  public void run()
  {
    try
    {
      while (true)
      {
        synchronized (this)
        {
          while (msg == 0)
            wait();
          // Resetting inside the lock makes the next turn wait, so Paso gives exactly one mover().
          if (msg == 1)
            msg = 0;
        }
        // Outside the lock, so putMsg from the buttons never waits for a step.
        applet.canvas.mover();
        sleep(50);
      }
    }
    catch (InterruptedException e)
    {
    }
  }
}
