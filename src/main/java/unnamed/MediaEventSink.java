package unnamed;

/**
 * The two ends of a player's source (SharedHolder kind 7): the side read from and the track
 * written to.
 */
public interface MediaEventSink {
    PlayerStateSource getPlayerState();

    TrackSource getTrackState();
}
