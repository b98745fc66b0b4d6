/*
 * Declares the contract for stepping through a GIF's frames: callers move with advance and rewind,
 * read the current index, frame and loop counts and raw data, and fetch the next frame as a
 * bitmap. The nested GifBitmapPool describes obtaining and releasing bitmaps and byte and int
 * arrays for reuse.
 */
package app.media.gif;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

public interface GifFrameReader {

  interface GifBitmapPool {
    @NonNull
    Bitmap obtainBitmap(int width, int height, @NonNull Bitmap.Config config);

    void releaseBitmap(@NonNull Bitmap bitmap);

    @NonNull
    byte[] obtainByteArray(int size);

    @NonNull
    int[] obtainIntArray(int size);

    void releaseByteArray(@NonNull byte[] bytes);

    void releaseIntArray(@NonNull int[] array);
  }

  void clear();

  void rewind();

  void advance();

  int getByteSize();

  int getCurrentIndex();

  int getLoopCount();

  @NonNull
  ByteBuffer getData();

  int getFrameCount();

  /**
   * May return null, so callers must handle the case where no frame is produced.
   */
  @Nullable
  Bitmap getNextFrame();

  void setBitmapConfig(@NonNull Bitmap.Config config);
}
