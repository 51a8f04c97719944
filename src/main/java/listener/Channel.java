package listener;

/** Listener for the ruler's length; Coxk2RulerView keeps it but calls nothing on it. */
public interface Channel {
}
