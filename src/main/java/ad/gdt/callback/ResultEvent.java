package ad.gdt.callback;

/** An event that DispatchRunnable's default kind delivers to a ResultListener. */
public final class ResultEvent {
}
