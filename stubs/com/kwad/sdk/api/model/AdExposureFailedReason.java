// Stand-in for the Kuaishou SDK's exposure-failure reason model, which can't be had here. The app
// only names the class (as a reflection parameter type).
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {
}
