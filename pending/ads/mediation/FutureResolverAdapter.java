package ads.mediation;

import android.os.Handler;

import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.CameraX;
import androidx.camera.core.impl.Config;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Adapts one owner/argument pair to three callback interfaces. Each method casts both fields to
 * its own types, so an instance works only through the interface its pair was built for; any other
 * method throws ClassCastException.
 */
public final class FutureResolverAdapter
    implements Cancelable,
    Config.OptionMatcher,
    CallbackToFutureAdapter.Resolver {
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

  @Override
  public boolean onOptionMatched(Config.Option option) {
    return CaptureRequestOptions.Builder.fjWJDmy(
            (CaptureRequestOptions.Builder) owner,
            (Config) argument,
            option);
  }

  @Override
  public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
    return ProcessCameraProvider.fjWJDmy(
            (ProcessCameraProvider) owner,
            completer,
            (CameraX) argument);
  }
}
