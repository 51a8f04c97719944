// Stand-in for the GroMore/Pangle SDK class the app names app.ads.util2.LoadRequest (load type of a reward request).
package app.ads.util2;

public enum LoadRequest {
    UNKNOWN
}
