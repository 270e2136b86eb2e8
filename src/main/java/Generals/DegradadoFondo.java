/*
 * Fades a component's background between its own colour and a darker shade each time the mouse
 * enters or leaves it. Each hover event reverses the step direction and the target, then starts a
 * new thread. That thread adds the per-channel step every 10 ms until the current colour equals
 * the target. The channel counters and steps are shared between the event thread and the animation
 * thread, and both work on them under the instance lock. If something else changes the background,
 * the next step detects it and rebuilds both colours from the new background.
 */
package Generals;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

public class DegradadoFondo {

    /**
     * The cuenta fields hold the current channel values, and the cambio fields hold the signed
     * amount added per step.
     */
    int cambioRojo, cambioVerde, cambioAzul, cuentaRojo, cuentaVerde, cuentaAzul, i;
    animacion ani = new animacion();
    JComponent componente;
    private Color faseOriginal, faseFinal, faseAAlcanzar;
    private int originalRojo, originalVerde, originalAzul;

    public DegradadoFondo(JComponent componente) {
        this.componente = componente;
        actualizarColores();
        componente.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent evt) {
                evento();
            }

            @Override
            public void mouseExited(MouseEvent evt) {
                evento();
            }

        });
    }

    /**
     * No reference is kept, because the registered mouse listener keeps the instance reachable.
     */
    public static void degradar(BtnFE button) {
        new DegradadoFondo(button);
    }

    private void actualizarColores() {
        faseOriginal = componente.getBackground();
        cuentaRojo = faseOriginal.getRed();
        cuentaVerde = faseOriginal.getGreen();
        cuentaAzul = faseOriginal.getBlue();
        cambioRojo = calcularCambio(cuentaRojo);
        cambioVerde = calcularCambio(cuentaVerde);
        cambioAzul = calcularCambio(cuentaAzul);
        // The dark shade lies eight steps below each channel. For example, a red of 200 gives a
        // step of 3 and a final red of 200 - 24 = 176.
        faseFinal = new Color(cuentaRojo - (cambioRojo * 8), cuentaVerde - (cambioVerde * 8), cuentaAzul - (cambioAzul * 8));
    }

    /**
     * Integer division gives a step of 0 for channel values below 64, so those channels never
     * change.
     */
    private int calcularCambio(int original) {
        return (original / 64);
    }

    /**
     * faseAAlcanzar is null before the first hover, so the first call targets faseFinal with
     * negative steps, which darken the colour. The == check compares identity, which works because
     * the target is only ever assigned one of those two objects.
     */
    private void cambiarOrientacion() {
        cambioRojo = -cambioRojo;
        cambioVerde = -cambioVerde;
        cambioAzul = -cambioAzul;
        if (faseAAlcanzar == faseFinal) {
            faseAAlcanzar = faseOriginal;
        } else {
            faseAAlcanzar = faseFinal;
        }
    }

    public synchronized void evento() {
        // Flags the previous thread to stop before a fresh one starts in the opposite direction.
        // Steps run under the same lock, so the old thread takes no step once the direction flips.
        ani.hasToStop();
        cambiarOrientacion();
        ani = new animacion();
        ani.start();
    }

    /**
     * This runs from the animation thread while it already holds the lock, which is reentrant.
     * Interrupting that thread makes its next sleep throw, so it exits. The colours are then
     * re-read before a fresh fade toward the darker shade starts.
     */
    public synchronized void interrupt() {
        ani.interrupt();
        actualizarColores();
        evento();
    }

    private boolean checkForColorChanged(Color next) {
        if (next.getRGB() != componente.getBackground().getRGB()) {
            this.interrupt();
            return false;
        }
        return true;
    }

    private class animacion extends Thread {

        boolean hasToStop = false;

        public void hasToStop() {
            hasToStop = true;
        }

        @Override
        public void run() {

            // The counters only move by whole steps away from the original, so the exact-equality
            // test can be met.
            while (faseAAlcanzar.getRGB() != new Color(cuentaRojo, cuentaVerde, cuentaAzul).getRGB() && !hasToStop) {

                synchronized (DegradadoFondo.this) {
                    if (hasToStop)
                        break;
                    // This is the colour from before the step. If the background differs from it,
                    // something outside the fade has set the background.
                    Color actualTone = new Color(cuentaRojo, cuentaVerde, cuentaAzul);
                    cuentaRojo = cuentaRojo + cambioRojo;
                    cuentaVerde = cuentaVerde + cambioVerde;
                    cuentaAzul = cuentaAzul + cambioAzul;
                    checkForColorChanged(actualTone);

                    componente.setBackground(new Color(cuentaRojo, cuentaVerde, cuentaAzul));
                }

                try {
                    // The pause happens outside the lock, so evento can flip the direction between
                    // steps.
                    sleep(10);
                } catch (InterruptedException ex) {
                    break;
                }

            }

        }

    }

}
