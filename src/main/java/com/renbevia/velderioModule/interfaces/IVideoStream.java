package com.renbevia.velderioModule.interfaces;

/**
 * A screen that plays a game's video stream; it is told when the stream's URL changes.
 */
public interface IVideoStream {
    void updateVideoStream();
}
