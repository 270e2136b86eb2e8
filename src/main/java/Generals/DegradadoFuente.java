/*
 * Fades a Swing component's text colour towards a target colour and back, in eight fixed steps of
 * about 10 ms each, run on a background thread. Each mouse enter or exit stops the running fade,
 * then starts a new one that flips the direction. A fade cut short therefore reverses from the
 * colour it had reached.
 */
package generals;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

public class DegradadoFuente {
    int cambioRojo;
    int cambioVerde;
    int cambioAzul;
    int cuentaRojo;
    int cuentaVerde;
    int cuentaAzul;
    int i;
    int orientacion;
    animacion ani;
    JComponent componente;

    public DegradadoFuente(JComponent componente, int rojoFinal, int verdeFinal, int azulFinal) {
        componente.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent evt) {
                evento();
            }

            public void mouseExited(MouseEvent evt) {
                evento();
            }
        });

        cuentaRojo = componente.getForeground().getRed();
        cuentaVerde = componente.getForeground().getGreen();
        cuentaAzul = componente.getForeground().getBlue();

        // step per frame, negated so the first run moves towards the target colour
        cambioRojo = -(rojoFinal - cuentaRojo)/8;
        cambioVerde = -(verdeFinal - cuentaVerde)/8;
        cambioAzul = -(azulFinal - cuentaAzul)/8;

        i=0;
        // Starting at -1 means the first run flips it to +1 and counts i up from 0 towards 8.
        orientacion=-1;
        this.componente = componente;
        ani = new animacion();
    }

    public void evento() {
        // Interrupting the running fade breaks its loop with i partway; once it has ended, the new
        // thread reverses direction from that colour.
        ani.interrupt();
        try {
            // Joining ensures the old thread no longer changes the shared counters before the new
            // thread flips their signs.
            ani.join();
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            return;
        }
        ani = new animacion();
        ani.start();
    }

    private class animacion extends Thread {

        public void run() {
            // each run reverses the direction of the fade
            orientacion=-orientacion;
            cambioRojo=-cambioRojo;
            cambioVerde=-cambioVerde;
            cambioAzul=-cambioAzul;
            // The loop ends when i reaches 0 or 8, so a run started at i=5 takes five steps back.
            do {
                i+=orientacion;
                cuentaRojo+=cambioRojo;
                cuentaVerde+=cambioVerde;
                cuentaAzul+=cambioAzul;
                componente.setForeground(new Color(cuentaRojo, cuentaVerde, cuentaAzul));
                try {
                    sleep(10);
                } catch (InterruptedException ex) {
                    break;
                }

            } while(i>0 && i<8);
        }
    }
}
