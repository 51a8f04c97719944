// Stand-in for the GroMore/Pangle SDK class the app names app.ads.util2.LoadFailureListener: load failure of a reward / full-screen request.
package app.ads.util2;

public interface LoadFailureListener {
    void onLoadFailed(int code, String msg);
}
