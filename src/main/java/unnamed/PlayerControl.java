/*
 * The operations one audio player offers: setting its source and audio attributes, preparing,
 * playback control, seeking, volume, speed, looping, and reading its duration and position.
 */
package unnamed;

/**
 * The operations of one audio player (SharedHolder kind 15, over a MediaPlayer).
 */
public interface PlayerControl {
    void applyDataSource(DataSourceSetter setter);

    void setAudioAttributes2(AudioConfig audioConfig);

    void prepareAsync2();

    void reset();

    void start();

    void pause();

    void stop();

    void release();

    void seekTo2(int position);

    void setVolume2(float left, float right);

    void setSpeed2(float speed);

    void setLooping2(boolean looping);

    Integer getDuration();

    Integer getPosition();

    boolean isZeroDuration();
}
