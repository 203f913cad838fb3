/*
 * Carries one VideoEntity, set when the event is created and only read afterward.
 */
package cleanup.photobackup.utils;

import cleanup.photobackup.model.VideoEntity;

public class MessageEvent {
  VideoEntity videoEntity;

  public MessageEvent(VideoEntity videoEntity) {
    this.videoEntity = videoEntity;
  }

  public VideoEntity getVideoEntity() {
    return videoEntity;
  }
}
