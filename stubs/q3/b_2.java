/*
 * Stand-in for the Google Mobile Ads SDK, as the game's code names it: AdLoadCallback (a failed,
 * b loaded), fed by the AdLoadCallback events.
 */
package q3;

import g3.LoadAdError;
import g3.j_2;

public abstract class b_2<AdT> extends AdLoadCallback<AdT> {
    public abstract void a(j_2 error);

    public abstract void b(AdT ad);

    @Override
    public void onAdLoaded(AdT ad) {
        b(ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        a((j_2) error);
    }
}
