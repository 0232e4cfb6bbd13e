/*
 * Contract for a frame processor that is started, reports its pending frame count, exposes its
 * SurfaceOutput and is released.
 */
package app.data.store;

import androidx.media3.common.VideoFrameProcessingException;

public interface VideoFrameProcessor {
  public interface ProcessorListener {}

  SurfaceOutput getOutput();
  
  int getPendingFrameCount() throws VideoFrameProcessingException;
  
  void release();
  
  void startProcessing();
}
