/*
 * Declares thirty-two callbacks, each with no parameters and no return value, so an implementation
 * learns only which event fired and must keep any details itself; the nested EventInfo has no
 * members. None of the methods has a default body, so every implementing class has to define all
 * of them, even the ones it ignores.
 */
package app.callbacks;

/**
 * Receives the playback events that the ListenerRegistry event classes deliver.
 */
public interface PlaybackListener {
    /**
     * Describes where and when an event happened.
     */
    class EventInfo {
    }

    void onAnyDecoderInitialized();

    void onCountReported();

    void onDecoderInitialized();

    void onDimensionsChanged();

    void onDecoderInitializedLegacy();

    void onDispatched();

    void onEnabledChanged();

    void onFlagChanged();

    void onIndexApplied();

    void onIndexChanged();

    void onInputFormatChanged();

    void onItemEvent();

    void onListChanged();

    void onLoadError();

    void onLoadEvent();

    void onLoadStateChanged();

    void onOtherValueChanged();

    void onPrimaryCount();

    void onPrimaryFormatChanged();

    void onPrimaryInputFormatChanged();

    void onPrimaryValue();

    void onReleased();

    void onSecondaryCount();

    void onSecondaryFormatChanged();

    void onSecondaryInputFormatChanged();

    void onSecondaryValue();

    void onSizeChanged();

    void onSizeReported();

    void onStatsReported();

    void onTimedValue();

    void onValueApplied();

    void onValueChanged();
}
