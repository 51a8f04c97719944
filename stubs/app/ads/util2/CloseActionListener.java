// Stand-in for the GroMore/Pangle dislike/close callback type the app names
// app.ads.util2.CloseActionListener (passed to the express ad's setDislikeCallback).
package app.ads.util2;

public interface CloseActionListener {
}
