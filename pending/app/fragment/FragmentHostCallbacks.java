/*
 * Adds a host event hook and an ad callback delegate to the fragment host contract.
 */
package app.fragment;

import ad.compliance.AdCallback;

public interface FragmentHostCallbacks extends FragmentHost {

    void onHostEvent();

    AdCallback getHostDelegate();

}
