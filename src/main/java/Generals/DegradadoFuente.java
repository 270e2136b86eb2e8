package generals;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

public class DegradadoFuente {
    int c1a;
    int c2a;
    int c3a;
    int c1t;
    int c2t;
    int c3t;
    int i;
    int orientacion;
    animacion ani;
    JComponent componente;

    public DegradadoFuente(JComponent componente, int o1t, int o2t, int o3t) {
        componente.addMouseListener(new MouseAdapter() {
            // Entering and exiting both reverse the fade.
            public void mouseEntered(MouseEvent evt) {
                evento();
            }

            public void mouseExited(MouseEvent evt) {
                evento();
            }
        });

        c1t = componente.getForeground().getRed();
        c2t = componente.getForeground().getGreen();
        c3t = componente.getForeground().getBlue();

        // step per frame, negated so the first run moves towards the target colour
        c1a = -(o1t - c1t)/8;
        c2a = -(o2t - c2t)/8;
        c3a = -(o3t - c3t)/8;

        // i counts frames from 0 to 8, and the loop ends when it returns to 0 or reaches 8. With a
        // start of 0 and a target of 100, the step is 100/8 = 12, so a full run ends at 96.
        i=0;
        orientacion=-1;
        this.componente = componente;
        ani = new animacion();
    }

    public void evento() {
        // Interrupting the running fade breaks its loop with i partway; once it has ended, the new
        // thread reverses direction from that colour.
        ani.interrupt();
        try {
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
            c1a=-c1a;
            c2a=-c2a;
            c3a=-c3a;
            do {
                i+=orientacion;
                c1t+=c1a;
                c2t+=c2a;
                c3t+=c3a;
                componente.setForeground(new Color(c1t, c2t, c3t));
                try {
                    sleep(10);
                } catch (InterruptedException ex) {
                    break;
                }

            } while(i>0 && i<8);
        }
    }
}
