package listener;

/** Listener for the protractor's angle; Coxk2ProtractorView takes it but calls nothing on it. */
public interface OnAngleChangeListener {
}
