/*
 * Glide Key that extends the app-version signature with the night-mode bits of the current
 * configuration, so a change in either alters both the cache key and equality.
 */
package app.signature;

import com.bumptech.glide.load.Key;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

public final class UiModeKey implements Key {
  private final int uiMode;
  private final Key delegate;

  private UiModeKey(int uiMode, Key delegate) {
    this.uiMode = uiMode;
    this.delegate = delegate;
  }

  @NonNull
  public static Key of(@NonNull Context context) {
    Key delegate = com.bumptech.glide.signature.ApplicationVersionSignature.obtain(context);
    // The mask keeps only the night bits: uiMode 0x21 (night yes, normal type) & 0x30 gives 0x20.
    int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    return new UiModeKey(uiMode, delegate);
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    delegate.updateDiskCacheKey(messageDigest);
    // Written as four big-endian bytes after the delegate's, e.g. 0x20 becomes 00 00 00 20;
    // reordering would change every digest.
    messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
  }

  @Override
  public boolean equals(Object o) {
    boolean result = false;

    if (o instanceof UiModeKey) {
      UiModeKey other = (UiModeKey) o;
      result = uiMode == other.uiMode && delegate.equals(other.delegate);
    }

    return result;
  }

  @Override
  public int hashCode() {
    return Util.hashCode(delegate, uiMode);
  }
}
