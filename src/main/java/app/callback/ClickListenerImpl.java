/*
 * Adapts View.OnClickListener to ClickHandler and passes along a fixed sourceId, so one handler
 * can tell several listeners apart.
 */
package app.callback;

import android.view.View;

/**
 * A binding's click listener: hands each click to the binding with the source id it was made with.
 */
public final class ClickListenerImpl implements View.OnClickListener {
    private final ClickHandler handler;
    /**
     * Fixed at construction and passed unchanged with every click.
     */
    private final int sourceId;

    public ClickListenerImpl(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.handleClick(sourceId, view);
    }

    public interface ClickHandler {
        void handleClick(int sourceId, View view);
    }
}
