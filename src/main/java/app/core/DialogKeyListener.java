package app.core;

import android.view.KeyEvent;

import app.view.tree.KeyDispatcher;

public final class DialogKeyListener implements KeyDispatcher.Callback {

    public final SheetDialog host;

    /**
     * Forwards key events to the sheet dialog.
     *
     * @param host The sheet dialog.
     */
    public DialogKeyListener(final SheetDialog host) {
        this.host = host;
    }

    @Override
    public final boolean onKeyEvent(final KeyEvent event) {
        // The dialog's result is passed straight back, so it decides whether the key event counts
        // as handled.
        return host.handleKeyEvent(event);
    }
}
