package ad.gdt.callback;

/** A result that DispatchRunnable kind 1 delivers to a ResultListener. */
public final class Data {
}
