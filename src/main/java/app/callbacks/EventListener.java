package app.callbacks;

/**
 * Receives the events that the ListenerSet event classes deliver.
 */
public interface EventListener {
    /**
     * Describes where and when an event happened.
     */
    class EventInfo {
    }

    void onBinderReply();

    void onBinderReplyComplete();

    /**
     * Called once per flush, after the flagged events have been resolved.
     */
    void onEvents();

    void onFinish();

    void onIntercept();

    void onPropertyError();

    void onRebuild();

    void onRebuildComplete();

    void onRefresh();

    void onRelease();

    void onReleaseComplete();

    void onReport();

    void onReset();

    void onServiceError();

    void onTimer();
}
