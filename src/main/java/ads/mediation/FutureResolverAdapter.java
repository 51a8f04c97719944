package ads.mediation;

import android.os.Handler;

import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.CameraX;
import androidx.camera.core.impl.Config;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Adapts one owner/argument pair to a callback interface. The method casts both fields to its own
 * types.
 */
public final class FutureResolverAdapter
    implements Cancelable {
  public final Object owner;
  public final Object argument;

  public FutureResolverAdapter(Object owner, Object argument) {
    this.owner = owner;
    this.argument = argument;
  }

  @Override
  public void cancel() {
    ((Handler) owner).removeCallbacks((Runnable) argument);
  }
}
