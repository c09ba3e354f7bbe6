/*
 * Forwards View clicks to a shared Listener together with a fixed source id, so one listener can
 * serve several views and tell apart which one was clicked.
 */
package com.torveria.client.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener{
    final Listener mListener;
    /**
     * Fixed at construction and passed back unchanged as callbackId on every click.
     */
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callerView) {

        mListener._internalCallbackOnClick(
            mSourceId, callerView);
    }

    public interface Listener{

        public void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0);
    }
}
