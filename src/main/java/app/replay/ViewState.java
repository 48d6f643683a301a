package app.replay;

/**
 * What the registry knows of one WebView: whether the recorder is injected into it.
 */
public final class ViewState {
    public boolean replayInjected;

    @Override
    public final String toString() {
        return "ViewState(replayInjected=" + this.replayInjected + ')';
    }
}
