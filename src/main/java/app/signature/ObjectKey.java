/*
 * Glide Key built around any non-null object: its toString text feeds the disk-cache digest, while
 * equals and hashCode defer to the object itself.
 */
package app.signature;

import com.bumptech.glide.load.Key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

public final class ObjectKey implements Key {
  private final Object object;

  public ObjectKey(@NonNull Object object) {
    this.object = Preconditions.checkNotNull(object);
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // CHARSET is Key's constant; objects with identical toString text yield the same digest bytes
    // even when they are not equal.
    messageDigest.update(object.toString().getBytes(CHARSET));
  }

  @Override
  public boolean equals(Object o) {
    boolean result;

    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      result = object.equals(other.object);
    } else {
      result = false;
    }

    return result;
  }

  @Override
  public int hashCode() {
    return object.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{" + "object=" + object + '}';
  }
}
