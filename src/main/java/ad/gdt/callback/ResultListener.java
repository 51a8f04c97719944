package ad.gdt.callback;

/** Receives what DispatchRunnable kind 1 and its default kind deliver. */
public interface ResultListener {
    void deliver(Data data);

    void deliver(ResultEvent event);
}
