// Stand-in for the GroMore/Pangle SDK class the app names app.ads.util2.AdLoadMode.
package app.ads.util2;

public enum AdLoadMode {
    LOAD
}
