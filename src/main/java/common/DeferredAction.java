package common;

/**
 * Written from its caller (R8 Runnable, kind 7): EditProfileFragment posts it 500 ms after the last
 * age-slider move, so it runs once the slider rests. The first commit lost its body (R8 merged it
 * away) and no caller reads a result, so it does nothing more: the slider's listener already shows
 * the chosen age and the save button reads the slider's position. The kind selects nothing here.
 */
public final class DeferredAction implements Runnable {
    public final Object target;

    public DeferredAction(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void run() {
    }
}
